/*
 * Checks startup and the small helpers. After init, the application context and the PROFESSIONAL
 * level are in place, and a manager and each module can be built. The user agent is assembled from
 * the init config and the device fields, and it needs init first. HexUtils formats bytes, and
 * PrefsHelper writes values that read straight back.
 */
package com.mm.beauty

import android.os.Build
import com.cosmos.beauty.CosmosBeautySDK
import com.immomo.doki.DokiContextHolder
import com.mm.beauty.base.DefaultFilterNode
import com.mm.beauty.factory.FilterFactoryProvider
import com.mm.beauty.hex.HexUtils
import com.mm.beauty.hex.PrefsHelper
import com.mm.beauty.hex.UserAgentBuilder
import com.mm.beauty.level.BeautyLevel
import com.mm.beauty.lookup.LookupModule
import com.mm.beauty.mapping.BeautyModule
import com.mm.beauty.mask.MaskModuleImpl
import com.mm.beauty.params.DefaultBeautyConfig
import com.mm.beauty.render.RenderModuleManager
import com.mm.mmutil.app.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SdkStartTest {

    @Test
    fun initHandsContextAndLevelOnAndModulesStart() {
        // All three levels are reset to LEVEL_DEFAULT first, so the check below shows init filling
        // them in.
        listOf(DefaultBeautyConfig, DefaultFilterNode, FilterFactoryProvider).forEach { it.level = BeautyLevel.LEVEL_DEFAULT.value }
        val app = initSdk()
        assertEquals("app-1", CosmosBeautySDK.initConfig!!.appid)
        // Robolectric's application is its own application context, so both holders keep the same
        // object.
        assertSame(app, AppContext.getContext())
        assertSame(app, DokiContextHolder.getAppContext())
        listOf(DefaultBeautyConfig, DefaultFilterNode, FilterFactoryProvider).forEach { assertEquals(BeautyLevel.LEVEL_PROFESSIONAL.value, it.level) }

        RenderModuleManager()
        val beauty = CosmosBeautySDK.createBeautyModule() as BeautyModule
        assertNotNull("lookup image opened from the assets", beauty.lookupFilter.lookupBitmap)
        // A mask filter built after init gets the application context.
        assertSame(app, MaskModuleImpl().getFilter().context)
        // Only checks that LookupModule can be built without throwing.
        LookupModule()
    }

    @Test
    fun userAgentNeedsInitAndEscapesNonAscii() {
        initSdk()
        // A non-ASCII model name and an empty manufacturer exercise the escaping and the fallback
        // text.
        ShadowBuild.setModel("魅族 16")
        ShadowBuild.setManufacturer("")
        val locale = Locale.getDefault()
        // The model is percent-encoded with its space written as +. 2.3 and 23 are the
        // userVersionName and userVersionCode from initSdk, and the empty manufacturer becomes
        // unknow manufacturer.
        assertEquals(
            "CosmosBeauty/1.0.0/2.3 Android/4000/23 (%E9%AD%85%E6%97%8F+16; Android ${Build.VERSION.RELEASE}; " +
                "Gapps 0; ${locale.language}_${locale.country}; 1; unknow manufacturer)",
            UserAgentBuilder.getUserAgent()
        )
        CosmosBeautySDK.initConfig = null
        // Without initConfig, the builder fails with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { UserAgentBuilder.getUserAgent() }
    }

    @Test
    fun hexAndPrefsHelpers() {
        initSdk()
        // Each byte becomes two lowercase hex digits: 0 gives 00, 10 gives 0a, -1 gives ff and 127
        // gives 7f.
        assertEquals("000aff7f", HexUtils.toHexString(byteArrayOf(0, 10, -1, 127)))
        assertEquals("", HexUtils.toHexString(ByteArray(0)))
        // The put calls return true, and prefs reads the values straight back.
        assertTrue(PrefsHelper.putBoolean("flag", true))
        assertTrue(PrefsHelper.putString("name", "beauty"))
        assertTrue(PrefsHelper.prefs.getBoolean("flag", false))
        assertEquals("beauty", PrefsHelper.prefs.getString("name", null))
    }
}
