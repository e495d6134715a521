/*
 * Singleton that inherits the beauty-level holder's state and adds no members of its own.
 */
package com.mm.beauty.base

import com.mm.beauty.pipeline2.BeautyLevelHolder

object DefaultFilterNode:BeautyLevelHolder()  {
}
