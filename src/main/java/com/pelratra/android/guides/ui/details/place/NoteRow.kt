/*
 * Turns one note item into a list row whose values are read by a data-bound layout chosen by the
 * caller, exposing the note text, creator details and avatar styling.
 */
package com.pelratra.android.guides.ui.details.place

import android.view.View
import androidx.annotation.LayoutRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.ui.details.models.GuideDetailNoteItem

internal class NoteRow(
    item: GuideDetailNoteItem,
    val openNoteAction: (String) -> Unit,
    @LayoutRes private val layoutId: Int,
    val roadTripViewBottomMargin: Int = 0,
    val roadTripBottomVerticalLineVisible: Boolean = false,
) : DetailRow<GuideDetailNoteItem>(item) {

    val content = item.description
    val avatarUrl = item.creatorAvatarUrl
    val name = item.creatorName
    /**
     * Takes the creator name's first character in upper case, so "ana" gives "A"; the name must
     * not be empty, because first() throws on an empty string.
     */
    val firstLetter = item.creatorName.first().uppercaseChar().toString()
    /**
     * INVISIBLE rather than GONE, so a hidden avatar still takes up its space in the layout.
     */
    val shouldPresentAvatar = if (item.shouldPresentAvatar) View.VISIBLE else View.INVISIBLE
    val avatarTransformation = ProfilePictureTransformation()

    override val id: String get() = item.id
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(layout = layoutId, variableId = GuideBindingIds.model)
}
