/*
 * A sticker filter that records the camera side, mirroring, listener and callback it is given.
 * Each stays null until its setter runs, and reset puts all four back to null. Outside code
 * changes them only through the setters and reset.
 */
package com.mm.beauty.filter

import android.content.Context
import project.android.imageprocessing.filter.BasicFilter

/**
 * 贴纸滤镜
 */
class StickerAdjustExtFilter(val context: Context?) : BasicFilter() {

    /**
     * RenderModuleManagerTest expects the mask module to set this on the first frame, while mirror
     * stays null until the camera side changes.
     */
    var cameraFront: Boolean? = null
        private set
    var mirror: Boolean? = null
        private set
    var filterListener: FilterListener? = null
        private set
    var filterCallback: FilterCallback? = null
        private set

    /**
     * Clears what the setters set.
     */
    fun reset() {
        cameraFront = null
        mirror = null
        filterListener = null
        filterCallback = null
    }

    fun setFrontCamera(front: Boolean) {
        cameraFront = front
    }

    fun setMirrored(mirrored: Boolean) {
        mirror = mirrored
    }

    fun setListener(listener: FilterListener) {
        filterListener = listener
    }

    fun setAdapter(callback: FilterCallback) {
        filterCallback = callback
    }

    interface FilterCallback

    interface FilterListener
}
