/*
 * Writes each known config id into its FaceBeautyParams field or setter. Each value is first
 * multiplied by that id's coefficient in FaceBeautyDefaults.
 */
package com.mm.beauty.params

import com.immomo.doki.media.entity.FaceBeautyParams

/**
 * 面部参数映射器 - 对应 Professional 和 Advanced 等级
 * 提供完整的面部美颜参数控制
 */
class FaceParamMapper : FaceBeautyParamMapper {

    /**
     * Returns true for every listed id and false for anything else. Unknown ids leave params
     * untouched.
     */
    override fun applyValue(params: FaceBeautyParams, configId: String, value: Float): Boolean {
        // The coefficients are read on every call, so a change to FaceBeautyDefaults affects the
        // next value applied. For example, thin_face 0.5 × 0.7 = 0.35, face_width 0.5 × 0.8 = 0.4,
        // and big_eye 0.5 × 1.0 = 0.5. Note that mouth_size writes lip_size_, and
        // skin_smoothing_eyes goes through setEyesAreaAmount.
        when (configId) {
            // ===== 脸型调整 =====
            "shorten_face" -> params.short_face_ = value * FaceBeautyDefaults.shortenFaceAmount
            "thin_face" -> params.mm_thin_face_ = value * FaceBeautyDefaults.thinFaceAmount
            "jaw_shape" -> params.chin_width_ = value * FaceBeautyDefaults.jawShapeAmount
            "chin_length" -> params.chin_length_ = value * FaceBeautyDefaults.chinLengthAmount
            "forehead" -> params.forehead_ud_ = value * FaceBeautyDefaults.foreheadAmount
            "face_width" -> params.face_width_ = value * FaceBeautyDefaults.faceWidthAmount
            "nose_tip_size" -> params.nose_tip_size_ = value * FaceBeautyDefaults.noseTipSizeAmount
            // ===== 眼睛调整 =====
            "big_eye" -> params.eye_size_ = value * FaceBeautyDefaults.bigEyeAmount
            "eye_height" -> params.setEyeHeight(value * FaceBeautyDefaults.eyeHeightAmount)
            "eye_distance" -> params.eye_distance_ = value * FaceBeautyDefaults.eyeDistanceAmount
            "eye_tilt" -> params.eye_tilt_ratio_ = value * FaceBeautyDefaults.eyeTiltAmount
            "skin_smoothing_eyes" -> params.setEyesAreaAmount(value * FaceBeautyDefaults.eyesAreaAmount)
            // ===== 鼻子调整 =====
            "nose_lift" -> params.nose_lift_ = value * FaceBeautyDefaults.noseLiftAmount
            "nose_size" -> params.nose_size_ = value * FaceBeautyDefaults.noseSizeAmount
            "nose_width" -> params.nose_width_ = value * FaceBeautyDefaults.noseWidthAmount
            "nose_ridge_width" -> params.nose_ridge_width_ = value * FaceBeautyDefaults.noseRidgeWidthAmount
            // ===== 嘴巴/唇形调整 =====
            "lip_thickness" -> params.lip_thickness_ = value * FaceBeautyDefaults.lipThicknessAmount
            "mouth_size" -> params.lip_size_ = value * FaceBeautyDefaults.mouthSizeAmount
            // ===== 皮肤细节调整 =====
            "nasolabial_folds" -> params.setNasolabialFoldsAmount(
                value * FaceBeautyDefaults.nasolabialFoldsAmount
            )
            else -> return false
        }
        // Reached only by a matched id, since the else branch has already returned false.
        return true
    }
}
