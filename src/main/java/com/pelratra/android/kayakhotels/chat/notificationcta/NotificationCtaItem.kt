/*
 * Backs a chat row that asks the user to enable notifications for a given hotel. It forwards the
 * enable and dismiss taps to lambdas supplied by the owner, and binds itself to its layout as the
 * model variable.
 */
package com.pelratra.android.kayakhotels.chat.notificationcta

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R

internal class NotificationCtaItem(
    context: Context,
    hotelName: CharSequence,
    private val onEnableNotificationAction: () -> Unit,
    private val onDismissCTAAction: () -> Unit
) : NotificationCtaCallbacks, AdapterItem {

    /**
     * Formatted once at construction with hotelName as the string argument, so the text won't
     * follow later resource or name changes.
     */
    override val ctaMessage: CharSequence =
        context.getString(R.string.KAYAK_HOTELS_NOTIFICATION_CTA_MESSAGE, hotelName)

    override fun onDismissCTAClicked() = onDismissCTAAction()

    override fun onEnableNotificationsClicked() = onEnableNotificationAction()

    override fun getBindingGenerator(): BindingGenerator = BindingGenerator(
            R.layout.view_kayak_hotels_chat_notification_cta_message,
            BR.model
        )
}
