/*
 * Wires a fixed render chain: a face-detect filter feeds the root group, which starts with a
 * NormalFilter and feeds the end filter. renderFrame pushes each texture in at the head.
 */
package com.mm.beauty.pipeline2

import com.core.glcore.cv.MMCVInfo
import com.cosmos.beauty.model.MMRenderFrameParams
import com.mm.beauty.filter.FilterGroup
import com.mm.beauty.filter.TextureInFilter
import com.mm.beauty.detect.FaceDetectFilter
import com.momo.mcamera.mask.NormalFilter

/**
 * 控制渲染链路
 */
internal class FilterPipeline {

    val rootGroup by lazy { FilterGroup(listOf(NormalFilter())) }
    private val headerTextureInputFilter by lazy { FaceDetectFilter() }
    val modulesEndFilter by lazy { TextureInFilter() }

    /**
     * Building the object forces all three lazies, so the links exist before any renderFrame call.
     */
    init {
        headerTextureInputFilter.addTarget(rootGroup)
        rootGroup.addTarget(modulesEndFilter)
    }

    fun renderFrame(
            textureId: Int, renderFrameParams: MMRenderFrameParams, cvInfo: MMCVInfo?
    ) {
        headerTextureInputFilter.renderFrame(textureId, renderFrameParams, cvInfo)
    }

}
