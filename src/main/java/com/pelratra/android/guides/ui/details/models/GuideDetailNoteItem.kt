/*
 * Note row in the detail list: the entry text, the creator's name, an optional avatar URL, and
 * whether to show the avatar.
 */
package com.pelratra.android.guides.ui.details.models

data class GuideDetailNoteItem(override val id: String,
                               val description: String,
                               val creatorAvatarUrl: String?,
                               val creatorName: String,
                               val shouldPresentAvatar: Boolean) : GuideDetailItem(id)
