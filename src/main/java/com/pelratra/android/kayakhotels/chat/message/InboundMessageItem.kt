/*
 * Adapter item for an inbound chat message that may carry an image attachment. Binding starts a
 * Picasso load that rewrites the message LiveData, first with the placeholder and then with the
 * image; unbinding cancels that load through the kept Target. Clicking a message with an
 * attachment passes its URL to the injected action. The timestamp text is recomputed only when
 * updateTimestamp runs.
 */
package com.pelratra.android.kayakhotels.chat.message

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.kayakhotels.BindingIds
import com.pelratra.android.kayakhotels.KayakHotelsResources
import com.pelratra.android.kayakhotels.chat.ChatTimestampUpdater
import com.pelratra.android.kayakhotels.chat.media.MediaLoader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Item that displays an inbound chat message, optionally with an image attachment.
 *
 * @see KayakHotelsResources.Layout2.view_kayak_hotels_chat_inbound_message
 */
class InboundMessageItem(
    override val authorImage: String? = null,
    authorName: String = "",
    private val timeStamp: LocalDateTime,
    private val messageContent: CharSequence,
    override val attachmentUrl: String? = null,
    private val imageClickedAction: (String) -> Unit,
    override val authorInitial: String? = null
) : MessageViewModel, MediaLoader, BindableItem, ChatTimestampUpdater {

    override val authorInitialVisible: Boolean
    override val authorImageVisible: Boolean
    override val formattedTimeStamp = MutableLiveData<CharSequence>()
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            layout = KayakHotelsResources.Layout2.view_kayak_hotels_chat_inbound_message,
            variableId = BindingIds.model
        )

    /**
     * This starts as plain text. Each load builds its span from messageContent, not from this
     * value, so rebinding replaces the image instead of stacking another in front.
     */
    override val message: MutableLiveData<CharSequence> = MutableLiveData(messageContent)
    /**
     * Kept so that onUnbound can cancel the matching request; each bind with an attachment
     * overwrites it.
     */
    private var imageTarget: Target? = null

    @DrawableRes
    override val authorPlaceholder = KayakHotelsResources.Drawables.ic_kayak_hotels_chat_inbound_anonymous
    override val author: String = authorName
    override val authorContentDescription = author

    init {
        // The image is used only when the initial is null or empty, and the two flags are always
        // opposite.
        authorImageVisible = authorInitial.isNullOrEmpty()
        authorInitialVisible = authorImageVisible.not()
    }

    override fun updateTimestamp(context: Context) {
        formattedTimeStamp.value = formatTimestamp(context)
    }

    override fun onBound(itemView: View, itemPosition: Int) {
        // A null or empty URL skips loading, so the message stays plain text.
        attachmentUrl?.let {
            if (it.isNotEmpty()) {
                imageTarget = loadImageAsyncIntoCharSequence(
                    context = itemView.context, message = message,
                    textMessage = messageContent, attachmentUrl = it
                )
            }
        }
    }

    /**
     * Clicks on messages without an attachment do nothing.
     */
    override fun onMessageClicked() {
        attachmentUrl?.let {
            if (it.isNotEmpty()) {
                imageClickedAction(it)
            }
        }
    }

    override fun onUnbound() {
        // Cancelling stops Picasso's callbacks from writing into message after the item is
        // unbound.
        imageTarget?.let { Picasso.get().cancelRequest(it) }
    }

    /**
     * Example: a timestamp 2 months and 10 days old gives YEARS 0 and MONTHS 2, so the months
     * plural with 2 is shown. Anything under a minute, or in the future, gives the seconds string.
     */
    private fun formatTimestamp(context: Context): CharSequence {
        val now = LocalDateTime.now()
        val between: Long = ChronoUnit.YEARS.between(timeStamp, now)
        val between2: Long = ChronoUnit.MONTHS.between(timeStamp, now)
        val between3: Long = ChronoUnit.DAYS.between(timeStamp, now)
        val between4: Long = ChronoUnit.HOURS.between(timeStamp, now)
        val between5: Long = ChronoUnit.MINUTES.between(timeStamp, now)
        return when {
            between > 0 -> {
                context.resources.getQuantityString(
                    KayakHotelsResources.Plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_YEARS,
                    between.toInt(),
                    between
                )
            }
            between2 > 0 -> {
                context.resources.getQuantityString(
                    KayakHotelsResources.Plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MONTHS,
                    between2.toInt(),
                    between2
                )
            }
            between3 > 0 -> {
                context.resources.getQuantityString(
                    KayakHotelsResources.Plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_DAYS,
                    between3.toInt(),
                    between3
                )
            }
            between4 > 0 -> {
                context.resources.getQuantityString(
                    KayakHotelsResources.Plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_HOURS,
                    between4.toInt(),
                    between4
                )
            }
            between5 > 0 -> {
                context.resources.getQuantityString(
                    KayakHotelsResources.Plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MINUTES,
                    between5.toInt(),
                    between5
                )
            }
            else -> {
                context.getString(KayakHotelsResources.Strings.KAYAK_HOTELS_TIMESTAMP_INBOUND_DIFFERENCE_SECONDS)
            }
        }
    }
}
