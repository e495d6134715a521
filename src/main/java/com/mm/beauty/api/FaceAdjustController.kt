package com.mm.beauty.api

/**
 * Marker for the per-frame face adjustment that a beauty module is handed.
 */
interface FaceAdjustController
