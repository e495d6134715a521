/*
 * Passes an incoming texture and its face-detection info on to downstream targets without drawing
 * anything itself. renderFrame records the texture and size, forwards any MMCVInfo, then calls
 * drawFrame. Both forwarding steps loop over the inherited targets list under listLock.
 */
package com.mm.beauty.detect

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.cosmos.beauty.model.MMRenderFrameParams
import project.android.imageprocessing.filter.BasicFilter

/**
 * 人脸检测滤镜
 * 负责处理人脸检测相关的滤镜逻辑
 */
class FaceDetectFilter : BasicFilter(), FaceDetectInterface {

    /**
     * 自定义渲染帧方法
     */
    fun renderFrame(
        textureId: Int,
        param: MMRenderFrameParams,
        mmcvInfo: MMCVInfo?
    ) {
        // Stored before drawFrame, which reads texture_in for every target.
        this.texture_in = textureId
        setWidth(param.filterWidth)
        setHeight(param.filterHeight)

        // 更新MMCV信息
        mmcvInfo?.let {
            // A null MMCVInfo is not forwarded, so targets keep whatever info they were last
            // given.
            setMMCVInfo(it)
        }

        // Runs after the info is forwarded, so targets get the face info before the new texture.
        drawFrame()
    }

    override fun drawFrame() {
        synchronized(listLock) {
            for (target in targets) {
                // A texture id of 0 is skipped, so no target is notified.
                if (target != null && texture_in != 0) {
                    target.newTextureReady(texture_in, this, true)
                }
            }
        }
    }

    /**
     * 设置MMCV信息
     */
    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        synchronized(listLock) {
            for (target in targets) {
                // Only targets that implement FaceDetectInterface receive the info; other targets
                // are passed over.
                if (target is FaceDetectInterface) {
                    target.setMMCVInfo(mmcvInfo)
                }
            }
        }
    }
}
