/*
 * Starts the library and hands out beauty modules. init keeps the application context in
 * AppContext and DokiContextHolder and gives the configured beauty level to DefaultBeautyConfig,
 * DefaultFilterNode and FilterFactoryProvider. It publishes the config last. createBeautyModule
 * builds a new BeautyModule on each call, and a render manager then registers it.
 */
package com.cosmos.beauty

import android.content.Context
import com.cosmos.beauty.model.BeautySDKInitConfig
import com.cosmos.beauty.module.beauty.IBeautyModule
import com.immomo.doki.DokiContextHolder
import com.mm.beauty.base.DefaultFilterNode
import com.mm.beauty.factory.FilterFactoryProvider
import com.mm.beauty.mapping.BeautyModule
import com.mm.beauty.params.DefaultBeautyConfig
import com.mm.mmutil.app.AppContext

/**
 * SDK 入口
 */
object CosmosBeautySDK {
    /**
     * Null until init, so UserAgentBuilder throws before it.
     */
    @Volatile
    var initConfig: BeautySDKInitConfig? = null
        internal set

    fun init(context: Context, config: BeautySDKInitConfig) {
        // Falls back to the given context when it has no application context.
        val appContext = context.applicationContext ?: context
        AppContext.init(appContext)
        DokiContextHolder.init(appContext)
        // SdkStartTest resets all three levels to LEVEL_DEFAULT before init and then finds the
        // configured level in each.
        DefaultBeautyConfig.setLevelIfDefault(config.beautyLevel.value)
        DefaultFilterNode.setLevelIfDefault(config.beautyLevel.value)
        FilterFactoryProvider.setLevelIfDefault(config.beautyLevel.value)
        // Assigned last, so a non-null initConfig means the contexts and levels above are already
        // in place.
        initConfig = config
    }

    /**
     * 创建美颜模块
     */
    fun createBeautyModule(): IBeautyModule = BeautyModule()
}
