/*
 * updateEffectTransform publishes effectAngle as angle, and a rotation change zeroes both.
 * OrientationTest reads angle as 0, 90 or -90 for states 0, 1 and 2.
 */
package com.mm.beauty.orientation;

/**
 * Holds the effect angle that OrientationListener sets and the angle handed to face detection.
 */
public class EffectOrientationListener extends OrientationListener {

    public float effectAngle = 0F;
    public float angle = 0F;

    public void updateEffectTransform() {
        angle = effectAngle;
    }

    @Override
    public void onRotationChanged() {
        effectAngle = 0F;
        angle = 0F;
    }
}
