/*
 * Computes the banner text once, at construction, from a Context that is not kept afterwards. A
 * count above zero shows a plural unread count and the first message; otherwise the invite title
 * and subtitle strings are shown.
 */
package com.pelratra.android.kayakhotels.chat.banner

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.binding2.TextViewBindings
import com.pelratra.android.kayakhotels.KayakHotelsResources
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity

/**
 * Banner item that shows the unread message count or a chat invite, and opens the chat when clicked.
 */
class InviteBannerItem(
    override val authorImage: String? = null,
    authorName: String = "",
    override val unreadMessageCount: Int,
    firstMessage: CharSequence?,
    val tripEventId: String,
    context: Context
) : BannerItem {

    /**
     * This uses the same "> 0" test that picks the text below, so zero or a negative count hides
     * the dot and shows the invite.
     */
    override val isRedDotVisible: Boolean = unreadMessageCount > 0
    override val messageCount: String
    override val messageBrief: CharSequence

    @DrawableRes
    override val authorPlaceholder: Int = KayakHotelsResources.Drawables.ic_kayak_hotels_chat_inbound_anonymous

    override val authorContentDescription: String = authorName

    init {
        // Example: with 3 unread, the plural resource is formatted with 3, once as the quantity
        // and once as the argument; with 0, the invite title is used.
        messageCount = if (unreadMessageCount > 0) {
            val unreadMessagesPlaceholder =
                KayakHotelsResources.Plurals.KAYAK_HOTELS_UNREAD_MESSAGES_COUNT
            context.resources.getQuantityString(
                unreadMessagesPlaceholder,
                unreadMessageCount,
                unreadMessageCount
            )
        } else {
            context.getString(
                KayakHotelsResources.Strings.KAYAK_HOTELS_CHAT_BANNER_INVITE_TITLE
            )
        }

        // Only the invite subtitle goes through escaped-unicode processing; firstMessage is used
        // as given.
        var brief = if (unreadMessageCount > 0) firstMessage else
            TextViewBindings.processTextWithEscapedUnicode(
                context.getString(KayakHotelsResources.Strings.KAYAK_HOTELS_CHAT_BANNER_INVITE_SUBTITLE)
            )

        // A null or blank brief, such as a null firstMessage with 2 unread, becomes an empty
        // string, so messageBrief is never null.
        if (brief.isNullOrBlank()) {
            brief = ""
        }
        messageBrief = brief
    }

    override fun onClicked(view: View) {
        val context = view.context
        // The constructor's context is not stored, so the clicked view's context builds and starts
        // the chat intent for tripEventId.
        val intent = KayakHotelsChatActivity.createIntent(context, tripEventId)
        view.context.startActivity(intent)
    }
}
