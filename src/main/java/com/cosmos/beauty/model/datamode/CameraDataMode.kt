package com.cosmos.beauty.model.datamode

/**
 * 相机数据
 */
class CameraDataMode(val isFrontCamera: Boolean) : SourceDataMode
