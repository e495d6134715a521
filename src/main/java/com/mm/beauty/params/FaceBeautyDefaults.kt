package com.mm.beauty.params

/**
 * 美颜各参数的强度系数
 */
object FaceBeautyDefaults {

    // ===== 脸型调整默认值 =====

    /**
     * 法令纹强度
     */
    var nasolabialFoldsAmount: Float = 1.0f

    /**
     * 瘦脸强度
     */
    var thinFaceAmount: Float = 0.7f

    /**
     * 下颌缘强度
     */
    var jawShapeAmount: Float = 1.0f

    /**
     * 下巴长度强度
     */
    var chinLengthAmount: Float = 1.0f

    /**
     * 额头强度
     */
    var foreheadAmount: Float = 1.0f

    /**
     * 短脸强度
     */
    var shortenFaceAmount: Float = 1.0f

    /**
     * 脸宽强度
     */
    var faceWidthAmount: Float = 0.8f

    // ===== 眼睛调整默认值 =====

    /**
     * 大眼强度
     */
    var bigEyeAmount: Float = 1.0f

    /**
     * 眼睛高度强度
     */
    var eyeHeightAmount: Float = 1.0f

    /**
     * 眼睛倾斜强度
     */
    var eyeTiltAmount: Float = 0.5f

    /**
     * 眼睛间距强度
     */
    var eyeDistanceAmount: Float = 1.0f

    /**
     * 眼部区域强度
     */
    var eyesAreaAmount: Float = 1.0f

    // ===== 鼻子调整默认值 =====

    /**
     * 鼻翼抬升度
     */
    var noseLiftAmount: Float = 1.0f

    /**
     * 鼻尖尺寸
     */
    var noseTipSizeAmount: Float = 1.0f

    /**
     * 鼻头尺寸
     */
    var noseSizeAmount: Float = 1.0f

    /**
     * 鼻子宽度强度
     */
    var noseWidthAmount: Float = 1.0f

    /**
     * 鼻梁宽度强度
     */
    var noseRidgeWidthAmount: Float = 1.0f

    // ===== 嘴巴/唇形调整默认值 =====

    /**
     * 唇厚度强度
     */
    var lipThicknessAmount: Float = 0.8f

    /**
     * 嘴部尺寸强度
     */
    var mouthSizeAmount: Float = 1.0f
}
