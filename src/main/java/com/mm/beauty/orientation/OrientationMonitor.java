/*
 * Only holds the callback that receives a screen angle in whole degrees.
 */
package com.mm.beauty.orientation;

/**
 * 屏幕角度监听
 */
public class OrientationMonitor {

    public interface OnOrientationChangedListener {
        void updateOrientation(int orientation);
    }
}
