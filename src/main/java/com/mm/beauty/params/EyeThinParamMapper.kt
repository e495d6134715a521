/*
 * Applies only the thin-face and big-eye settings to FaceBeautyParams and rejects every other id.
 */
package com.mm.beauty.params

import com.immomo.doki.media.entity.FaceBeautyParams

/**
 * 美眼瘦脸参数映射器 - 对应 Basic 等级
 * 只提供大眼和瘦脸两个参数
 */
class EyeThinParamMapper : FaceBeautyParamMapper {

    /**
     * Unlike FaceParamMapper, it applies no FaceBeautyDefaults coefficient. For example, thin_face
     * 0.5 is stored as 0.5, not 0.35.
     */
    override fun applyValue(params: FaceBeautyParams, configId: String, value: Float): Boolean {
        // Returning false leaves params unchanged and tells the caller the id was not applied.
        return when (configId) {
            // ===== 只提供瘦脸 =====
            "thin_face" -> {
                params.mm_thin_face_ = value // 直接使用原始值
                true
            }

            // ===== 只提供大眼 =====
            "big_eye" -> {
                params.eye_size_ = value // 直接使用原始值
                true
            }

            else -> {
                // 其他所有参数都被屏蔽，不应用
                false
            }
        }
    }
}
