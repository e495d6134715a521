/*
 * Turns raw device angles (0–359) into three states: 0 level, 1 left, 2 right. The thresholds
 * overlap, so small wobbles near a boundary do not flip the state. Any reading within 1000 ms of
 * the last change is ignored. Entering left or right sets the effect angle to 90 or -90 and
 * requests a transform update, which requires the instance to be an EffectOrientationListener.
 * Returning to level calls the subclass's onRotationChanged instead.
 */
package com.mm.beauty.orientation;

import androidx.annotation.IntRange;

public abstract class OrientationListener implements OrientationMonitor.OnOrientationChangedListener {

    /**
     * Current state: 0 level, 1 left, 2 right.
     */
    public int orientationState = 0;
    /**
     * Starts at 0, so the first reading is never debounced.
     */
    public long lastChangeMillis = 0;


    @Override
    public void updateOrientation(@IntRange(from = 0, to = 359) int orientation) {
        // 上次变化时间小于等于1000毫秒，则返回
        if (System.currentTimeMillis() - lastChangeMillis <= 1000) {
            return;
        }

        switch (orientationState) {
            case 0:
                // From level, 181–290 means left and 70–179 means right. Readings of 0–69, exactly
                // 180, and 291–359 keep the level state.
                if (orientation <= 290 && orientation > 180) {
                    // 为水平状态切换为左侧
                    orientationState = 1;
                    lastChangeMillis = System.currentTimeMillis();
                    ((EffectOrientationListener) this).effectAngle = 90.0F;
                    ((EffectOrientationListener) this).updateEffectTransform();
                }else if (orientation >= 70 && orientation < 180) { //水平状态切换为右侧
                    orientationState = 2;
                    lastChangeMillis = System.currentTimeMillis();
                    ((EffectOrientationListener) this).effectAngle = -90.0F;
                    ((EffectOrientationListener) this).updateEffectTransform();
                }
                break;
            case 1: //左侧状态
                // Left is kept for 111–290. For example, 300 returns to level, and 100 jumps
                // straight to right without passing through level.
                if (orientation > 290) { //左侧状态切换为水平状态
                    orientationState = 0;
                    lastChangeMillis = System.currentTimeMillis();
                    onRotationChanged();
                } else if (orientation <= 110) { //左侧状态切换为右侧状态
                    orientationState = 2;
                    lastChangeMillis = System.currentTimeMillis();
                    ((EffectOrientationListener) this).effectAngle = -90.0F;
                    ((EffectOrientationListener) this).updateEffectTransform();
                }
                break;
            case 2: //右侧状态
                // Right is kept for 70–249. For example, 260 switches to left, while 240 stays
                // right even though 240 would have meant left when starting from level.
                if (orientation < 70) { //右侧状态切换为水平状态
                    orientationState = 0;
                    lastChangeMillis = System.currentTimeMillis();
                    onRotationChanged();
                } else if (orientation >= 250) { // 右侧状态切换为左侧状态
                    orientationState = 1;
                    lastChangeMillis = System.currentTimeMillis();
                    ((EffectOrientationListener) this).effectAngle = 90.0F;
                    ((EffectOrientationListener) this).updateEffectTransform();
                }
                break;
        }
    }

    public abstract void onRotationChanged();
}
