/*
 * Builds JSON error records and writes them to logcat and the MMFile log, gated by
 * BeautyConfig.objectSwitch queried with a null key. reportError assembles the fields and
 * delegates to report, which stamps the stat type, writes the log and records that a write
 * happened.
 */
package com.mm.beauty.mmfile

import android.text.TextUtils
import com.cosmos.mdlog.MDLog
import com.mm.beauty.config.BeautyConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * 上报美颜架构级别的错误
 */
object MMFileErrorReporter {
    @Volatile
    private var logged = false

    /**
     * 上报错误
     * @param customDescribe 自己特有的描述信息：如 业务逻辑中的标识或者业务的唯一标识
     */
    fun reportError(errorCode: Int, errorMsg: String?, customDescribe: String? = null) {
        if (isDisabled()) {
            return
        }

        try {
            val obj: JSONObject = JSONObject()
            obj.put("errorCode", errorCode.toString())
            obj.put("errorMsg", errorMsg)
            obj.put("logType", 2)
            if (!TextUtils.isEmpty(customDescribe)) {
                obj.put("customDescribe", customDescribe)
            }
            report(obj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 上报
     */
    fun report(reportValue: JSONObject) {
        if (isDisabled()) {
            return
        }
        // This mutates the caller's object by adding perfStatType.
        reportValue.put("perfStatType", 11)
        val log = reportValue.toString()
        MDLog.i("beauty-mmfile", log)
        MMFileManager.writeLog(log)
        // Set only after a write is attempted; it stays false while every report is skipped.
        logged = true
    }

    /**
     * Whether [report] has written a log in this process.
     */
    fun hasLogged(): Boolean = logged

    fun isDisabled(): Boolean {
        // Both entry points check this, so calling report directly is gated too.
        return !BeautyConfig.objectSwitch.get(null)
    }
}
