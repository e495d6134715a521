/*
 * Checks the error log path. With the object switch on, a report becomes a JSON line in a log
 * file, and manager release uploads that file. A new render manager logs a type 1 entry only while
 * the logged flag is unset. With the switch off, nothing is logged and the flag stays as it was.
 */
package com.mm.beauty

import com.mm.beauty.config.BeautyConfig
import com.mm.beauty.mmfile.MMFileErrorReporter
import com.mm.beauty.render.RenderModuleManager
import com.mm.beauty.switcher.SwitchProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ErrorLogTest {

    @Before
    fun setUp() {
        initSdk()
    }

    @Test
    fun reportWritesJsonLineAndReleaseUploadsTheLog() {
        val uploads = Files.createTempDirectory("uploads").toFile()
        // Release puts uploaded logs here, and the test expects exactly one file.
        System.setProperty("mmfile.upload.dir", uploads.path)
        val manager = RenderModuleManager()
        // Logging goes on only after the manager exists; the reported error and the release still
        // land in the file.
        BeautyConfig.objectSwitch = SwitchProvider { true }
        MMFileErrorReporter.reportError(-7, "boom", "cam")
        manager.release()

        val lines = uploads.listFiles()!!.single().readLines()
        // The first line carries the user agent, which includes the userVersionName 2.3 from
        // initSdk.
        assertTrue(JSONObject(lines.first()).getString("useragent").startsWith("CosmosBeauty/1.0.0/2.3 "))
        val entry = JSONObject(lines.last { it.contains("\"errorCode\":\"-7\"") })
        // errorCode is kept as a string. errorMsg and customDescribe come from the reportError
        // arguments, alongside logType 2 and perfStatType 11.
        assertEquals("boom|cam|2|11", listOf("errorMsg", "customDescribe", "logType", "perfStatType").joinToString("|") { entry.getString(it) })
    }

    @Test
    fun newManagerLogsTypeOneOnce() {
        // logged is a private static flag, so null is passed as the receiver. Clearing it lets
        // this test see the first type 1 entry.
        MMFileErrorReporter::class.java.getDeclaredField("logged").apply { isAccessible = true }.setBoolean(null, false)
        BeautyConfig.objectSwitch = SwitchProvider { true }
        RenderModuleManager()
        RenderModuleManager()
        // Two managers, but only one type 1 entry.
        assertEquals(1, loggedReports().count { it.contains("\"logType\":1") })
        assertTrue(MMFileErrorReporter.hasLogged())
    }

    @Test
    fun nothingIsReportedWhileTheSwitchIsOff() {
        // The switch is off here, since initSdk installed DefaultSwitchProvider.
        val logged = MMFileErrorReporter.hasLogged()
        MMFileErrorReporter.reportError(-1, "off")
        MMFileErrorReporter.report(JSONObject())
        assertTrue(loggedReports().isEmpty())
        assertEquals(logged, MMFileErrorReporter.hasLogged())
        assertTrue(MMFileErrorReporter.isDisabled())
    }
}
