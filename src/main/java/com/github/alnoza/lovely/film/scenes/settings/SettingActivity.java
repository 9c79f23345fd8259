/*
 * Each control is first set from its prefs class's load and only then given a listener that calls
 * the matching save, so showing the saved value does not write it back.
 */
package com.github.alnoza.lovely.film.scenes.settings;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.activity.SlideActivity;
import com.github.alnoza.lovely.film.prefs.GeoTagInfo;
import com.github.alnoza.lovely.film.prefs.MirrorSelfyInfo;
import com.github.alnoza.lovely.film.prefs.PhotoQualityInfo;

/**
 * Shows mirror selfie, geotag and photo quality as saved, and saves each as it changes.
 */
public final class SettingActivity extends SlideActivity {
    /**
     * Indexed by ordinal, so HIGH, MEDIUM and LOW map to positions 0, 1 and 2. A new quality
     * constant needs a matching id here, or loading that constant once saved throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] qualityIds = {R.id.highQualityButton, R.id.mediumQualityButton, R.id.lowQualityButton};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        ((Switch) this.findCachedView(R.id.mirrorSelfySwitch)).setChecked(MirrorSelfyInfo.Companion.load());
        ((Switch) this.findCachedView(R.id.mirrorSelfySwitch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Fires on each toggle, whether by the user or by code, and writes the new state
                // at once.
                MirrorSelfyInfo.Companion.save(isChecked);
            }
        });
        ((Switch) this.findCachedView(R.id.geoTagSwitch)).setChecked(GeoTagInfo.Companion.load());
        ((Switch) this.findCachedView(R.id.geoTagSwitch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                GeoTagInfo.Companion.save(isChecked);
            }
        });
        // The buttons stand in the order of PhotoQualityInfo's values.
        ((RadioGroup) this.findCachedView(R.id.qualityGroup)).check(qualityIds[PhotoQualityInfo.Companion.load().ordinal()]);
        ((RadioGroup) this.findCachedView(R.id.qualityGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the index of the checked id and saves the constant at that index: checking
                // mediumQualityButton, at index 1, saves MEDIUM. An id that is not in the array,
                // such as -1 when the group is cleared, saves nothing.
                for (int i = 0; i < qualityIds.length; i++) {
                    if (qualityIds[i] == checkedId) {
                        PhotoQualityInfo.Companion.save(PhotoQualityInfo.values()[i]);
                    }
                }
            }
        });
    }
}
