/*
 * Pins down the text FilterBuilder produces for each FilterKind and for each option step. The
 * expected strings show the order: exposure and contrast stages go before the kind's preset, while
 * vignette, beautify and film grain stages go after it. The tests also cover the Kotlin
 * default-argument entry point, reapply, buildRandom, and which kinds count as black and white.
 */
package com.github.alnoza.lovely.film.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class FilterBuilderTest {
    @Test
    public void everyKindGivesABuilderOfItsOwnKindAndPreset() {
        Set<String> presets = new HashSet<>();
        for (FilterKind kind : FilterKind.values()) {
            FilterBuilder builder = new FilterBuilder().applyFilterType(kind);
            assertEquals(kind, builder.getFilterType());
            // HashSet.add returns false for a repeat, so no two kinds may build the same preset;
            // because ORIGIN's result is in the set too, no other kind may build the same text as
            // it.
            assertTrue("preset of " + kind + " repeats another", presets.add(builder.build(false)));
        }
        assertEquals("", new FilterBuilder().applyFilterType(FilterKind.ORIGIN).build(false));
    }

    @Test
    public void withStepsPrependOrAppend() {
        FilterBuilder builder = new FilterBuilder(FilterKind.BW, "P");
        builder.withContrast(1.2).withExposure(0.5).withVignette(false).withBeautify(0.25);
        // Exposure comes before contrast even though contrast was set first. With vignette off and
        // beautify at 0.25, neither stage appears.
        assertEquals("@adjust exposure 0.5 @adjust contrast 1.2 P", builder.build(false));
        builder.withVignette(true).withBeautify(0.3);
        // Once vignette is on and beautify is 0.3, the vignette stage and then the beautify stage
        // are appended after the preset.
        assertEquals("@adjust exposure 0.5 @adjust contrast 1.2 P @vigblend mix 0 0 0 255 100 0.13 1 0.5 0.5 3"
                + " @beautify face 0.3 720 1280", builder.build(false));
    }

    @Test
    public void filmGrainEmbossesOnlyTheBlackAndWhiteGroup() {
        // A kind outside the black and white group gets the grain stage alone.
        assertEquals("P @film 0.25 0.05 5", new FilterBuilder(FilterKind.SODA, "P").build(true));
        String bw = new FilterBuilder(FilterKind.MARV, "P").build(true);
        // A black and white kind gets a different first grain value, plus an emboss stage and a
        // blur stage. Only the first two emboss numbers are checked, and only against ranges.
        Matcher m = Pattern.compile("P @film 0\\.1 0\\.05 5 @style emboss (\\S+) (\\S+) (\\S+) @adjust blur 0\\.1 1\\.5").matcher(bw);
        assertTrue(bw, m.matches());
        double strength = Double.parseDouble(m.group(1));
        double stride = Double.parseDouble(m.group(2));
        assertTrue(strength >= 0.05 && strength <= 0.4);
        assertTrue(stride >= 3.0 && stride <= 5.0);
        // A second build(true) stacks another grain block.
        FilterBuilder twice = new FilterBuilder(FilterKind.SODA, "P");
        // This result is discarded; only what the call leaves in the builder matters to the next
        // build.
        twice.build(true);
        assertEquals("P @film 0.25 0.05 5 @film 0.25 0.05 5", twice.build(true));
    }

    @Test
    public void defaultsReapplyAndRandom() {
        FilterBuilder plain = new FilterBuilder();
        assertEquals(FilterKind.ORIGIN, plain.getFilterType());
        // In Kotlin's default-argument bridge, mask bit 1 means the first parameter takes its
        // declared default, so the true passed here is ignored.
        assertEquals("@adjust monochrome 0 0 0 0 0 0", FilterBuilder.build$default(plain, true, 1, null));
        FilterBuilder sunny = new FilterBuilder().applyFilterType(FilterKind.SUNNY).withExposure(1.0);
        // reapply keeps the kind but not the exposure, so its output matches a fresh SUNNY
        // builder.
        FilterBuilder again = sunny.reapply();
        assertEquals(FilterKind.SUNNY, again.getFilterType());
        assertEquals(new FilterBuilder().applyFilterType(FilterKind.SUNNY).build(false), again.build(false));
        assertEquals(" @film 0.25 0.05 5", sunny.buildRandom());
        // Neither reapply nor buildRandom removed the exposure from the original builder.
        assertTrue(sunny.build(false).startsWith("@adjust exposure 1.0 "));
    }

    @Test
    public void blackWhiteGroupRunsFromBwToDarker() {
        // BW and DARKER are inside the group; CLOUDY_SKY_3 and ORIGIN are outside it.
        assertTrue(FilterKind.BW.isBlackWhiteGroup());
        assertTrue(FilterKind.DARKER.isBlackWhiteGroup());
        assertFalse(FilterKind.CLOUDY_SKY_3.isBlackWhiteGroup());
        assertFalse(FilterKind.ORIGIN.isBlackWhiteGroup());
    }
}
