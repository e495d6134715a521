/*
 * A face-detect filter group, built from a list of filters, whose filter chain can grow after
 * construction.
 */
package com.mm.beauty.filter

import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import com.mm.beauty.chain.FilterChainOperator
import project.android.imageprocessing.filter.BasicFilter

/**
 * 滤镜组
 * 封装多个滤镜的组合，并添加运行时动态添加功能
 */
class FilterGroup(
    filters: List<BasicFilter>
) : FaceDetectSingleLineGroup(filters), FilterChainOperator {

    /**
     * 动态添加滤镜到末尾
     */
    override fun addFilter(filter: BasicFilter) {
        // Appends the filter after the group's current last filter through the inherited
        // addEndFilter.
        addEndFilter(filter)
    }
}
