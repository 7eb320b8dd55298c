/*
 * Builds cart and provider-row action labels. When the item is added, the added-to-trip string is
 * passed to StringUtils with the checkmark drawable and the disabled-content color for its
 * argument. Otherwise the text is an add or select-room prompt, and the last function picks a book
 * or view string resource.
 */
package com.pelratra.android.cart

import android.content.Context
import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils

fun getActionLabelForCart(
    context: Context,
    isAdded: Boolean,
): CharSequence =
    if (isAdded) {
        StringUtils.replaceArgumentWithCenteredDrawable(
            context,
            R.string.SHOPPING_CART_PROVIDER_ADDED_TO_TRIP,
            R.drawable.ic_checkmark,
            R.color.background_disabled_content,
        )
    } else {
        context.getText(R.string.SHOPPING_CART_PROVIDER_ADD_TO_TRIP)
    }

/**
 * This matches getActionLabelForCart except for the not-added text, which asks the user to select
 * a room.
 */
fun getActionLabelForHotelCart(
    context: Context,
    isAdded: Boolean,
): CharSequence =
    if (isAdded) {
        StringUtils.replaceArgumentWithCenteredDrawable(
            context,
            R.string.SHOPPING_CART_PROVIDER_ADDED_TO_TRIP,
            R.drawable.ic_checkmark,
            R.color.background_disabled_content,
        )
    } else {
        context.getText(R.string.SHOPPING_CART_PROVIDER_SELECT_ROOM)
    }

/**
 * This returns a string resource id rather than text, so the caller must resolve it against a
 * Context.
 */
@StringRes
fun getActionLabel(bookable: Boolean): Int = if (bookable) R.string.DETAILS_PROVIDER_ROW_BOOK else R.string.DETAILS_PROVIDER_ROW_VIEW
