/*
 * Helpers the tests share to reach a known start. The global switches, the orientation singleton
 * and the system properties that point at model and upload directories are all process-wide and
 * survive between tests, so they are reset before each init. Model files, an accelerometer and
 * camera frames are then supplied as each test needs them. Reported JSON is read back from the
 * log, and a probe module exposes the root filter group.
 */
package com.mm.beauty

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.cosmos.beauty.CosmosBeautySDK
import com.cosmos.beauty.model.BeautySDKInitConfig
import com.cosmos.beauty.model.MMRenderFrameParams
import com.cosmos.beauty.model.datamode.CameraDataMode
import com.cosmos.beauty.module.IModule
import com.mm.beauty.chain.FilterChainOperator
import com.mm.beauty.config.BeautyConfig
import com.mm.beauty.defaults.DefaultSwitchProvider
import com.mm.beauty.filter.FilterGroup
import com.mm.beauty.level.BeautyLevel
import com.mm.beauty.orientation.ScreenOrientationManager
import com.mm.beauty.switcher.SwitchProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowLog
import project.android.imageprocessing.filter.BasicFilter
import java.io.File
import java.nio.file.Files

/**
 * ModelLoaderTest compares the loaded paths in this order.
 */
val MODEL_NAMES = arrayOf("mmcv_android_fa_model", "mmcv_android_facedetect_model", "mmcv_android_od_model")

/** Inits the library as a host app does, with the render switch on and the log switch off. */
fun initSdk(): Application {
    val app = RuntimeEnvironment.getApplication()
    // Answers true only for the key mm_inner_beau. Tests that need every key on replace this
    // provider.
    BeautyConfig.stringSwitch = SwitchProvider { it == "mm_inner_beau" }
    BeautyConfig.objectSwitch = DefaultSwitchProvider()
    // The singleton outlives a test; clearing it lets getInstance build a new one for this test.
    ScreenOrientationManager.instance = null
    // Clearing both properties starts each test with no offered models and no upload directory.
    System.clearProperty("resdownloader.source.dir")
    System.clearProperty("mmfile.upload.dir")
    // SdkStartTest and ErrorLogTest expect app-1, 2.3 and 23 back.
    CosmosBeautySDK.init(app, BeautySDKInitConfig("app-1", "uid-1", "2.3", 23, BeautyLevel.LEVEL_PROFESSIONAL))
    return app
}

/** Puts the named model files where the download stand-in finds them. */
fun offerModels(vararg names: String = MODEL_NAMES): File {
    // A new temp directory on each call, holding a file per name whose content is that name.
    val dir = Files.createTempDirectory("models").toFile()
    names.forEach { File(dir, it).writeText(it) }
    // Only the directory from the latest call counts, as the property is overwritten.
    System.setProperty("resdownloader.source.dir", dir.path)
    return dir
}

/** Robolectric's SensorManager has no accelerometer until one is added. */
fun addAccelerometer(app: Context): Pair<SensorManager, Sensor> {
    val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    shadowOf(sensorManager).addSensor(sensor)
    return sensorManager to sensor
}

/**
 * 640x480 is what RenderModuleManagerTest expects in face info and on the mask filter.
 */
fun frame(front: Boolean) = MMRenderFrameParams(640, 480, CameraDataMode(front))

/** The JSON lines reported, without the log manager's own messages. */
fun loggedReports(): List<String> = ShadowLog.getLogsForTag("beauty-mmfile").map { it.msg }.filter { it.startsWith("{") }

/** A module that keeps the root group it is added to and appends the given filters to it. */
class ProbeModule(private vararg val filters: BasicFilter) : IModule {
    /**
     * Set when the probe is added to a chain; reading it earlier throws.
     */
    lateinit var group: FilterGroup

    override fun innerChainAdd(filterChainModifyOperator: FilterChainOperator) {
        // The cast throws if the operator handed in is not a FilterGroup.
        group = filterChainModifyOperator as FilterGroup
        // With no filters given, the probe only records the group.
        filters.forEach { group.addFilter(it) }
    }

    override fun innerChainRemove(filterChainModifyOperator: FilterChainOperator) {
        // Removes only this probe's filters and keeps the group it recorded.
        filters.forEach { (filterChainModifyOperator as FilterGroup).removeFilterFromLine(it) }
    }
}
