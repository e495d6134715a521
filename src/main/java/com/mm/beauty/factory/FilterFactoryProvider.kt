/*
 * Picks the atomic filter factory that matches the beauty level held by this singleton, handing
 * the same sticker filter to either factory.
 */
package com.mm.beauty.factory

import com.mm.beauty.level.BeautyLevel
import com.mm.beauty.pipeline2.BeautyLevelHolder
import com.mm.beauty.filter.StickerAdjustExtFilter

/**
 * 获取美颜等级对应的原子滤镜工厂
 */
object FilterFactoryProvider: BeautyLevelHolder() {

    fun createFilter(mStickerAdjustExtFilter: StickerAdjustExtFilter):FilterFactory{
        // Only an exact match with the professional level's value selects the professional
        // factory; every other value falls back to basic.
        return if (level == BeautyLevel.LEVEL_PROFESSIONAL.value){
            ProfessionalFilterFactory(mStickerAdjustExtFilter)
        }else{
            BasicFilterFactory(mStickerAdjustExtFilter)
        }
    }
}
