/*
 * Mask module contract that extends the base module interface without adding members.
 */
package com.mm.beauty.mask

import com.cosmos.beauty.module.IModule

interface MaskModule:IModule {
}
