/*
 * Holds a volatile beauty level; setLevelIfDefault writes only while it still equals
 * LEVEL_DEFAULT's -1.
 */
package com.mm.beauty.pipeline2

import com.mm.beauty.level.BeautyLevel

/**
 * 美妆级别
 */
open class BeautyLevelHolder {
    @Volatile
    var level: Int = BeautyLevel.LEVEL_DEFAULT.value

    fun setLevelIfDefault(newLevel: Int) {
        if (level != BeautyLevel.LEVEL_DEFAULT.value) return
        level = newLevel
    }
}
