package com.mm.beauty.params

import com.mm.beauty.pipeline2.BeautyLevelHolder

/**
 * 美颜等级配置（单例）
 */
object DefaultBeautyConfig: BeautyLevelHolder()
