/*
 * Marker interface; BeautyModule casts its operators to concrete groups.
 */
package com.mm.beauty.chain

interface FilterChainOperator
