package com.mm.beauty.params

import com.immomo.doki.media.entity.FaceBeautyParams

/**
 * 美颜参数映射器接口
 * 定义如何将configId和value映射到FaceBeautyParams的对应字段
 */
interface FaceBeautyParamMapper {
    /**
     * 映射并应用参数值
     * @param params 美颜参数对象
     * @param configId 配置ID
     * @param value 参数值
     * @return 是否成功应用
     */
    fun applyValue(params: FaceBeautyParams, configId: String, value: Float): Boolean
}
