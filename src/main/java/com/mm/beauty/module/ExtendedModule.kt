package com.mm.beauty.module

import com.cosmos.beauty.module.IModule

/**
 * 扩展的 Module 模块
 */
interface ExtendedModule : IModule
