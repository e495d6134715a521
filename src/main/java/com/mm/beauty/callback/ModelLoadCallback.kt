package com.mm.beauty.callback

/**
 * MMCV模型加载回调接口
 */
interface ModelLoadCallback {
    /**
     * 模型加载结束，失败时传入null
     */
    fun onModelsReady(models: Array<String>?)
}
