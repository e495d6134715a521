// Stand-in for the face-effect big-eye filter (a renderer, not rebuilt): keeps the face parameters.
package com.immomo.doki.filter.beauty;

import java.util.Collection;

import project.android.imageprocessing.filter.BasicFilter;

public class BigEyeFilter extends BasicFilter {
    private Collection<?> faceParameters;

    public void setFaceParameters(Collection<?> faceParameters) {
        this.faceParameters = faceParameters;
    }

    public Collection<?> getFaceParameters() {
        return faceParameters;
    }
}
