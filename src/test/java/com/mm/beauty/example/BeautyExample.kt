/*
 * Drives the host side end to end. It inits and turns on the render and log switches, then
 * registers a beauty and a mask module. It supplies models, an upload directory and an
 * accelerometer before prepare, then sets four effects and renders a front-camera frame and a
 * back-camera frame. It prints the warp values and the log file, and after release it lists the
 * uploaded file.
 */
package com.mm.beauty.example

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.cosmos.beauty.CosmosBeautySDK
import com.cosmos.beauty.model.BeautySDKInitConfig
import com.cosmos.beauty.model.MMRenderFrameParams
import com.cosmos.beauty.model.datamode.CameraDataMode
import com.cosmos.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.config.BeautyConfig
import com.mm.beauty.level.BeautyLevel
import com.mm.beauty.mapping.BeautyModule
import com.mm.beauty.mask.MaskModuleImpl
import com.mm.beauty.render.RenderModuleManager
import com.mm.beauty.switcher.SwitchProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.nio.file.Files

/**
 * The host app's part, run under Robolectric: `mvn -B -q test -Dtest=BeautyExample`.
 */
@RunWith(RobolectricTestRunner::class)
class BeautyExample {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        CosmosBeautySDK.init(app, BeautySDKInitConfig("demo-app", "user-1", "2.3", 23, BeautyLevel.LEVEL_PROFESSIONAL))
        // The render switch answers true only for mm_inner_beau.
        BeautyConfig.stringSwitch = SwitchProvider { it == "mm_inner_beau" }
        // With every object switch on, log lines reach the file printed below.
        BeautyConfig.objectSwitch = SwitchProvider { true }

        val manager = RenderModuleManager()
        val beauty = CosmosBeautySDK.createBeautyModule()
        val mask = MaskModuleImpl()
        manager.registerModule(beauty)
        manager.registerModule(mask)

        // The three model files must exist before prepare loads them.
        val models = Files.createTempDirectory("models").toFile()
        listOf("mmcv_android_fa_model", "mmcv_android_facedetect_model", "mmcv_android_od_model")
            .forEach { File(models, it).writeText(it) }
        System.setProperty("resdownloader.source.dir", models.path)
        val uploads = Files.createTempDirectory("uploads").toFile()
        // Release writes the uploaded log here.
        System.setProperty("mmfile.upload.dir", uploads.path)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Gives prepare an accelerometer to listen to.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))

        // enableBeauty is true; all three listeners are optional and left null.
        manager.prepare(true, null, null, null)
        beauty.setValue(SimpleBeautyType.SKIN_WHITENING, 0.4f)
        beauty.setValue(SimpleBeautyType.THIN_FACE, 0.5f)
        // A strength of 0 still reaches the warp filter, which keeps it as 0.01 in
        // BeautyValuesTest.
        beauty.setValue(SimpleBeautyType.BIG_EYE, 0f)
        // At the PROFESSIONAL level, levelChoosesTheMapper shows lip_thickness is kept.
        beauty.setValue(SimpleBeautyType.LIP_THICKNESS, 1f)

        // Each call returns an output texture id. The second frame comes from the back camera,
        // which sets the mask filter's mirror to false.
        println("front camera frame: texture 10 -> " + manager.renderFrame(10, MMRenderFrameParams(720, 1280, CameraDataMode(true))))
        println("back camera frame: texture 11 -> " + manager.renderFrame(11, MMRenderFrameParams(720, 1280, CameraDataMode(false))))
        // Sorted so the printed keys come in a fixed order.
        println("face-warp filter received: " + (beauty as BeautyModule).faceWarpFilter.faceBeautyValues.toSortedMap())
        // forEachLine throws if the log file is missing.
        File(app.filesDir, "beautymmlog_mmbeau-sdk.log").forEachLine { println("log: $it") }

        // Release uploads the log into the upload directory, as ErrorLogTest checks.
        manager.release()
        // listFiles() returns null if the directory is missing, and !! turns that into an
        // exception.
        uploads.listFiles()!!.forEach { println("uploaded: ${it.name}, ${it.readLines().size} lines") }
    }
}
