/*
 * Converts guide book entries into detail-list items. A note item takes its creator name and
 * avatar from the enclosing guide. A place item fills missing optional fields with defaults.
 */
package com.pelratra.android.guides.ui.details.models

import android.content.Context
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.toViewType

/**
 * A missing description becomes an empty string, while the avatar URL may stay null.
 */
fun GuideBookEntry.toNoteItem(context: Context, guideBook: Guide, presentAvatar: Boolean) = GuideDetailNoteItem(
        id = id,
        description = description ?: "",
        creatorAvatarUrl = guideBook.creatorDetails?.profileImageUrl,
        creatorName = guideBook.creator.getName(context),
        shouldPresentAvatar = presentAvatar
)

/**
 * Throws NullPointerException if placeType or its type is null. Missing coordinates become 0.0,
 * and only the first photo's URL is used.
 */
fun GuideBookEntry.toPlaceItem() = GuideDetailPlaceItem(
        id = id,
        address = placeAddress?.address ?: "",
        lat = placeAddress?.latLng?.lat ?: 0.0,
        lng = placeAddress?.latLng?.lon ?: 0.0,
        description = description ?: "",
        name = placeName ?: "",
        icon = placeType?.type!!.toViewType().icon,
        pin = placeType!!.type.toViewType().pin,
        pinSelected = placeType!!.type.toViewType().pinSelected,
        placeTypeLabel = placeType!!.type.toViewType().label,
        imageUrl = placePhotos?.getOrNull(0)?.url,
        placeType = placeType!!.type.toViewType(),
        placeSource = placeReference?.placeSource
)
