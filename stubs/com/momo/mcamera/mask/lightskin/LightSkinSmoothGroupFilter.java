// Stand-in for the face-effect skin smoothing filter (a renderer, not rebuilt): keeps the level.
package com.momo.mcamera.mask.lightskin;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;

public class LightSkinSmoothGroupFilter extends BasicFilter {
    private final Context context;
    private float smoothLevel;

    public LightSkinSmoothGroupFilter(Context context) {
        this.context = context;
    }

    public void setSmoothLevel(float smoothLevel) {
        this.smoothLevel = smoothLevel;
    }

    public float getSmoothLevel() {
        return smoothLevel;
    }
}
