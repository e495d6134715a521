/*
 * Exercises RenderModuleManager with real BeautyModule and MaskModuleImpl instances. It covers
 * chain order on register and unregister, and model loading and sensor listening on prepare. It
 * also covers the texture renderFrame returns in normal, switched-off and failing cases, the face
 * info each frame builds, the mask filter's per-frame setup and its thread, and the thread rule
 * for destroyModuleChain. ProbeModule is registered wherever a test needs the root filter group.
 */
package com.mm.beauty

import android.app.Application
import com.core.glcore.cv.ObjectDetector
import com.cosmos.beauty.CosmosBeautySDK
import com.mm.beauty.config.BeautyConfig
import com.mm.beauty.mapping.BeautyModule
import com.mm.beauty.mask.MaskAdapter
import com.mm.beauty.mask.MaskListener
import com.mm.beauty.mask.MaskModuleImpl
import com.mm.beauty.render.RenderModuleManager
import com.mm.beauty.switcher.SwitchProvider
import com.momo.mcamera.mask.NormalFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RenderModuleManagerTest {
    private lateinit var app: Application
    private lateinit var manager: RenderModuleManager
    private lateinit var beauty: BeautyModule

    @Before
    fun setUp() {
        // initSdk also clears the orientation singleton and both directory properties, so no test
        // sees another test's models or uploads.
        app = initSdk()
        manager = RenderModuleManager()
        beauty = CosmosBeautySDK.createBeautyModule() as BeautyModule
    }

    @Test
    fun registerAppendsOnceAndUnregisterTakesOut() {
        // A probe without filters only captures the root group it is handed.
        val probe = ProbeModule()
        val mask = MaskModuleImpl()
        manager.registerModule(probe)
        manager.registerModule(beauty)
        manager.registerModule(mask)
        // Registering beauty a second time adds nothing; it appears once in the chain.
        manager.registerModule(beauty)
        // line is the group's own list, so it reflects the unregister below without being read
        // again.
        val line = probe.group.filters
        // The root group starts with a NormalFilter, and the BeautyModule itself is the next
        // filter.
        assertEquals(listOf(NormalFilter::class.java, BeautyModule::class.java), line.take(2).map { it.javaClass })
        assertEquals(listOf(beauty, mask.getFilter()), line.drop(1))

        manager.unRegisterModule(beauty)
        assertEquals(listOf(mask.getFilter()), line.drop(1))
    }

    @Test
    fun prepareLoadsModelsAndListensOnce() {
        val sensorManager = addAccelerometer(app).first
        offerModels()
        manager.prepare(true, null, null, null)
        // The second prepare must not add another sensor listener.
        manager.prepare(true, null, null, null)
        val models = File(app.filesDir, "models")
        // The path points into filesDir/models, not into the offered temp directory.
        assertEquals(File(models, "mmcv_android_od_model").path, ObjectDetector.getInstance().modelPath)
        assertEquals(1, shadowOf(sensorManager).listeners.size)
    }

    @Test
    fun renderFrameRunsTheChainAndEndsAtTheLastFilter() {
        var lastOut = 0
        val last = NormalFilter().apply { addTarget { id, _, _ -> lastOut = id } }
        manager.registerModule(beauty)
        // Registered after beauty, so last ends the chain.
        manager.registerModule(ProbeModule(last))

        val out = manager.renderFrame(42, frame(true))
        assertNotEquals(0, lastOut)
        // renderFrame returns the texture id that the last filter output.
        assertEquals(lastOut, out)
    }

    @Test
    fun renderFrameGivesInputBackWhenSwitchedOffOrFailing() {
        // Any frame that reaches this filter throws.
        manager.registerModule(ProbeModule(object : BasicFilter() {
            override fun newTextureReady(textureId: Int, source: GLTextureOutputRenderer?, newData: Boolean) =
                throw IllegalStateException("draw failed")
        }))
        // initSdk's switch answers true only for one key. Here the string switch answers false, or
        // is absent, and the input texture comes back unchanged.
        BeautyConfig.stringSwitch = SwitchProvider { false }
        assertEquals(7, manager.renderFrame(7, frame(true)))
        BeautyConfig.stringSwitch = null
        assertEquals(7, manager.renderFrame(7, frame(true)))
        // Logging is still off from initSdk, so no report can appear yet.
        assertTrue(loggedReports().isEmpty())

        BeautyConfig.stringSwitch = SwitchProvider { true }
        BeautyConfig.objectSwitch = SwitchProvider { true }
        // With both switches on, the draw failure still returns the input texture and logs one
        // -1005 report.
        assertEquals(7, manager.renderFrame(7, frame(true)))
        assertTrue(loggedReports().single().contains("\"errorCode\":\"-1005\""))
    }

    @Test
    fun faceInfoReachesBeautyPipelineAndBigEye() {
        offerModels()
        manager.registerModule(beauty)
        // enableBeauty is false and no accelerometer was added, yet face info is still built.
        manager.prepare(false, null, null, null)
        manager.renderFrame(42, frame(false))

        val info = beauty.mmcvInfo!!
        // Frame size comes from frame(). The angle stays 0 with no accelerometer.
        assertEquals(listOf(640, 480, 0), listOf(info.width, info.height, info.angle))
        assertFalse(info.frontCamera)
        // The big-eye filter is handed exactly the warp filter's params.
        assertEquals(listOf(beauty.faceWarpFilter.faceBeautyParams), beauty.bigEyeFilter.faceParameters.toList())
    }

    @Test
    fun maskFilterIsSetUpOnFirstFrameAndMirroredOnCameraChange() {
        val mask = MaskModuleImpl()
        val filter = mask.getFilter()
        // A thread snapshot taken before registering, so the new mask thread can be picked out.
        val otherThreads = Thread.getAllStackTraces().keys
        manager.registerModule(mask)
        // Registering the mask starts exactly one new thread named MaskThread.
        val maskThread = (Thread.getAllStackTraces().keys - otherThreads).single { it.name == "MaskThread" }
        manager.renderFrame(42, frame(true))
        assertEquals(listOf(640, 480), listOf(filter.width, filter.height))
        assertEquals(true, filter.cameraFront)
        assertSame(MaskListener, filter.filterListener)
        assertTrue(filter.filterCallback is MaskAdapter)
        assertTrue(mask.isRunning)
        // Mirroring stays unset while the camera side hasn't changed.
        assertNull(filter.mirror)

        manager.renderFrame(42, frame(false))
        // Switching to the back camera sets mirror to false.
        assertEquals(false, filter.mirror)

        val probe = ProbeModule()
        // The probe is registered only to reach the root group.
        manager.registerModule(probe)
        manager.unRegisterModule(mask)
        assertFalse(probe.group.filters.contains(filter))
        maskThread.join(2000)
        // Unregistering the mask ends its thread within the two-second join.
        assertFalse(maskThread.isAlive)
    }

    @Test
    fun destroyModuleChainOnlyOnTheRenderThread() {
        offerModels()
        manager.registerModule(beauty)
        manager.prepare(false, null, null, null)
        // This frame runs on the test thread.
        manager.renderFrame(42, frame(true))
        // Logging goes on so that the rejected call's -1004 report shows up.
        BeautyConfig.objectSwitch = SwitchProvider { true }

        var error: Throwable? = null
        // runCatching keeps the exception, which would otherwise be lost on the other thread, and
        // join waits for it.
        thread { error = runCatching { manager.destroyModuleChain() }.exceptionOrNull() }.join()
        assertTrue(error is IllegalThreadStateException)
        assertTrue(loggedReports().single().contains("\"errorCode\":\"-1004\""))
        // The rejected call leaves the face parameters in place.
        assertFalse(beauty.faceConfigHelper.faceParameters.isEmpty())

        manager.destroyModuleChain()
        // On the test thread, which ran the frame, the call clears them.
        assertTrue(beauty.faceConfigHelper.faceParameters.isEmpty())
    }
}
