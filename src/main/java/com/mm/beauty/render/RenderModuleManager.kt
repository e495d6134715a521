/*
 * Runs registered modules over each camera frame through one filter pipeline. prepare loads three
 * models, splitting them between face adjustment and object detection, and, with beauty on, hooks
 * a shared orientation sensor. renderFrame works only when a remote switch is on: it computes face
 * info, but only while a mask or beauty module is registered; it prepares mask filters and renders
 * the pipeline, then returns the pipeline's end texture. Synchronized register and unregister
 * calls change the module list and set volatile flags that the render thread reads on its next
 * frame. destroyModuleChain must run on the last rendering thread, and release tears down sensors.
 */
package com.mm.beauty.render

import android.hardware.SensorManager
import android.util.Log
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.ObjectDetector
import com.cosmos.beauty.model.MMRenderFrameParams
import com.cosmos.beauty.model.datamode.CameraDataMode
import com.cosmos.beauty.module.IMMRenderModuleManager
import com.cosmos.beauty.module.IModule
import com.cosmos.beauty.module.beauty.IBeautyModule
import com.mm.beauty.config.BeautyConfig
import com.mm.beauty.callback.ModelLoadCallback
import com.mm.beauty.detect.FaceAdjustSettings
import com.mm.beauty.mapping.BeautyModule
import com.mm.beauty.mask.MaskAdapter
import com.mm.beauty.mask.MaskListener
import com.mm.beauty.mask.MaskModuleImpl
import com.mm.beauty.mmfile.MMFileErrorReporter
import com.mm.beauty.mmfile.MMFileManager
import com.mm.beauty.loader.ModelLoader
import com.mm.beauty.orientation.EffectOrientationListener
import com.mm.beauty.orientation.ScreenOrientationManager
import com.mm.beauty.pipeline2.FilterPipeline
import com.mm.mmutil.app.AppContext
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * 模块渲染管理
 */
class RenderModuleManager : IMMRenderModuleManager {

    /**
     * 滤镜链
     */
    private val filterPipeline by lazy { FilterPipeline() }

    /**
     * 人脸检测处理，生成 [MMCVInfo]
     */
    private val faceAdjustSettings = FaceAdjustSettings()

    /**
     * 模型加载
     */
    private val modelLoader = ModelLoader()

    /**
     * 已注册的模块
     */
    private val modules: CopyOnWriteArrayList<IModule> by lazy { CopyOnWriteArrayList() }

    /**
     * 是否打开美颜
     */
    private var beautyEnabled = true

    /**
     * 记录一次渲染线程 ID
     * 底层渲染流程需要在一个线程内执行，这里只做警告处理
     */
    private var renderThreadId: Long = 0

    /**
     * 监听屏幕角度
     */
    private var orientationListener: EffectOrientationListener? = null

    /**
     * 是否是前置摄像头
     */
    private var frontCamera = true

    /**
     * 是否初始化[IModule]
     */
    @Volatile
    private var modulesPrepared = false

    /**
     * 是否有[IModule]需要更新
     */
    @Volatile
    private var needsRefresh = false

    /**
     * 是否有贴纸或美颜模块
     */
    private var hasBeautyModules = false

    init {
        // The startup log with logType 1 is sent only while the reporter says nothing has been
        // logged yet.
        if (!MMFileErrorReporter.hasLogged()) {
            val json = JSONObject()
            json.put("logType", 1)
            MMFileErrorReporter.report(json)
        }
    }

