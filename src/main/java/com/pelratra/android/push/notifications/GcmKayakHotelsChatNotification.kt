/*
 * Handles a chat-message push for a trip event. buildNotification ignores the image arguments. It
 * asks the chat repository to refresh that event's messages from the server, and posts a system
 * notification only when messaging is enabled and the repository reports that event's chat as not
 * alive. Display creates the chat channel on Android O and later, or applies sound, priority,
 * vibration and lights directly on older versions. It then builds a messaging-style notification
 * whose tap opens Splash with the event id, and whose dismissal goes through the shared delete
 * intent. Notifications are posted under the sender label as tag with a fixed id.
 */
package com.pelratra.android.push.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.Splash
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.kayakhotels.chat.domain.ChatAuthor
import com.pelratra.android.kayakhotels.chat.domain.ChatAuthorType
import com.pelratra.android.kayakhotels.chat.domain.ChatAttachment
import com.pelratra.android.kayakhotels.chat.model.ChatRepository
import com.pelratra.android.push.NotificationChannelType
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction
import java.time.Instant
import org.koin.java.KoinJavaComponent

data class GcmKayakHotelsChatNotification @JvmOverloads constructor(

    @SerializedName("eventId")
    val eventId: String = "",

    @SerializedName("confirmationCode")
    val confirmationCode: String = "",

    @SerializedName("attachments")
    val attachments: List<ChatAttachment>? = null,

    @SerializedName("author")
    val author: ChatAuthor = ChatAuthor(),

    @SerializedName("id")
    val id: String = "",

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("body")
    val body: String = "",
) : BaseGcmNotification() {

    override fun buildNotification(
        context: Context,
        imageBitmap: Bitmap?,
        largeIconBitmap: Bitmap?,
    ) {
        val chatRepository = KoinJavaComponent.get<ChatRepository>(ChatRepository::class.java)
        val appConfig = KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java)
        // The refresh runs whether or not a notification ends up being shown.
        chatRepository.refreshEventMessagesFromServer(eventId)
        // Both conditions must hold. With the feature off, or the chat alive for this event,
        // nothing is posted.
        if (appConfig.Feature_Kayak_Hotels_Messaging() && !chatRepository.isChatAliveForTripEventId(eventId)) {
            displaySystemNotification(context)
        }
    }

    private fun createNotificationChannel(
        context: Context,
    ) {
        // Channels exist only from O on. Below that, this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            val channelType = CHANNEL

            // An existing channel is left as is, so importance, lights and vibration apply only
            // when the channel is first created. A null manager also skips creation.
            if (notificationManager != null &&
                notificationManager.getNotificationChannel(channelType.getId(context)) == null) {

                val notificationChannel = NotificationChannel(
                    channelType.getId(context),
                    channelType.getName(context),
                    channelType.importanceLevel,
                )

                if (channelType.importanceLevel == NotificationManager.IMPORTANCE_MAX) {
                    notificationChannel.lightColor = Color.RED
                    notificationChannel.enableVibration(true)
                    notificationChannel.enableLights(true)
                }

                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    private fun displaySystemNotification(context: Context) {
        // Used both as the title and as the notify tag. A null author name becomes an empty string
        // inside the label.
        val sender = context.getString(R.string.KAYAK_HOTELS_NOTIFICATION_LABEL, author.authorName ?: "")
        // The message text is preferred over body. Since body defaults to "", the message is never
        // null.
        val messageText = text ?: body
        val logoDrawable = context.getDrawable(R.drawable.ic_notification)
        val logoBitmap = (logoDrawable as BitmapDrawable).bitmap
        // The key may be null while the name falls back to "", since only setName gets the
        // fallback.
        val person = Person.Builder()
            .setBot(author.authorType == ChatAuthorType.KAYAK_BOT)
            .setKey(author.authorName)
            .setName(author.authorName ?: "")
            .build()

        @Suppress("DEPRECATION")
        val messagingStyle = NotificationCompat.MessagingStyle(person)
            .addMessage(messageText, Instant.now().toEpochMilli(), person)

        val notificationChannel = CHANNEL
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannel.getId(context))

        // On O and later the channel decides the sound. Older versions set it on the builder, and
        // only when the channel type has one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        } else {
            notificationChannel.sound?.let {
                notificationBuilder.setSound(it)
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.priority = notificationChannel.priorityLevel
            if (notificationChannel.importanceLevel == NotificationManager.IMPORTANCE_MAX) {
                // The pattern starts with a delay. These five values mean wait 1 s, vibrate 1 s,
                // pause 1 s, vibrate 1 s, pause 1 s. The lights blink red, 1 s on and 3 s off.
                notificationBuilder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                notificationBuilder.setLights(Color.RED, 1000, 3000)
            }
        }

        notificationBuilder
            .setContentTitle(sender)
            .setLargeIcon(logoBitmap)
            .setSmallIcon(R.drawable.ic_chat_blue)
            .setStyle(messagingStyle)
            .setAutoCancel(true)

        val notificationIntent = Intent(context, Splash::class.java)
            .apply {
                action = "com.pelratra.android.intent.action.ACTION_KAYAK_HOTELS_CHAT"
                putExtra("KayakHotelsChatActivity.EXTRA_TRIP_EVENT_ID", eventId)
            }
        // Adds the shared tracking and payload extras, so a tap is attributed to this push.
        addExtrasToOpenIntent(notificationIntent, eventTrackerAction)
        // The request code is derived from eventId, so each event gets its own content
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes only that event's extras.
        notificationBuilder.setContentIntent(
            TaskStackBuilder.create(context)
                .addNextIntent(notificationIntent)
                .getPendingIntent(
                    eventId.hashCode(),
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
        )

        // Only the tracking action is passed, so url, assigned XP and vertical go out as null
        // extras.
        notificationBuilder.setDeleteIntent(getDeleteIntent(context, eventTrackerAction))

        val notification = notificationBuilder.build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android replaces a notification with the same tag and id. Two messages from author A
        // leave one notification, while messages from A and B show two.
        notificationManager.notify(sender, notificationID, notification)

        // Logged only after notify, so it counts posted notifications, not received pushes.
        logNotificationCreated(eventTrackerAction)
    }

    companion object {
        /**
         * The payload type value that selects this class.
         */
        const val GCM_TYPE = "kayakhotelsincomingchat"
        private val eventTrackerAction = PushAction.KAYAK_HOTELS_CHAT
        private val CHANNEL = NotificationChannelType.CHANNEL_CHAT
        private const val notificationID = 13
    }
}
