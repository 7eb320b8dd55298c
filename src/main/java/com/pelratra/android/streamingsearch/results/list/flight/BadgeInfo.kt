/*
 * Badge contract: Int resource ids for text and colours, plus visibility.
 */
package com.pelratra.android.streamingsearch.results.list.flight

interface BadgeInfo {

    val badgeText: Int

    val badgeBackgroundColor: Int

    val badgeTextColor: Int

    val isVisible: Boolean
}
