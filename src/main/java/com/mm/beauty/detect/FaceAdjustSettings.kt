/*
 * Builds face info for each frame. Once model paths have been set, computeInfo copies the frame
 * size, the given angle and the camera side into a new MMCVInfo. adjustValue carries the thin-face
 * strength.
 */
package com.mm.beauty.detect

import com.core.glcore.cv.MMCVInfo
import com.cosmos.beauty.model.MMRenderFrameParams
import com.cosmos.beauty.model.datamode.CameraDataMode
import com.mm.beauty.api.FaceAdjustController

/**
 * 人脸检测设置，为每帧生成 [MMCVInfo]
 */
class FaceAdjustSettings : FaceAdjustController {

    /**
     * 瘦脸调节值
     */
    @Volatile
    var adjustValue: Float = 0f

    @Volatile
    private var modelPaths: Array<String>? = null

    fun setModelPaths(paths: Array<String>) {
        modelPaths = paths
    }

    /**
     * Null until the face models are loaded.
     */
    fun computeInfo(params: MMRenderFrameParams, angle: Int): MMCVInfo? {
        if (modelPaths == null) return null
        return MMCVInfo().apply {
            width = params.filterWidth
            height = params.filterHeight
            this.angle = angle
            // A frame with no source mode, or with one that isn't CameraDataMode, counts as front
            // camera. RenderModuleManagerTest expects a back-camera frame to give false here.
            frontCamera = (params.sourceDataMode as? CameraDataMode)?.isFrontCamera ?: true
        }
    }
}
