/*
 * Holds one sticker adjust filter, which is built during construction, plus a background handler
 * thread. Adding starts a fresh thread and puts the filter into the chain as a filter group.
 * Removing takes the filter out of a face-detect line group and stops the thread.
 */
package com.mm.beauty.mask

import android.os.Handler
import android.os.HandlerThread

import com.mm.beauty.chain.FilterChainOperator
import com.mm.beauty.factory.FilterFactoryProvider
import com.mm.beauty.filter.FilterGroup
import com.mm.beauty.filter.StickerAdjustExtFilter

import com.momo.mcamera.mask.FaceDetectSingleLineGroup

import com.immomo.doki.DokiContextHolder

class MaskModuleImpl: MaskModule {
    private var maskThread: HandlerThread? = null
    var isRunning = false
    /**
     * Lazy holder, so every call returns one shared instance and add and remove act on the same
     * filter.
     */
    private  val filterLazy = lazy {
        StickerAdjustExtFilter(DokiContextHolder.getAppContext())
    }

    init {
        //创建filter，并按当前美颜等级生成对应的原子滤镜工厂
        FilterFactoryProvider.createFilter(getFilter())
    }

    fun getFilter() = filterLazy.value

    override fun innerChainAdd(filterChainModifyOperator: FilterChainOperator) {
        // Quitting any earlier thread first keeps repeated adds from leaving an old looper
        // running.
        maskThread?.quit()
        maskThread = HandlerThread("MaskThread").apply {
            start()
        }
        Handler(maskThread!!.looper)

        (filterChainModifyOperator as FilterGroup).addFilter(getFilter())
    }

    override fun innerChainRemove(filterChainModifyOperator: FilterChainOperator) {
        val faceDetectSingleLineGroup = filterChainModifyOperator as FaceDetectSingleLineGroup
        faceDetectSingleLineGroup.removeFilterFromLine(getFilter())

        maskThread?.quit()
        // Clearing the reference lets the next add start cleanly and makes a second remove skip
        // the quit.
        maskThread = null
    }


}
