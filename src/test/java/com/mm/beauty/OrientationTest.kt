/*
 * Checks the orientation path end to end. A sideways accelerometer reading turns the angle in a
 * frame's face info to 90, and release unregisters the sensor listener and drops the singleton.
 * EffectOrientationListener moves between states 0, 1 and 2 with overlapping thresholds and makes
 * at most one change a second.
 */
package com.mm.beauty

import com.cosmos.beauty.CosmosBeautySDK
import com.mm.beauty.mapping.BeautyModule
import com.mm.beauty.orientation.EffectOrientationListener
import com.mm.beauty.orientation.ScreenOrientationManager
import com.mm.beauty.render.RenderModuleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
class OrientationTest {

    @Test
    fun accelerometerTurnsTheFaceInfoAngle() {
        val (sensorManager, sensor) = addAccelerometer(initSdk())
        offerModels()
        val manager = RenderModuleManager()
        val beauty = CosmosBeautySDK.createBeautyModule() as BeautyModule
        manager.registerModule(beauty)
        manager.prepare(true, null, null, null)
        // Taken before release, which clears instance.
        val listener = ScreenOrientationManager.instance!!.sensorListener

        // Values (9.8, 0, 0) give a screen angle of 270. From state 0 that reaches state 1, so the
        // angle becomes 90.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(9.8f, 0f, 0f)).build()
        )
        manager.renderFrame(42, frame(true))
        assertEquals(90, beauty.mmcvInfo!!.angle)

        manager.release()
        // Both stop and release must have run: the listener is gone and the singleton is cleared.
        assertFalse(shadowOf(sensorManager).hasListener(listener))
        assertNull(ScreenOrientationManager.instance)
    }

    @Test
    fun statesFollowThresholds() {
        val listener = EffectOrientationListener()
        fun feed(orientation: Int): List<Number> {
            // Setting lastChangeMillis to 0 puts the last change far back, so the
            // one-change-a-second rule never holds a step back here.
            listener.lastChangeMillis = 0
            listener.updateOrientation(orientation)
            return listOf(listener.orientationState, listener.angle)
        }
        // From state 0, 180, 291 and 69 leave the state unchanged. 290 and 181 go to state 1, and
        // 70 goes to state 2.
        assertEquals(listOf(0, 0f), feed(180))
        assertEquals(listOf(0, 0f), feed(291))
        assertEquals(listOf(0, 0f), feed(69))
        assertEquals(listOf(1, 90f), feed(290))
        // State 1 holds at 111 and gives way to state 2 at 110.
        assertEquals(listOf(1, 90f), feed(111))
        assertEquals(listOf(2, -90f), feed(110))
        // State 2 holds at 249 and gives way to state 1 at 250.
        assertEquals(listOf(2, -90f), feed(249))
        assertEquals(listOf(1, 90f), feed(250))
        // 291 takes state 1 back to 0, and 69 does the same from state 2.
        assertEquals(listOf(0, 0f), feed(291))
        assertEquals(listOf(2, -90f), feed(70))
        assertEquals(listOf(0, 0f), feed(69))
        assertEquals(listOf(1, 90f), feed(181))
    }

    @Test
    fun oneChangeASecond() {
        val listener = EffectOrientationListener()
        listener.updateOrientation(200)
        // Within a second of the change to state 1, the reading 100 is ignored.
        listener.updateOrientation(100)
        assertEquals(1, listener.orientationState)
        // Moving the last change 1001 ms back lets the same reading switch to state 2.
        listener.lastChangeMillis -= 1001
        listener.updateOrientation(100)
        assertEquals(2, listener.orientationState)
    }
}
