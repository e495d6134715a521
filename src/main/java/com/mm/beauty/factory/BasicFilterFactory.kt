package com.mm.beauty.factory

import com.mm.beauty.filter.StickerAdjustExtFilter

/**
 * 初级美颜原子滤镜
 */
class BasicFilterFactory(mStickerAdjustExtFilter: StickerAdjustExtFilter): FilterFactory {
}
