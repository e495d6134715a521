/*
 * Extended module for colour grading whose add hook does nothing and whose remove hook detaches
 * its optional filter from a single-line face-detect group, while a level-dependent node is picked
 * lazily.
 */
package com.mm.beauty.lookup

import com.mm.beauty.base.DefaultFilterNode
import com.mm.beauty.base.NoopFilterNode
import com.mm.beauty.base.PassthroughFilterNode
import com.mm.beauty.chain.FilterChainOperator
import com.mm.beauty.level.BeautyLevel
import com.mm.beauty.module.ExtendedModule
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import project.android.imageprocessing.filter.BasicFilter

/**
 * 调色
 */
class LookupModule : ExtendedModule {

    /**
     * Chosen once on first access: the three named beauty levels give a NoopFilterNode, and any
     * other level value gives a PassthroughFilterNode.
     */
    private val lookupNode by lazy {
        when (DefaultFilterNode.level) {
            BeautyLevel.LEVEL_BASIC.value -> NoopFilterNode()
            BeautyLevel.LEVEL_LEVEL_ADVANCED.value -> NoopFilterNode()
            BeautyLevel.LEVEL_PROFESSIONAL.value -> NoopFilterNode()
            else -> PassthroughFilterNode()
        }
    }

    private var filter: BasicFilter? = null

    override fun innerChainAdd(filterChainModifyOperator: FilterChainOperator) {
    }

    override fun innerChainRemove(filterChainModifyOperator: FilterChainOperator) {
        // Nothing happens while filter is null; otherwise the operator must be a
        // FaceDetectSingleLineGroup, or the cast throws.
        filter?.let { (filterChainModifyOperator as FaceDetectSingleLineGroup).removeFilterFromLine(it) }
    }
}
