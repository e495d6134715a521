package com.mm.beauty.factory

import com.mm.beauty.filter.StickerAdjustExtFilter

/**
 * 高级美颜原子滤镜
 */
class ProfessionalFilterFactory(mStickerAdjustExtFilter: StickerAdjustExtFilter):FilterFactory {
}