    override fun prepare(
        enableBeauty: Boolean,
        prepareListener: IMMRenderModuleManager.PrepareListener?,
        detectListener: IMMRenderModuleManager.DetectListener?,
        stateListener: IMMRenderModuleManager.StateListener?
    ) {
        // Kept for release and computeCvInfo, which decide from it whether orientation is read and
        // sensors are torn down.
        beautyEnabled = enableBeauty
        modelLoader.loadModels(object : ModelLoadCallback {
            override fun onModelsReady(paths: Array<String>?) {
                // The callback needs exactly three paths; null or any other count leaves all
                // models unloaded without an error.
                if (paths == null || paths.size != 3) {
                    return
                }
                // The first two paths go to face adjustment and the third to the object detector.
                faceAdjustSettings.setModelPaths(arrayOf(paths[0], paths[1]))
                ObjectDetector.getInstance().loadModel(paths[2])
            }

        })
        // The listener is created once, so a later prepare with beauty on reuses it.
        if (enableBeauty && orientationListener == null) {
            orientationListener = EffectOrientationListener()
            val screenOrientationManager = ScreenOrientationManager.getInstance(AppContext.getContext())
            // 设置屏幕角度监听并注册传感器
            if (screenOrientationManager.sensor != null && screenOrientationManager.sensorManager != null) {
                screenOrientationManager.orientationListener = orientationListener
            }
            val sensor = screenOrientationManager.sensor
            val sensorManager = screenOrientationManager.sensorManager
            // The registered flag lives on the singleton, so the sensor listener is registered
            // once even when several managers call prepare.
            if (!screenOrientationManager.registered && sensor != null && sensorManager != null) {
                screenOrientationManager.registered = true
                sensorManager.registerListener(
                    screenOrientationManager.sensorListener,
                    sensor,
                    SensorManager.SENSOR_DELAY_UI
                )
            }
        }
    }

    override fun release() {
        // beautyEnabled defaults to true, so release still stops the shared sensor when prepare
        // was never called.
        if (beautyEnabled) {
            val screenOrientationManager = ScreenOrientationManager.getInstance(AppContext.getContext())
            if (screenOrientationManager.registered) {
                screenOrientationManager.stop()
            }
            ScreenOrientationManager.instance?.release()
        }
        // The comparison with true treats a null result like false.
        if (BeautyConfig.objectSwitch.get(null) == true) {
            MMFileManager.forceUpload()
        }
    }

    /**
     * 处理模块逻辑
     * @param inputTexture 输入的 textureId
     * @param renderFrameParams 渲染帧参数
     *
     * @return 滤镜链生成的 texture
     */
    override fun renderFrame(
        inputTexture: Int,
        renderFrameParams: MMRenderFrameParams
    ): Int {
        // If the switch map, the key or a true value is missing, the input texture is returned
        // untouched and the thread ID is not recorded.
        if (BeautyConfig.stringSwitch?.get("mm_inner_beau") != true) {
            return inputTexture
        }

        // A thread change is only logged and the frame still renders; the first frame, with an ID
        // of 0, never warns.
        if (renderThreadId != 0L && renderThreadId != Thread.currentThread().id) {
            Log.e(
                "beauty-render",
                "和上一次渲染线程 ID 不一致，请检查逻辑"
            )
        }

        renderThreadId = Thread.currentThread().id
        try {
            // computeCvInfo runs first because it refreshes hasBeautyModules; updateModules must
            // set up mask filters before the pipeline draws.
            val cvInfo = computeCvInfo(renderFrameParams)
            updateModules(renderFrameParams)
            filterPipeline.renderFrame(inputTexture, renderFrameParams, cvInfo)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            MMFileErrorReporter.reportError(
                -1005,
                ex.message
            )
            return inputTexture
        }
        return filterPipeline.modulesEndFilter.textureId
    }

    /**
     * renderFrame is not synchronized; it reads the copy-on-write list and the volatile flags
     * instead.
     */
    @Synchronized
    override fun registerModule(module: IModule) {

        // 1. 是否已经存在
        if (modules.contains(module)) {
            // A duplicate by equals is ignored, so innerChainAdd runs once per registered module.
            return
        }
        if (module is BeautyModule) {
            // The shared faceAdjustSettings is handed over before the module joins the chain.
            module.setCvFaceAdjustController(faceAdjustSettings)
        }
        // 2. 向滤镜链添加 Filter
        module.innerChainAdd(filterPipeline.rootGroup)

        modules.add(module)
        if (module is MaskModuleImpl) {
            // Only a new mask module clears modulesPrepared, so the next frame walks the list
            // again to set it up.
            modulesPrepared = false
        }
        if (module is MaskModuleImpl || module is IBeautyModule) {
            // Makes the next frame rescan for mask or beauty modules.
            needsRefresh = true
        }

    }

