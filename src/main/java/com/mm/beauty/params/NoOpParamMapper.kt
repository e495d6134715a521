/*
 * A mapper that refuses every id, so no face value is ever applied.
 */
package com.mm.beauty.params

import com.immomo.doki.media.entity.FaceBeautyParams

/**
 * 空操作映射器 - 所有参数都被屏蔽
 */
class NoOpParamMapper : FaceBeautyParamMapper {

    override fun applyValue(params: FaceBeautyParams, configId: String, value: Float): Boolean {
        // Because this returns false, FaceBeautyFilter never calls its parent for any id.
        return false // 不应用任何参数
    }
}
