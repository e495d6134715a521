/*
 * Lets a module put its filters into a render chain and take them out again.
 */
package com.cosmos.beauty.module

import com.mm.beauty.chain.FilterChainOperator

/**
 * 可注册到渲染链的模块
 */
interface IModule {
    fun innerChainAdd(filterChainModifyOperator: FilterChainOperator)

    fun innerChainRemove(filterChainModifyOperator: FilterChainOperator)
}
