package com.cosmos.beauty.model

import com.mm.beauty.level.BeautyLevel

/**
 * SDK 初始化配置
 */
class BeautySDKInitConfig(
    val appid: String,
    val uid: String,
    val userVersionName: String,
    val userVersionCode: Int,
    val beautyLevel: BeautyLevel
)
