/*
 * Contract for a render manager. It is prepared, then modules are registered into its filter
 * chain. renderFrame is called once per frame with an input texture and returns the output texture
 * id. release and destroyModuleChain tear it down.
 */
package com.cosmos.beauty.module

import com.cosmos.beauty.model.MMRenderFrameParams

/**
 * 模块渲染管理
 */
interface IMMRenderModuleManager {
    fun prepare(
        enableBeauty: Boolean,
        prepareListener: PrepareListener?,
        detectListener: DetectListener?,
        stateListener: StateListener?
    )

    fun release()

    fun renderFrame(inputTexture: Int, renderFrameParams: MMRenderFrameParams): Int

    fun registerModule(module: IModule)

    fun unRegisterModule(module: IModule)

    fun destroyModuleChain()

    interface PrepareListener

    interface DetectListener

    interface StateListener
}
