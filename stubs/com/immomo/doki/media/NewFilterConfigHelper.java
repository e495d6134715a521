// Stand-in for the face-effect library's config helper (an engine, not rebuilt): makes a frame's
// face parameters from the warp config for the face info it is given.
package com.immomo.doki.media;

import com.core.glcore.cv.MMCVInfo;
import com.immomo.doki.config.IFaceWarpConfig;
import com.immomo.doki.config.IMakeupConfig;
import com.immomo.doki.media.entity.FaceBeautyParams;

import java.util.Collection;
import java.util.Collections;

public class NewFilterConfigHelper {
    private Collection<FaceBeautyParams> faceParameters = Collections.emptyList();

    public void updateMMCVInfo(MMCVInfo info, IFaceWarpConfig warpConfig, IMakeupConfig makeupConfig) {
        faceParameters = info == null || warpConfig == null
                ? Collections.<FaceBeautyParams>emptyList()
                : Collections.singletonList(warpConfig.transformFaceWarpConfig());
    }

    public Collection<FaceBeautyParams> getFaceParameters() {
        return faceParameters;
    }

    public void release() {
        faceParameters = Collections.emptyList();
    }
}
