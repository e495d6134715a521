/*
 * Holds process-wide volatile switches; stringSwitch may stay null, which BeautyModule treats as
 * disabling built-in beauty.
 */
package com.mm.beauty.config

import com.mm.beauty.switcher.SwitchProvider
import com.mm.beauty.defaults.DefaultSwitchProvider

object BeautyConfig {
    /**
     * 回调，用于获取各种配置信息
     */
    @Volatile
    var stringSwitch: SwitchProvider<String, Boolean>? = null
    @Volatile
    var objectSwitch: SwitchProvider<Any, Boolean> = DefaultSwitchProvider()
}
