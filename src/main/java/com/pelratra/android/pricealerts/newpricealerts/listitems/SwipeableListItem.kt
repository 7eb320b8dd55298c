/*
 * Defines the swipe state and the cancel and delete handlers a swipeable list row exposes.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

interface SwipeableListItem {

    var currentDx: Float
    var isSwiped: Boolean

    val deleteSubtitleText: String
    val foregroundTranslationX: Float

    fun onCancelButtonClicked()
    fun onDeleteButtonClicked()
}
