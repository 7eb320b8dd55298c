/*
 * Defines the three row types of the trip-note list, each with the DiffItem rules DiffUtil uses to
 * match and compare rows.
 */
package com.pelratra.android.trips.notes.model

import com.pelratra.android.common.uicomponents.diff.ListDiffCallback.DiffItem

sealed class TripNoteListItem : DiffItem {

    data class LinkItem(
        val imageUrl: String?,
        val url: String?,
        val title: String?,
        val description: String?,
        val position: Int,
        val isEditable: Boolean = false
    ) : TripNoteListItem() {
        override fun isContentTheSame(other: DiffItem?) = this == other
        /**
         * Links are matched by position alone, so a different link moved into position 2 counts as
         * the old item with changed content.
         */
        override fun isItemTheSame(other: DiffItem?) = other is LinkItem && position == other.position
    }

    data class PlaceItem(
        val name: String?,
        val address: String?,
        val placeId: String?,
        val isEditable: Boolean = false
    ) : TripNoteListItem() {
        override fun isContentTheSame(other: DiffItem?) = this == other
        /**
         * Places are matched by placeId, so two places that both have a null placeId count as the
         * same item.
         */
        override fun isItemTheSame(other: DiffItem?) = other is PlaceItem && placeId == other.placeId
    }

    data class LoadingLinkItem(
        val url: String?
    ) : TripNoteListItem() {
        override fun isContentTheSame(other: DiffItem?) = true
        /**
         * Any two loading rows count as the same item with equal content, so a changed url causes
         * no rebind.
         */
        override fun isItemTheSame(other: DiffItem?) = other is LoadingLinkItem
    }
}
