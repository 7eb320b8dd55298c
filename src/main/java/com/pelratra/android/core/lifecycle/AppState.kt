/*
 * The two app visibility states that BackgroundDetector posts into AppStateLiveData.
 */
package com.pelratra.android.core.lifecycle

enum class AppState {
    FOREGROUND,
    BACKGROUND
}
