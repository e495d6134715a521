/*
 * Every key gets false, null included. initSdk installs this provider as the object switch.
 */
package com.mm.beauty.defaults

import com.mm.beauty.switcher.SwitchProvider

/**
 * Answers false, so logging stays off until a caller sets a switch.
 */
class DefaultSwitchProvider : SwitchProvider<Any, Boolean> {
    override fun get(key: Any?): Boolean = false
}
