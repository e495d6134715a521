/*
 * Adapter built from a mask module that implements the sticker filter's callback interface without
 * overriding anything.
 */
package com.mm.beauty.mask

import com.mm.beauty.filter.StickerAdjustExtFilter

class MaskAdapter(maskModuleImpl: MaskModuleImpl): StickerAdjustExtFilter.FilterCallback {
}
