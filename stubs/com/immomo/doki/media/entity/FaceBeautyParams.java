// Stand-in for the face-effect library's face parameters: the values the param mappers write.
package com.immomo.doki.media.entity;

public class FaceBeautyParams {
    public float mm_thin_face_;
    public float eye_size_;
    public float short_face_;
    public float chin_width_;
    public float chin_length_;
    public float forehead_ud_;
    public float face_width_;
    public float nose_tip_size_;
    public float eye_distance_;
    public float eye_tilt_ratio_;
    public float nose_lift_;
    public float nose_size_;
    public float nose_width_;
    public float nose_ridge_width_;
    public float lip_thickness_;
    public float lip_size_;
    public float eyeHeight;
    public float eyesAreaAmount;
    public float nasolabialFoldsAmount;

    public void setEyeHeight(float value) {
        eyeHeight = value;
    }

    public void setEyesAreaAmount(float value) {
        eyesAreaAmount = value;
    }

    public void setNasolabialFoldsAmount(float value) {
        nasolabialFoldsAmount = value;
    }
}
