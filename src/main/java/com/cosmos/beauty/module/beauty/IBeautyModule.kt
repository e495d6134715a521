/*
 * A chain module whose effects are set per SimpleBeautyType with a float strength.
 */
package com.cosmos.beauty.module.beauty

import com.cosmos.beauty.module.IModule

/**
 * 美颜模块
 */
interface IBeautyModule : IModule {
    fun setValue(type: SimpleBeautyType, value: Float)
}
