/*
 * A face-warp filter whose value changes first pass through a mapper chosen by beauty level. The
 * mapper writes into faceBeautyParams. faceWarpConfig exposes that same params object through
 * FaceWarpConfigImpl.
 */
package com.mm.beauty.pipeline

import com.immomo.doki.config.IFaceWarpConfig
import com.immomo.doki.media.entity.FaceBeautyParams
import com.momo.mcamera.mask.facewarp.BeautyFaceWarpFilter
import com.mm.beauty.params.DefaultBeautyConfig
import com.mm.beauty.params.EyeThinParamMapper
import com.mm.beauty.params.FaceBeautyParamMapper
import com.mm.beauty.params.FaceParamMapper
import com.mm.beauty.params.NoOpParamMapper
import com.mm.beauty.level.BeautyLevel

/**
 * 美颜滤镜
 * 负责处理美颜相关的额外滤镜逻辑
 */
class FaceBeautyFilter : BeautyFaceWarpFilter() {

    // 美颜参数
    val faceBeautyParams: FaceBeautyParams by lazy {
        // One instance is created on first access. Both the mapper and faceWarpConfig use this
        // same object.
        FaceBeautyParams()
    }

    // 配置实现
    val faceWarpConfig: IFaceWarpConfig by lazy {
        FaceWarpConfigImpl(this)
    }

    /**
     * 参数映射器 - 策略模式
     */
    var paramMapper: FaceBeautyParamMapper? = when(DefaultBeautyConfig.level){
        // The mapper is picked once, when the filter is built, from DefaultBeautyConfig.level. A
        // later level change affects only filters built after it. BASIC gets the two-value mapper,
        // ADVANCED and PROFESSIONAL get the full mapper, and any other level gets NoOp.
        BeautyLevel.LEVEL_BASIC.value ->{
            EyeThinParamMapper()
        }
        BeautyLevel.LEVEL_LEVEL_ADVANCED.value ->{
            FaceParamMapper()
        }
        BeautyLevel.LEVEL_PROFESSIONAL.value ->{
            FaceParamMapper()
        }
        else -> {
            NoOpParamMapper()
        }
    }

    /**
     * The mapper writes into faceBeautyParams before the parent is told about the change.
     */
    override fun changeFaceBeautyValue(id: String, value: Float) {
        // 使用参数映射器应用值
        val applied = paramMapper!!.applyValue(faceBeautyParams, id, value)

        // 如果成功应用，调用父类方法
        if (applied) {
            // Ids the mapper rejects never reach the parent, so they have no effect at all.
            super.changeFaceBeautyValue(id, value)
        }
    }
}
