package com.mm.beauty.api

/**
 * Marker for modules whose filter sits inside the chain.
 */
interface InnerChainModule
