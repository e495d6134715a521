/*
 * Gives the caller the file paths of three MMCV models, downloading them first when needed. Paths
 * are always reported in the order fa, facedetect, od. A null array tells the caller that loading
 * failed.
 */
package com.mm.beauty.loader

import com.cosmos.mdlog.MDLog
import com.immomo.resdownloader.ResourceCallbackAdapter
import com.immomo.resdownloader.manager.ModelResourceManager
import com.mm.beauty.callback.ModelLoadCallback
import java.io.File

/**
 * MMCV模型加载器
 */
class ModelLoader {

    fun loadModels(callback: ModelLoadCallback?) {
        // Each lookup may return null. The existence check below treats null the same as a missing
        // file.
        val faceAlignFile = getResource("mmcv_android_fa_model")
        val faceDetectFile = getResource("mmcv_android_facedetect_model")
        val odFile = getResource("mmcv_android_od_model")

        // 检查所有模型是否已存在
        if (isModelsExist(faceAlignFile, faceDetectFile, odFile)) {
            // The !! calls cannot throw here, because isModelsExist returns true only when all
            // three files are non-null and exist.
            callback?.onModelsReady(
                arrayOf(
                    faceAlignFile!!.absolutePath,
                    faceDetectFile!!.absolutePath,
                    odFile!!.absolutePath
                )
            )
            // Returning early means no download starts when every model is already on disk.
            return
        }

        // 需要下载新模型
        ModelResourceManager.getInstance().loadSource(
            ModelLoadAdapter(callback),
            arrayOf(
                "mmcv_android_fa_model",
                "mmcv_android_facedetect_model",
                "mmcv_android_od_model"
            )
        )
    }

    private fun getResource(modelName: String) =
        ModelResourceManager.getInstance().getResource(modelName)

    private fun isModelsExist(
        faceAlignFile: File?,
        faceDetectFile: File?,
        odFile: File?
    ): Boolean {
        // All three files must be present. If even one is null or missing, all three are
        // downloaded again.
        return faceDetectFile?.exists() == true &&
               faceAlignFile?.exists() == true &&
               odFile?.exists() == true
    }

    /**
     * An inner class, so its callbacks can reuse the outer getResource and isModelsExist.
     */
    private inner class ModelLoadAdapter(
        private val callback: ModelLoadCallback?
    ) : ResourceCallbackAdapter() {

        override fun onSuccess() {
            // With a null callback, onSuccess does nothing: it neither checks the files nor logs.
            callback?.let {
                val faceAlignFile = getResource("mmcv_android_fa_model")
                val faceDetectFile = getResource("mmcv_android_facedetect_model")
                val odFile = getResource("mmcv_android_od_model")

                // A reported success is checked again against the files on disk. If any file is
                // still absent, the caller gets null.
                if (this@ModelLoader.isModelsExist(faceAlignFile, faceDetectFile, odFile)) {
                    it.onModelsReady(arrayOf(
                        faceAlignFile!!.absolutePath,
                        faceDetectFile!!.absolutePath,
                        odFile!!.absolutePath
                    ))
                } else {
                    it.onModelsReady(null)
                    MDLog.e("CVCENTER_", "MMCV模型加载失败")
                }
            }
        }

        override fun onFailed(errorMessage: String?) {
            // The error message is ignored, and the caller sees only null.
            callback?.onModelsReady(null)
        }
    }
}
