package com.pelratra.android.appbase.ui

/**
 * Defines the general set of responsibilities for classes associated with a user interface.
 */
interface UiContract
