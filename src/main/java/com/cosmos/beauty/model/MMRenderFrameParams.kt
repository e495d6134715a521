package com.cosmos.beauty.model

import com.cosmos.beauty.model.datamode.SourceDataMode

/**
 * 渲染帧参数
 */
class MMRenderFrameParams(
    val filterWidth: Int,
    val filterHeight: Int,
    val sourceDataMode: SourceDataMode? = null
)
