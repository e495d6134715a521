/*
 * Beauty levels with numeric values; LEVEL_DEFAULT's -1 marks an unset level.
 */
package com.mm.beauty.level

enum class BeautyLevel(val value: Int) {
    // 美妆级别
    LEVEL_DEFAULT(-1),
    LEVEL_BASIC(1),
    LEVEL_LEVEL_ADVANCED(2),
    LEVEL_PROFESSIONAL(3)
}
