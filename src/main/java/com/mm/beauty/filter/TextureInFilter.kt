/*
 * A filter that only records the id of the last texture sent to it and never draws or forwards
 * that texture.
 */
package com.mm.beauty.filter

import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 纹理输入滤镜
 * 用于记录接收到的纹理ID
 */
class TextureInFilter : BasicFilter() {

    // 当前纹理ID
    var textureId: Int = texture_in

    override fun newTextureReady(
        textureId: Int,
        source: GLTextureOutputRenderer?,
        isNew: Boolean
    ) {
        // Overwrites the value that was copied from texture_in when the filter was built.
        this.textureId = textureId
    }
}
