package com.mm.beauty.factory

/**
 * 原子滤镜builder
 */
interface FilterFactory {
}
