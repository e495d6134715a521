/*
 * Empty marker interface; it declares no members.
 */
package com.mm.beauty.callback

interface BeautyExtraMarker
