/*
 * Backs one outbound chat message row, exposing its text, attachment settings and a status line as
 * LiveData for data binding. The delivery status drives three things: the status text built by
 * updateTimestamp, where a tap goes in messageClicked, and the long-click result. When a message
 * has both text and an attachment, onBound starts an asynchronous image load and keeps its Picasso
 * target so onUnbound can cancel it. The status line has no value until updateTimestamp is first
 * called, so the owner must call it after creation and after each status change.
 */
package com.pelratra.android.kayakhotels.chat.messages2

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.core.transform.MaxDimensionsTransformation
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.ChatTimestampUpdater
import com.pelratra.android.kayakhotels.chat.media.MediaLoader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * deliveryStatus is mutable and every handler reads it at call time, so reassigning it changes tap
 * and long-press behavior at once, but the status text only after updateTimestamp.
 */
internal class ChatMessageItem(
        var deliveryStatus: MessageDeliveryStatus,
        private val messageContent: CharSequence,
        override val attachmentUrl: String? = null,
        private val imageClickedAction: (String) -> Unit,
) : ChatMessageContent, MediaLoader, ChatTimestampUpdater, BindableItem {

    /**
     * True only for blank text with a non-empty URL, e.g. whitespace-only text plus a URL; it
     * selects the image-only layout and the transformation, and makes onBound skip the image load.
     */
    private val isAttachmentOnly: Boolean = messageContent.isBlank() && !attachmentUrl.isNullOrEmpty()
    /**
     * Set by onBound only for text-plus-attachment messages and kept so onUnbound can cancel that
     * pending load.
     */
    private var imageTarget: Target? = null

    override val formattedTimeStampDeliveryStatus: MutableLiveData<CharSequence> = MutableLiveData()
    /**
     * This same LiveData is passed to loadImageAsyncIntoCharSequence in onBound, together with the
     * original text.
     */
    override val message: MutableLiveData<CharSequence> = MutableLiveData(messageContent)
    /**
     * Reads deliveryStatus when the long press happens; only Error can return true, so for every
     * other status the event is left unconsumed.
     */
    override val longClickListener: View.OnLongClickListener = View.OnLongClickListener {
        deliveryStatus.onLongClickAction()
    }

    /**
     * Only attachment-only messages get a MaxDimensionsTransformation; all other messages get
     * null.
     */
    override val attachmentTransformation: MaxDimensionsTransformation? =
        if (isAttachmentOnly) MaxDimensionsTransformation(120, 120) else null
    override val attachmentPlaceholderResource: Int =
        R.drawable.ic_chat_image_placeholder

    /**
     * Picks the largest unit with at least one whole elapsed unit, since ChronoUnit.between
     * truncates. Example: posted 1 day 23 hours ago gives yearsDiff 0, monthsDiff 0 and daysDiff
     * 1, so the days plural is used with quantity 1. A timestamp under a minute old, or one in the
     * future where every difference is zero or negative, falls through to the seconds string.
     */
    private fun formatTimestamp(context: Context, timeStamp: LocalDateTime): CharSequence {
        val now = LocalDateTime.now()
        val yearsDiff = ChronoUnit.YEARS.between(timeStamp, now)
        val monthsDiff = ChronoUnit.MONTHS.between(timeStamp, now)
        val daysDiff = ChronoUnit.DAYS.between(timeStamp, now)
        val hoursDiff = ChronoUnit.HOURS.between(timeStamp, now)
        val minutesDiff = ChronoUnit.MINUTES.between(timeStamp, now)

        return when {
            // toInt only picks the plural form; the Long itself is the format argument.
            yearsDiff > 0 -> context.resources.getQuantityString(
                R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_YEARS,
                yearsDiff.toInt(),
                yearsDiff
            )
            monthsDiff > 0 -> context.resources.getQuantityString(
                R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MONTHS,
                monthsDiff.toInt(),
                monthsDiff
            )
            daysDiff > 0 -> context.resources.getQuantityString(
                R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_DAYS,
                daysDiff.toInt(),
                daysDiff
            )
            hoursDiff > 0 -> context.resources.getQuantityString(
                R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_HOURS,
                hoursDiff.toInt(),
                hoursDiff
            )
            minutesDiff > 0 -> context.resources.getQuantityString(
                R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MINUTES,
                minutesDiff.toInt(),
                minutesDiff
            )
            else -> {
                context.getString(R.string.KAYAK_HOTELS_TIMESTAMP_INBOUND_DIFFERENCE_SECONDS)
            }
        }
    }

    /**
     * Maps each status to its status-line text: fixed strings for the pending and acknowledged
     * states, a relative age for Delivered, and for both error states a string built by
     * StringUtils with the red warning drawable and color.
     */
    private fun formatTimestampDeliveryStatus(context: Context): CharSequence? {
        // Copying into a local lets the when smart-cast status for Delivered, since deliveryStatus
        // is a mutable property.
        return when (val status = deliveryStatus) {
            is MessageDeliveryStatus.ToBeSent ->
                context.getString(R.string.KAYAK_HOTELS_OUTBOUND_MESSAGE_STATUS_TO_BE_SENT)
            is MessageDeliveryStatus.Sending ->
                context.getString(R.string.KAYAK_HOTELS_OUTBOUND_MESSAGE_STATUS_SENDING)
            is MessageDeliveryStatus.Delivered ->
                formatTimestamp(context, status.timeStamp)
            is MessageDeliveryStatus.Error ->
                StringUtils.replaceArgumentWithCenteredDrawable(
                    context,
                    R.string.KAYAK_HOTELS_OUTBOUND_MESSAGE_STATUS_ERROR,
                    R.drawable.ic_warning_circle_brand_red,
                    R.color.brand_red,
                    false
                )
            is MessageDeliveryStatus.AcknowledgementError ->
                StringUtils.replaceArgumentWithCenteredDrawable(
                    context,
                    R.string.KAYAK_HOTELS_OUTBOUND_MESSAGE_STATUS_ACKNOWLEDGEMENT_ERROR,
                    R.drawable.ic_warning_circle_brand_red,
                    R.color.brand_red,
                    false
                )
            is MessageDeliveryStatus.Acknowledged ->
                context.getString(R.string.KAYAK_HOTELS_OUTBOUND_MESSAGE_STATUS_ACKNOWLEDGED)
        }
    }

    /**
     * Error states take priority: a tap on a failed message runs the status's handler with its
     * queued message id even when an attachment exists. Otherwise a tap opens the attachment URL,
     * and does nothing when there is none.
     */
    override fun messageClicked() {
        when (deliveryStatus) {
            is MessageDeliveryStatus.AcknowledgementError,
            is MessageDeliveryStatus.Error -> {
                deliveryStatus.onClickAction()
            }
            else -> {
                if (!attachmentUrl.isNullOrEmpty()) {
                    imageClickedAction.invoke(attachmentUrl)
                }
            }
        }
    }

    /**
     * The layout is fixed at construction through isAttachmentOnly; both layouts bind this item to
     * the model variable.
     */
    override fun getBindingGenerator(): BindingGenerator = BindingGenerator(
            if (isAttachmentOnly) {
                R.layout.view_kayak_hotels_chat_outbound_message_only_image
            } else {
                R.layout.view_kayak_hotels_chat_outbound_message
            },
            BR.model,
        )

    override fun onBound(itemView: View, itemPosition: Int) {
        // Image-only messages are skipped here; text-plus-attachment messages start an
        // asynchronous load using this view's context.
        if (!attachmentUrl.isNullOrEmpty() && !isAttachmentOnly) {
            imageTarget = loadImageAsyncIntoCharSequence(
                itemView.context,
                message,
                messageContent,
                attachmentUrl
            )
        }
    }

    override fun onUnbound() {
        // Items that never started a load have nothing to cancel; otherwise the load started in
        // onBound is cancelled when the view is unbound.
        imageTarget?.let {
            Picasso.get().cancelRequest(it)
        }
    }
    /**
     * Sets LiveData.value directly, so it must run on the main thread; calling it again refreshes
     * the relative age of Delivered messages.
     */
    override fun updateTimestamp(context: Context) {
        val updatedTimestamp = formatTimestampDeliveryStatus(context)
        formattedTimeStampDeliveryStatus.value = updatedTimestamp
    }
}
