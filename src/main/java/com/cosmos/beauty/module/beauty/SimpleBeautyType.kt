/*
 * Lists the effects a host can set through IBeautyModule.setValue. In BeautyValuesTest the
 * thin_face and big_eye strings show up as keys in the face-warp filter's values map.
 */
package com.cosmos.beauty.module.beauty

/**
 * 美颜类型，type 为滤镜使用的 id
 */
enum class SimpleBeautyType(val type: String) {
    SKIN_WHITENING("skin_whitening"),
    SKIN_SMOOTH("skin_smooth"),
    RUDDY("ruddy"),
    SHORTEN_FACE("shorten_face"),
    /**
     * BeautyValuesTest expects a THIN_FACE value of 0.5 to reach both the manager's face adjust
     * settings and the warp filter.
     */
    THIN_FACE("thin_face"),
    JAW_SHAPE("jaw_shape"),
    CHIN_LENGTH("chin_length"),
    FOREHEAD("forehead"),
    FACE_WIDTH("face_width"),
    NOSE_TIP_SIZE("nose_tip_size"),
    /**
     * BeautyValuesTest expects a BIG_EYE value of 0 to reach the warp filter as 0.01.
     */
    BIG_EYE("big_eye"),
    EYE_HEIGHT("eye_height"),
    EYE_DISTANCE("eye_distance"),
    EYE_TILT("eye_tilt"),
    SKIN_SMOOTHING_EYES("skin_smoothing_eyes"),
    NOSE_LIFT("nose_lift"),
    NOSE_SIZE("nose_size"),
    NOSE_WIDTH("nose_width"),
    NOSE_RIDGE_WIDTH("nose_ridge_width"),
    LIP_THICKNESS("lip_thickness"),
    MOUTH_SIZE("mouth_size"),
    NASOLABIAL_FOLDS("nasolabial_folds")
}
