/*
 * Singleton listener for the sticker filter whose body declares nothing.
 */
package com.mm.beauty.mask

import com.mm.beauty.filter.StickerAdjustExtFilter

object MaskListener: StickerAdjustExtFilter.FilterListener {

}
