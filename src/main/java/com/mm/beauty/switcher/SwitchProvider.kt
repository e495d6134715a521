/*
 * As a fun interface, it accepts lambdas such as SwitchProvider { true }.
 */
package com.mm.beauty.switcher

/**
 * 开关回调，按 key 查询开关值
 */
fun interface SwitchProvider<K, V> {
    fun get(key: K?): V
}
