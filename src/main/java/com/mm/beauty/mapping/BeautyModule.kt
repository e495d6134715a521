/*
 * Adapts the beauty pipeline to the SDK's beauty module interface. setValue routes slider values
 * to a face-adjust controller, or to skin, lookup and face-warp filters keyed by the type's
 * string. Each frame, newTextureReady either runs the full pipeline or forwards the input texture
 * straight to the targets. The latter happens when the mm_inner_beau switch is off or absent. The
 * module adds itself to an outer chain, and removes itself, by casting the given operator to a
 * concrete group.
 */
package com.mm.beauty.mapping

import com.cosmos.beauty.module.beauty.IBeautyModule
import com.cosmos.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.api.FaceAdjustController
import com.mm.beauty.api.InnerChainModule
import com.mm.beauty.chain.FilterChainOperator
import com.mm.beauty.config.BeautyConfig
import com.mm.beauty.detect.FaceAdjustSettings
import com.mm.beauty.filter.FilterGroup
import com.mm.beauty.pipeline.BeautyPipeline
import com.mm.mmutil.app.AppContext
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import project.android.imageprocessing.input.GLTextureOutputRenderer

internal class BeautyModule(): BeautyPipeline(AppContext.getContext()), IBeautyModule, InnerChainModule {
    init {
        // 设置形变类型
        faceWarpFilter?.setWarpType(10)
    }

    private var faceAdjustController: FaceAdjustController? = null

    override fun setValue(type: SimpleBeautyType, value: Float) {
        when (type) {
            SimpleBeautyType.BIG_EYE -> {
                faceAdjustController?.let { it as FaceAdjustSettings }
            }
            SimpleBeautyType.THIN_FACE -> {
                faceAdjustController?.let { (it as FaceAdjustSettings).adjustValue = value }
            }
            else -> {}
        }


        // Both switches run on every call, so a type handled above still reaches this string-keyed
        // switch.
        when (type.type) {
            "skin_whitening" -> skinWhiteningFilter?.setAlpha(value)
            "skin_smooth" -> lightSkinSmoothFilter?.setSmoothLevel(value)
            "ruddy" ->  lookupFilter?.setIntensity(value)
            else -> {
                // A zero value is sent as 0.01, so a slider at 0 reaches the warp filter as 0.01.
                faceWarpFilter?.changeFaceBeautyValue(type.type, if (value == 0f) 0.01f else value)
            }
        }
    }

    /**
     * Until this is called, the THIN_FACE controller update above is skipped, because the field is
     * null.
     */
    fun setCvFaceAdjustController(cvFaceAdjustController: FaceAdjustController) {
        this.faceAdjustController = cvFaceAdjustController
    }

    override fun newTextureReady(textureId: Int, fromFilter: GLTextureOutputRenderer?, newData: Boolean) {
        // Built-in beauty runs only when stringSwitch is set and returns true for "mm_inner_beau".
        if (BeautyConfig.stringSwitch != null && BeautyConfig.stringSwitch!!.get("mm_inner_beau")) {
            // 启用内置美颜
            super.newTextureReady(textureId, fromFilter, newData)
        } else {
            // 直接透传纹理
            if (fromFilter == null) return
            // The size is copied from the source filter so that downstream targets see the input
            // dimensions.
            width = fromFilter.width
            height = fromFilter.height

            // lockObject is held while iterating targets, and this module is passed as the sender.
            synchronized(lockObject) {
                for (target in targets) {
                    target.newTextureReady(textureId, this, newData)
                }
            }
        }
    }

    /**
     * The operator must be a FilterGroup, or the cast throws ClassCastException.
     */
    override fun innerChainAdd(filterChainModifyOperator: FilterChainOperator) {
        (filterChainModifyOperator as FilterGroup).addFilter(this)
    }

    /**
     * Removal requires a FaceDetectSingleLineGroup, a different type from the one innerChainAdd
     * casts to.
     */
    override fun innerChainRemove(filterChainModifyOperator: FilterChainOperator) {
        (filterChainModifyOperator as FaceDetectSingleLineGroup).removeFilterFromLine(this)
    }
}
