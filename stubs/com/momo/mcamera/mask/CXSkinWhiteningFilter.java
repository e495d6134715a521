// Stand-in for the face-effect skin whitening filter (a renderer, not rebuilt): keeps its images
// and alpha.
package com.momo.mcamera.mask;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.BasicFilter;

public class CXSkinWhiteningFilter extends BasicFilter {
    private Bitmap curveBitmap;
    private Bitmap lookupBitmap;
    private float alpha;

    public void setImageBitmap(Bitmap curve, Bitmap lookup) {
        curveBitmap = curve;
        lookupBitmap = lookup;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
