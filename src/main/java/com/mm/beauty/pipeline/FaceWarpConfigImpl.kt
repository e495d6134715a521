/*
 * An IFaceWarpConfig that shares its FaceBeautyFilter's parameters and does nothing else.
 */
package com.mm.beauty.pipeline

import com.immomo.doki.config.IFaceWarpConfig
import com.immomo.doki.media.entity.FaceBeautyParams

/**
 * 美颜配置实现
 */
class FaceWarpConfigImpl(
    private val holder: FaceBeautyFilter
) : IFaceWarpConfig {
    override fun transformFaceWarpConfig(): FaceBeautyParams {
        // Returns the holder's live object, so every value the mapper has written shows up here.
        return holder.faceBeautyParams
    }

    /**
     * Changes made through this interface are ignored. Values change only through
     * FaceBeautyFilter.changeFaceBeautyValue.
     */
    override fun changeFaceWarpValue(configId: String, value: Float) {
        // 空实现
    }

    override fun getFaceWarpValue(configId: String): Float {
        // Returns -1 for every id, whatever has been applied.
        return -1.0F
    }

    override fun clearFaceWarp() {
        // 空实现
    }
}
