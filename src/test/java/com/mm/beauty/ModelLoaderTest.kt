/*
 * Checks that ModelLoader answers exactly once per load. It answers null while no models are
 * offered or one of the three is missing. Once all are offered, or already copied, it answers the
 * three paths under filesDir/models in MODEL_NAMES order.
 */
package com.mm.beauty

import com.mm.beauty.callback.ModelLoadCallback
import com.mm.beauty.loader.ModelLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModelLoaderTest {

    /**
     * Answers must arrive before loadModels returns; single() below then also proves there was
     * exactly one.
     */
    private fun load(): List<Array<String>?> {
        val answers = mutableListOf<Array<String>?>()
        ModelLoader().loadModels(object : ModelLoadCallback {
            override fun onModelsReady(models: Array<String>?) {
                answers.add(models)
            }
        })
        return answers
    }

    @Test
    fun presentDownloadedMissingOrFailed() {
        val models = File(initSdk().filesDir, "models")
        assertNull(load().single())

        offerModels("mmcv_android_fa_model", "mmcv_android_od_model")
        // The facedetect model is left out, so the answer is still null.
        assertNull(load().single())

        offerModels()
        assertEquals(MODEL_NAMES.map { File(models, it).path }, load().single()!!.toList())

        // With the source gone, the files already in filesDir/models still satisfy the load.
        System.clearProperty("resdownloader.source.dir")
        assertEquals(MODEL_NAMES.map { File(models, it).path }, load().single()!!.toList())
    }
}
