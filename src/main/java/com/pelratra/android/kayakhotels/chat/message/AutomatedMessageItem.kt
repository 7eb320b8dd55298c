/*
 * Adapter item for an automated inbound chat message with fixed text, bound as the model variable
 * of its layout. formattedTimeStamp shows the message's relative age but changes only when
 * updateTimestamp is called. An author image or an author initial is shown, depending on whether
 * an initial is present.
 */
package com.pelratra.android.kayakhotels.chat.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.kayakhotels.BindingIds
import com.pelratra.android.kayakhotels.KayakHotelsResources
import com.pelratra.android.kayakhotels.chat.ChatTimestampUpdater
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class AutomatedMessageItem(
    val authorImage: String? = null,
    private val timeStamp: LocalDateTime,
    val authorInitial: String? = null,
    authorName: String = "",
    val message: CharSequence
) : AdapterItem,
    ChatTimestampUpdater {

    val authorInitialVisible: Boolean
    val authorImageVisible: Boolean
    /**
     * This stays empty until the first updateTimestamp call, and a caller must call it again to
     * refresh the age text.
     */
    val formattedTimeStamp = MutableLiveData<CharSequence>()
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            layout = KayakHotelsResources.Layout2.view_kayak_hotels_chat_inbound_automated_message,
            variableId = BindingIds.model
        )

    /**
     * This is the shared instance from getInstance. A TextView needs a movement method like this
     * for link spans to react to taps.
     */
    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()

    @DrawableRes
    val authorPlaceholder = KayakHotelsResources.Drawables.ic_kayak_hotels_chat_inbound_anonymous
    val authorContentDescription: String = authorName

    val author = authorName

    init {
        // The image is used only when the initial is null or empty, and the two flags are always
        // opposite.
        authorImageVisible = authorInitial.isNullOrEmpty()
        authorInitialVisible = authorImageVisible.not()
    }

    override fun updateTimestamp(context: Context) {
        formattedTimeStamp.value = formatTimestamp(context)
    }

    /**
     * Picks the largest unit, from years down to minutes, with a whole count above zero. Counts
     * are complete units, so 1 day 23 hours gives 1 day; 90 minutes gives HOURS = 1 and the hours
     * plural with 1. Under a minute, or a future timestamp whose counts are negative, falls
     * through to the seconds string.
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
                // toInt picks the plural form, and the Long fills the format argument.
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
