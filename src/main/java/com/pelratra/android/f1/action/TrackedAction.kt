package com.pelratra.android.f1.action

/**
 * Marker interface implemented by some actions.
 */
interface TrackedAction