    @Synchronized
    override fun unRegisterModule(module: IModule) {
        if (!modules.contains(module)) {
            return
        }
        module.innerChainRemove(filterPipeline.rootGroup)

        modules.remove(module)
        // modulesPrepared is left as it is when a module is removed.
        if (module is MaskModuleImpl || module is IBeautyModule) {
            needsRefresh = true
        }

    }

    private fun computeCvInfo(renderFrameParams: MMRenderFrameParams): MMCVInfo? {
        // 模块有更新时重新检查是否存在贴纸或美颜模块
        if (needsRefresh) {
            // For example, registering a single mask sets needsRefresh; the next frame finds it,
            // sets hasBeautyModules to true and calls computeInfo. Unregistering it later makes
            // the rescan return null.
            needsRefresh = false
            hasBeautyModules = false
            for (module in modules) {
                if (module is MaskModuleImpl || module is IBeautyModule) {
                    hasBeautyModules = true
                    break
                }
            }
        }
        return if (hasBeautyModules) {
            faceAdjustSettings.computeInfo(
                renderFrameParams,
                if (beautyEnabled) orientationListener?.angle?.toInt() ?: 0 else 0
            )
        } else null

    }

    /**
     * 销毁滤镜链，需要在渲染线程调用
     */
    @Synchronized
    override fun destroyModuleChain() {
        // Before any frame has rendered, the recorded ID is 0 and any thread may destroy the
        // chain.
        if (renderThreadId != 0L && Thread.currentThread().id != renderThreadId) {
            // 和渲染线程不一致，记录一个异常，并直接抛出
            MMFileErrorReporter.reportError(
                -1004,
                "未在渲染线程调用 destroyModuleChain"
            )
            throw IllegalThreadStateException("需要在渲染线程调用！")
        }
        // Resetting the ID lets the next render thread start without a mismatch warning.
        renderThreadId = 0
        filterPipeline.rootGroup.destroy()
    }

    /**
     * 初始化[IModule]
     */
    private fun updateModules(renderFrameParams: MMRenderFrameParams) {
        if (!modulesPrepared) {
            // Non-camera sources keep front as true.
            var front = true
            for (module in modules) {
                if (module is MaskModuleImpl) {
                    if (renderFrameParams.sourceDataMode is CameraDataMode) {
                        front = renderFrameParams.sourceDataMode.isFrontCamera
                    }
                    val width = renderFrameParams.filterWidth
                    val height = renderFrameParams.filterHeight
                    // isRunning stops a second setup of mask modules that are already running when
                    // a new mask forces a walk over every module.
                    if (!module.isRunning) {
                        module.getFilter().reset()
                        module.getFilter().width = width
                        module.getFilter().height = height
                        module.getFilter().setFrontCamera(front)
                        module.getFilter().setListener(MaskListener)
                        module.getFilter().setAdapter(MaskAdapter(module))
                        module.isRunning = true
                    }
                }
            }
            modulesPrepared = true
        }

        // This runs on every frame and acts only when the facing changes. frontCamera starts true,
        // so the first back-camera frame sets mirroring to false on each mask module.
        if (renderFrameParams.sourceDataMode is CameraDataMode) {
            if (renderFrameParams.sourceDataMode.isFrontCamera != frontCamera) {
                frontCamera = renderFrameParams.sourceDataMode.isFrontCamera
                for (module in modules) {
                    if (module is MaskModuleImpl) {
                        module.getFilter().setMirrored(frontCamera)
                    }
                }
            }
        }
    }
}
