package com.cosmos.beauty.model.datamode

/**
 * 帧数据来源
 */
interface SourceDataMode
