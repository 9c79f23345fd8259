/*
 * Robolectric tests of SettingActivity that check its mirror-selfie switch, geotag switch and
 * quality radio group. They check that these controls show the values held by MirrorSelfyInfo,
 * GeoTagInfo and PhotoQualityInfo, that each click stores its new value at once, and that opening
 * and finishing use the expected slide transitions. Every test builds its activity through open().
 * Values saved in one step of a test are read back by a later open() or load() in the same test.
 */
package com.github.alnoza.lovely.film.scenes.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.prefs.GeoTagInfo;
import com.github.alnoza.lovely.film.prefs.MirrorSelfyInfo;
import com.github.alnoza.lovely.film.prefs.PhotoQualityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Robolectric's setup() creates, starts and resumes the activity, so its views are already
     * bound to the stored values before a test inspects them.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void opensWithTheSavedSettings() {
        // With nothing saved yet, both switches are off and the high-quality button is checked.
        SettingActivity fresh = open();
        assertFalse(((Switch) fresh.findViewById(R.id.mirrorSelfySwitch)).isChecked());
        assertFalse(((Switch) fresh.findViewById(R.id.geoTagSwitch)).isChecked());
        assertEquals(R.id.highQualityButton, ((RadioGroup) fresh.findViewById(R.id.qualityGroup)).getCheckedRadioButtonId());

        // The saves happen before the second open(), so the new activity must read them at
        // start-up. Geotag was not saved and so stays off.
        MirrorSelfyInfo.Companion.save(true);
        PhotoQualityInfo.Companion.save(PhotoQualityInfo.LOW);
        SettingActivity saved = open();
        assertTrue(((Switch) saved.findViewById(R.id.mirrorSelfySwitch)).isChecked());
        assertFalse(((Switch) saved.findViewById(R.id.geoTagSwitch)).isChecked());
        assertEquals(R.id.lowQualityButton, ((RadioGroup) saved.findViewById(R.id.qualityGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void eachChangeIsSavedAtOnce() {
        SettingActivity activity = open();
        // After setup() the pending enter transition is start_slide_in_enter. Calling finish()
        // later replaces it with end_slide_in_enter.
        assertEquals(R.anim.start_slide_in_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        activity.findViewById(R.id.mirrorSelfySwitch).performClick();
        activity.findViewById(R.id.geoTagSwitch).performClick();
        ((RadioButton) activity.findViewById(R.id.mediumQualityButton)).performClick();
        // The values are loaded straight from storage without reopening the activity, which proves
        // each click saved its value at once rather than when the screen is left.
        assertTrue(MirrorSelfyInfo.Companion.load());
        assertTrue(GeoTagInfo.Companion.load());
        assertEquals(PhotoQualityInfo.MEDIUM, PhotoQualityInfo.Companion.load());
        activity.finish();
        assertEquals(R.anim.end_slide_in_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        SettingActivity again = open();
        assertTrue(((Switch) again.findViewById(R.id.mirrorSelfySwitch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.geoTagSwitch)).isChecked());
        assertEquals(R.id.mediumQualityButton, ((RadioGroup) again.findViewById(R.id.qualityGroup)).getCheckedRadioButtonId());
        // A switch restored as on during reopening turns off when clicked, and that change is
        // saved too.
        again.findViewById(R.id.geoTagSwitch).performClick();
        assertFalse(GeoTagInfo.Companion.load());
    }

    @Test
    public void photoQualityRoundTripsEachValue() {
        open();
        // Each enum constant is saved and loaded back in turn, so a constant that load() cannot
        // map back to itself fails the test.
        for (PhotoQualityInfo quality : PhotoQualityInfo.values()) {
            PhotoQualityInfo.Companion.save(quality);
            assertEquals(quality, PhotoQualityInfo.Companion.load());
        }
    }
}
