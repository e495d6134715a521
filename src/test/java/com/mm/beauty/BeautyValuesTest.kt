/*
 * Checks how beauty strengths reach the filters. One test sets five effects on a registered
 * BeautyModule and reads each back from its filter, from the manager's face adjust settings and
 * from the face-warp filter. The other test feeds the same keys to a FaceBeautyFilter under each
 * beauty level and compares what the filter keeps.
 */
package com.mm.beauty

import com.cosmos.beauty.CosmosBeautySDK
import com.cosmos.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.detect.FaceAdjustSettings
import com.mm.beauty.level.BeautyLevel
import com.mm.beauty.mapping.BeautyModule
import com.mm.beauty.params.DefaultBeautyConfig
import com.mm.beauty.pipeline.FaceBeautyFilter
import com.mm.beauty.render.RenderModuleManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeautyValuesTest {

    @Before
    fun setUp() {
        // initSdk inits with LEVEL_PROFESSIONAL, the level under which levelChoosesTheMapper turns
        // a thin-face 0.5 into 0.35.
        initSdk()
    }

    @Test
    fun setValueReachesEachFilter() {
        val manager = RenderModuleManager()
        val beauty = CosmosBeautySDK.createBeautyModule() as BeautyModule
        // Registered before any value is set; the thin-face check below reads the manager's own
        // settings.
        manager.registerModule(beauty)
        beauty.setValue(SimpleBeautyType.SKIN_WHITENING, 0.3f)
        beauty.setValue(SimpleBeautyType.SKIN_SMOOTH, 0.4f)
        beauty.setValue(SimpleBeautyType.RUDDY, 0.6f)
        beauty.setValue(SimpleBeautyType.THIN_FACE, 0.5f)
        // A strength of 0 is expected back as 0.01 in the warp filter, not as 0.
        beauty.setValue(SimpleBeautyType.BIG_EYE, 0f)

        assertEquals(0.3f, beauty.skinWhiteningFilter.alpha)
        assertEquals(0.4f, beauty.lightSkinSmoothFilter.smoothLevel)
        assertEquals(0.6f, beauty.lookupFilter.intensity)
        // faceAdjustSettings is a private field of the manager, so reflection reads the thin-face
        // value there.
        val settings = manager.javaClass.getDeclaredField("faceAdjustSettings").apply { isAccessible = true }.get(manager)
        assertEquals(0.5f, (settings as FaceAdjustSettings).adjustValue)
        assertEquals(mapOf("thin_face" to 0.5f, "big_eye" to 0.01f), beauty.faceWarpFilter.faceBeautyValues)
        // The values map keeps 0.5, but the params hold 0.35 at this level.
        assertEquals(0.35f, beauty.faceWarpFilter.faceBeautyParams.mm_thin_face_, 1e-6f)
        assertEquals(0.01f, beauty.faceWarpFilter.faceBeautyParams.eye_size_, 1e-6f)
    }

    @Test
    fun levelChoosesTheMapper() {
        // The level is global state, so the finally block restores it for the other tests.
        val saved = DefaultBeautyConfig.level
        try {
            // BASIC keeps only thin_face and leaves it at 0.5. ADVANCED and PROFESSIONAL also keep
            // lip_thickness and turn thin_face 0.5 into 0.35. DEFAULT keeps nothing and leaves 0.
            for ((level, thinFace, keys) in listOf(
                Triple(BeautyLevel.LEVEL_BASIC, 0.5f, setOf("thin_face")),
                Triple(BeautyLevel.LEVEL_LEVEL_ADVANCED, 0.35f, setOf("thin_face", "lip_thickness")),
                Triple(BeautyLevel.LEVEL_PROFESSIONAL, 0.35f, setOf("thin_face", "lip_thickness")),
                Triple(BeautyLevel.LEVEL_DEFAULT, 0f, emptySet())
            )) {
                DefaultBeautyConfig.level = level.value
                // A new filter for each level, made after the level is set.
                val filter = FaceBeautyFilter()
                filter.changeFaceBeautyValue("thin_face", 0.5f)
                filter.changeFaceBeautyValue("lip_thickness", 1f)
                // This key is never kept, at any level.
                filter.changeFaceBeautyValue("unknown", 1f)
                // The level name labels which row failed.
                assertEquals(level.name, keys, filter.faceBeautyValues.keys)
                assertEquals(level.name, thinFace, filter.faceBeautyParams.mm_thin_face_, 1e-6f)
            }
        } finally {
            DefaultBeautyConfig.level = saved
        }
    }
}
