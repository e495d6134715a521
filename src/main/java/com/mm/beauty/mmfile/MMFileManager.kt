/*
 * Sets up the MMFile log library once, on first use of the object. It writes or uploads the
 * mmbeau-sdk log only when objectSwitch returns true. The init block dereferences
 * CosmosBeautySDK.initConfig with !!, so that config must be set before first access. LogUploader
 * wraps the default uploader only to log each upload result.
 */
package com.mm.beauty.mmfile

import com.cosmos.beauty.CosmosBeautySDK
import com.cosmos.mdlog.MDLog
import com.cosmos.mmfile.DefaultMMFileUploader
import com.cosmos.mmfile.MMFileConfig
import com.cosmos.mmfile.MMFileHelper
import com.cosmos.mmfile.MMLogInfo
import com.mm.beauty.config.BeautyConfig
import com.mm.beauty.hex.UserAgentBuilder
import com.mm.mdata.MData
import com.mm.mmutil.app.AppContext
import org.json.JSONObject
import java.util.ArrayList

/**
 * 写日志帮助类
 */
internal object MMFileManager {

    /**
     * This runs on first access, for example when MMFileErrorReporter.report calls writeLog. A
     * null initConfig throws here, and the object then fails to initialise.
     */
    init {
        val mmuid = MData.getMmuid(AppContext.getContext())
        val builder = MMFileConfig.Builder()
                .cacheDir(AppContext.getContext().filesDir.absolutePath)
                .appId(CosmosBeautySDK.initConfig!!.appid)
                .deviceId(mmuid)
                .commonInfo(MMLogInfo(ArrayList<String>(2).apply { add("common") }, JSONObject().apply {
                    // A failure while filling the common info is logged and leaves a partly filled
                    // JSON object, rather than aborting setup.
                    try {
                        put("useragent", UserAgentBuilder.getUserAgent())
                        put("appId", CosmosBeautySDK.initConfig!!.appid)
                        put("deviceId", MData.getMmuid(AppContext.getContext()))
                        put("uid", CosmosBeautySDK.initConfig!!.uid)
                    } catch (th: Throwable) {
                        MDLog.printErrStackTrace("beauty-mmfile", th)
                    }

                }.toString()))
        // This registers the mmbeau-sdk log name used by writeLog and forceUpload, with
        // compression on and encryption off. The install result is only logged, not acted on.
        val success = MMFileHelper.install(builder.logDir(AppContext.getContext().filesDir.absolutePath)
                .uploader(LogUploader(mmuid, mmuid, CosmosBeautySDK.initConfig!!.appid))
                .isCrypt(false)
                .isCompress(true)
                .logUploadStrategy(60 * 60)
                .filePrefix("beautymmlog_").build(), arrayOf("mmbeau-sdk"))
        MDLog.w("beauty-mmfile", "MMFileHelper install:$success")
    }

    /**
     * 写日志
     */
    fun writeLog(body: String) {
        // The switch is checked again here, so callers other than MMFileErrorReporter are gated as
        // well.
        if (BeautyConfig.objectSwitch.get(null)) {
            MMFileHelper.write("mmbeau-sdk", body)
        }
    }

    fun forceUpload() {
        if (BeautyConfig.objectSwitch.get(null)) {
            MMFileHelper.forceUploadMMFile("mmbeau-sdk")
        }
    }

    /**
     * Delegates to DefaultMMFileUploader, logs the boolean result at error level, and returns that
     * result unchanged.
     */
    class LogUploader constructor(rawLogId: String, mmuid: String, appId: String) : DefaultMMFileUploader(mmuid, appId) {
        override fun upload(file: String): Boolean {
            val result = super.upload(file)
            MDLog.e("beauty-mmfile", "upload Log result:%b", result)
            return result
        }
    }
}
