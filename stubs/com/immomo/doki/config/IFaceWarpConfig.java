// Stand-in for the face-effect library's face warp config.
package com.immomo.doki.config;

import com.immomo.doki.media.entity.FaceBeautyParams;

public interface IFaceWarpConfig {
    FaceBeautyParams transformFaceWarpConfig();

    void changeFaceWarpValue(String configId, float value);

    float getFaceWarpValue(String configId);

    void clearFaceWarp();
}
