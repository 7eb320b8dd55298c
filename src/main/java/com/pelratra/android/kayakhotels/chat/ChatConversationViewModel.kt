/*
 * Runs the chat screen for one trip event: once setup has run, it subscribes to the repository for
 * the event's chat items, suggested messages and sending-window flag. Chat items are mapped into
 * adapter items off the main thread. The mapped messages, the suggestions and an optional
 * notification prompt are merged into the single items list, which is rebuilt whenever any of the
 * three changes. Outgoing text and pictures are queued through the repository, and camera and
 * gallery requests go out as one-shot events and come back through onPhotoTaken and
 * onPhotoSelected. Subscriptions collect in compositeDisposable and end in onCleared, except the
 * ping, which only stopChatScreenPing ends.
 */
package com.pelratra.android.kayakhotels.chat

import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.binding2.TextViewBindings
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.domain.ChatAuthorType
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatSuggestedMessage
import com.pelratra.android.kayakhotels.chat.input.ChatInputViewModel
import com.pelratra.android.kayakhotels.chat.media.MediaLayoutViewModel
import com.pelratra.android.kayakhotels.chat.message.AutomatedMessageItem
import com.pelratra.android.kayakhotels.chat.message.InboundMessageItem
import com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent
import com.pelratra.android.kayakhotels.chat.messages2.ChatMessageItem
import com.pelratra.android.kayakhotels.chat.messages2.MessageDeliveryStatus
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatAutomatedFeedbackMessage
import com.pelratra.android.kayakhotels.chat.model.ChatItem
import com.pelratra.android.kayakhotels.chat.model.ChatRepository
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessage
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedAttachment
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessage
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessageBody
import com.pelratra.android.kayakhotels.chat.model.QueuedMessageStatus
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatTripEventLabel
import com.pelratra.android.kayakhotels.chat.notificationcta.NotificationCtaItem
import com.pelratra.android.kayakhotels.chat.suggestions.SingleSuggestion
import com.pelratra.android.kayakhotels.chat.suggestions.SuggestionList
import com.pelratra.android.kayakhotels.chat.tripindication.CurrentTripIndication
import com.pelratra.android.kayakhotels.chat.tripindication.PastTripIndication
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

/**
 * The members above the items list are declared first on purpose: property initialisers run top to
 * bottom, so the banner, input and media view models may only read members that are already
 * declared.
 */
internal class ChatConversationViewModel(app: Application) : BaseViewModel(app), ChatScreenHost {

    companion object {
        /**
         * startChatScreenPing sends a ping with this period, with the first ping at time zero.
         */
        private const val PING_INTERVAL_MILLIS = 500L
        private const val TIME_STAMP_REFRESH_MILLIS = 1000L
        private const val CAMERA_IMAGE_MIME_TYPE = "image/jpeg"
        /**
         * Gives a 17-digit stamp down to milliseconds, used in camera and gallery file names.
         */
        private val CAMERA_IMAGE_FILE_TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")
    }

    private val schedulersProvider: SchedulerProvider by inject()
    private val applicationSettings: AppConfig by inject()
    private val kayakHotelsChatRepository: ChatRepository by inject()
    /**
     * Disposed in onCleared, so any subscription added after that point is disposed at once by
     * RxJava.
     */
    private val compositeDisposable: CompositeDisposable by inject()

    /**
     * Filled only by onMessagesUpdated; its sources are the message LiveData objects that
     * setupMessages attaches.
     */
    private val mappedMessages = MediatorLiveData<List<AdapterItem>>()
    /**
     * Null means there are no suggestions to show.
     */
    private val suggestedMessages = MutableLiveData<AdapterItem?>()
    /**
     * Worked out once at construction, so applicationSettings must be declared above this line.
     */
    private val notificationCTABanner = MutableLiveData<AdapterItem?>(getNotificationCTABanner())

    override val itemsAdapter = ItemAdapter<AdapterItem>()
    val openImageSingleLiveEvent = OneShotLiveData<String>()
    /**
     * Carries the id of the queued message that was long-pressed.
     */
    val showDeleteMessageDialogLiveEvent = OneShotLiveData<Long>()
    val openSurvey = OneShotLiveData<String>()

    /**
     * Each source rebuilds the whole list from its own new value and the current values of the
     * other two. The sources are active only while the list is observed.
     */
    val items = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(mappedMessages) { messages ->
            joinChatContent(messages, notificationCTABanner.value, suggestedMessages.value)
        }
        addSource(notificationCTABanner) { banner ->
            joinChatContent(mappedMessages.value, banner, suggestedMessages.value)
        }
        addSource(suggestedMessages) { suggestions ->
            joinChatContent(mappedMessages.value, notificationCTABanner.value, suggestions)
        }
    }

    /**
     * The gallery lambda reads browseGalleryEvent only when it is invoked, so it can be declared
     * further down.
     */
    override val mediaSelectionViewModel: MediaLayoutViewModel = MediaLayoutViewModel(
        takePhotoAction = ::onTakePhotoRequested,
        browseGalleryAction = { browseGalleryEvent.call() }
    )

    val takePhotoEvent = OneShotLiveData<Uri>()
    val browseGalleryEvent = OneShotLiveData<Unit>()
    /**
     * Carries the index of the last adapter row; it is -1 when the adapter is empty.
     */
    val scrollToPositionLiveEvent = OneShotLiveData<Int>()

    private var tripEventId: String? = null
    /**
     * Kept from onTakePhotoRequested until onPhotoTaken or onCameraRequestGranted reads it back.
     */
    private var cameraFile: File? = null
    /**
     * Stays false until the repository emits, and on error; the input view model reads it through
     * checkWindowOpen.
     */
    private var isMessageSendingWindowOpen = false

    private var pingDisposable: Disposable? = null
    private var messagesMappingDisposable: Disposable? = null
    private var suggestedMessagesDisposable: Disposable? = null

    /**
     * Each access builds a new list holding a new decoration.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
            SpacingItemDecoration(
                paddingVertical = resources.getDimensionPixelSize(R.dimen.gap_large)
            )
        )

    /**
     * It reads mediaSelectionViewModel.mediaLayoutVisible at construction, so it has to come after
     * that field.
     */
    override val inputViewModel: ChatInputViewModel = ChatInputViewModel(
        pictureLayoutState = mediaSelectionViewModel.mediaLayoutVisible,
        maximumCharCountColor = ContextCompat.getColor(context, R.color.foreground_negative_default),
        uploadImageAction = ::onImageUploadRequested,
        sendMessageAction = { message, image -> onMessageSent(message, image) },
        openPictureAction = { openImageSingleLiveEvent.value = it.toString() },
        checkWindowOpen = { isMessageSendingWindowOpen },
    )

    /**
     * Fires when the user allows notifications but they are still switched off in the system.
     */
    val showNotificationScreen = OneShotLiveData<Unit>()

    /**
     * The message LiveData currently attached, kept so the next setupMessages can detach it.
     */
    private var messages: LiveData<List<ChatItem>>? = null

    /**
     * Emits every second to refresh the timestamps of the shown chat items.
     */
    private val timeStampRefreshSubscription = Observable.interval(TIME_STAMP_REFRESH_MILLIS, TimeUnit.MILLISECONDS)
        .subscribeOn(schedulersProvider.computation())
        .observeOn(schedulersProvider.main())
        .subscribe(
            {
                // Reads the adapter's items rather than the items LiveData, and refreshes only
                // those that implement ChatTimestampUpdater. The first tick comes one second after
                // construction.
                itemsAdapter.getItems().filterIsInstance<ChatTimestampUpdater>()
                    .forEach { it.updateTimestamp(context) }
            },
            Rx3Utils.rx3LogExceptions()
        )

    /**
     * Shows the banner only if it has not been dismissed and either push permission was never
     * granted or the system has notifications turned off. For example, dismissed=false,
     * granted=true and enabled=false shows the banner.
     */
    private fun getNotificationCTABanner(): AdapterItem? = if (
        applicationSettings.isHotelsChatNotificationBannerDismissed.not() &&
        (applicationSettings.isPushAuthorizationGranted.not() || !applicationSettings
            .isPushNotificationEnabled(
                context
            ))
    ) {
        NotificationCtaItem(context, "Example Hotel", ::onAllowNotificationClicked, ::onNotificationBannerDismissed)
    } else {
        null
    }

    /**
     * Puts the messages first, the suggestions next (only when shouldShowSuggestedMessages allows)
     * and the banner last. For example, messages [A, B] with no chat content, suggestion S and
     * banner N give [A, B, S, N].
     */
    private fun joinChatContent(
        mappedMessages: List<AdapterItem>?,
        notificationCTABanner: AdapterItem?,
        suggestedMessages: AdapterItem?
    ) {
        items.value = mutableListOf<AdapterItem>().also { list ->
            mappedMessages?.let { list.addAll(it) }
            if (suggestedMessages != null && mappedMessages.shouldShowSuggestedMessages()) {
                list.add(suggestedMessages)
            }
            notificationCTABanner?.let { list.add(it) }
        }
    }

    /**
     * When a CurrentTripIndication is present, suggestions show only if no ChatMessageContent
     * appears at or after the first such marker. For example, [past label, message, current
     * marker] gives true. With no marker, suggestions show only when the list is null, empty or
     * free of ChatMessageContent.
     */
    private fun List<AdapterItem>?.shouldShowSuggestedMessages(): Boolean {
        val chatIndicatorIndex = this.orEmpty().indexOfFirst { it is CurrentTripIndication }
        return if (chatIndicatorIndex >= 0) {
            // An index of 0 or more is only possible for a non-null list, so the assertion holds
            // here.
            this!!.subList(chatIndicatorIndex, this.size).none { it is ChatMessageContent }
        } else if (this.orEmpty().any { it is CurrentTripIndication }) {
            false
        } else {
            this.isNullOrEmpty() || !this.any { it is ChatMessageContent }
        }
    }

    /**
     * Makes the message text clickable; a click publishes the message's survey URL through
     * openSurvey.
     */
    private fun mapAutomatedMessage(message: KayakHotelsChatAutomatedFeedbackMessage): AdapterItem {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openSurvey.value = message.body.surveyUrl
            }
        }
        // If this is null, the assertion throws inside the mapping chain of onMessagesUpdated,
        // whose error handler then logs it and empties the message list.
        val text = TextViewBindings.processTextWithEscapedUnicode(message.body.messageText)!!
        return AutomatedMessageItem(
            null,
            message.body.createdAt.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(),
            message.body.author.initial,
            message.body.author.name,
            TextViewUtils.makeSpanTextClickable(context, text.toString(), clickableSpan, 0),
        )
    }

    /**
     * In the Error case, a tap resends through the repository and a long press raises the delete
     * dialog event with the message id, returning true. Only the first attachment is shown: its
     * uploaded url if there is one, otherwise its local uri, so a picture still uploading shows
     * from the device.
     */
    private fun mapQueuedMessage(message: KayakHotelsChatQueuedMessage): AdapterItem {
        // SENDING and ATTACHMENTS_SENDING look the same to the user. Any status not listed here
        // falls to Error, which offers resend and delete.
        val deliveryState = when (message.body.status) {
            QueuedMessageStatus.QUEUED -> MessageDeliveryStatus.ToBeSent
            QueuedMessageStatus.SENDING -> MessageDeliveryStatus.Sending
            QueuedMessageStatus.ATTACHMENTS_SENDING -> MessageDeliveryStatus.Sending
            // Uses the message's own timeStamp rather than the body's createdAt, converted to the
            // device time zone.
            QueuedMessageStatus.SENT -> MessageDeliveryStatus.Delivered(
                timeStamp = message.timeStamp.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            )
            QueuedMessageStatus.ACKNOWLEDGED -> MessageDeliveryStatus.Acknowledged
            // The action on this state deletes the queued message through deleteQueuedMessage.
            QueuedMessageStatus.ACKNOWLEDGEMENT_ERROR -> MessageDeliveryStatus.AcknowledgementError(
                message.body.id,
                { deleteQueuedMessage(it) },
            )
            else -> MessageDeliveryStatus.Error(
                queuedMessageId = message.body.id,
                handlingAction = kayakHotelsChatRepository::sendQueuedMessage,
                longHandlingAction = {
                    showDeleteMessageDialogLiveEvent.value = it
                    true
                }
            )
        }
        return ChatMessageItem(
            deliveryStatus = deliveryState,
            messageContent = message.body.messageText.orEmpty(),
            attachmentUrl = message.attachments.firstOrNull()?.url ?: message.attachments.firstOrNull()?.uri,
            imageClickedAction = { openImageSingleLiveEvent.value = it }
        )
    }

    /**
     * Guest messages appear as the user's own delivered bubbles. Every other author type appears
     * as an inbound item showing the author's name and initial.
     */
    private fun mapRegularMessage(regularMessage: KayakHotelsChatMessage): AdapterItem = when (regularMessage.body.author.type) {
        ChatAuthorType.GUEST -> ChatMessageItem(
            deliveryStatus = MessageDeliveryStatus.Delivered(
                timeStamp = regularMessage.body.createdAt.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            ),
            messageContent = regularMessage.body.messageText,
            attachmentUrl = regularMessage.attachments.firstOrNull()?.url,
            imageClickedAction = { openImageSingleLiveEvent.value = it }
        )
        else -> InboundMessageItem(
            null,
            regularMessage.body.author.name,
            regularMessage.body.createdAt.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(),
            TextViewBindings.processTextWithEscapedUnicode(regularMessage.body.messageText)!!,
            regularMessage.attachments.firstOrNull()?.url,
            { openImageSingleLiveEvent.value = it },
            regularMessage.body.author.initial
        )
    }

    /**
     * An empty list maps to null, so joinChatContent adds no suggestion row.
     */
    private fun mapSuggestedMessages(suggestedMessages: List<KayakHotelsChatSuggestedMessage>): AdapterItem? {
        return if (suggestedMessages.isEmpty()) {
            null
        } else {
            SuggestionList(
                label = context.getString(R.string.KAYAK_HOTELS_SUGGESTED_MESSAGES_LABEL),
                suggestions = suggestedMessages.map {
                    // A click only copies the message into the input field; nothing is sent.
                    SingleSuggestion(
                        label = it.label,
                        message = it.message,
                        suggestionClickAction = { message -> onSuggestionClicked(message) }
                    )
                }
            )
        }
    }

    /**
     * Open labels become the current-trip marker that shouldShowSuggestedMessages looks for.
     * Closed labels become past markers with check-in and checkout dates.
     */
    private fun mapTripEventLabel(label: KayakHotelsChatTripEventLabel): AdapterItem = if (label.isOpen) {
        CurrentTripIndication(context)
    } else {
        PastTripIndication(label.checkIn, label.checkout, context)
    }

    /**
     * Hides the banner first and records the grant. It opens the notification screen only if the
     * system still has notifications disabled.
     */
    private fun onAllowNotificationClicked() {
        onNotificationBannerDismissed()
        applicationSettings.setPushAuthorizationGranted()
        if (!applicationSettings.isPushNotificationEnabled(context)) {
            showNotificationScreen.call()
        }
    }

    private fun onImageUploadRequested() {
        mediaSelectionViewModel.toggleMediaLayout()
    }

    /**
     * The attachment pair is (uri, MIME type). Blank text becomes null, so a picture-only message
     * has no text. If setup has not run, tripEventId is null and the assertion throws.
     */
    private fun onMessageSent(message: CharSequence?, attachment: Pair<Uri, String>?) {
        val queuedAttachments = if (attachment == null) {
            emptyList()
        } else {
            listOf(
                KayakHotelsChatQueuedAttachment(
                    uri = attachment.first.toString(),
                    mimeType = attachment.second,
                )
            )
        }

        val queuedMessageBody = KayakHotelsChatQueuedMessageBody(
            tripEventId = tripEventId!!,
            messageText = message?.toString()?.takeUnless { it.isBlank() },
        )

        val queuedChatMessage = KayakHotelsChatQueuedMessage(
            body = queuedMessageBody,
            attachments = queuedAttachments,
        )

        kayakHotelsChatRepository.addMessageToQueue(queuedChatMessage)
    }

    /**
     * Removing the previous mapping from the composite also disposes it, so an older, slower
     * mapping cannot overwrite a newer result. Marking messages as read happens on the computation
     * thread before mapping. Item types that are not handled are dropped.
     */
    private fun onMessagesUpdated(messages: List<ChatItem>?) {
        messagesMappingDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(
            Single.fromCallable { messages.orEmpty() }
                .doOnSuccess { list ->
                    list.filterIsInstance<KayakHotelsChatMessage>()
                        .map { it.body.messageId }
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            // Only ids of regular messages are marked, and the call is skipped
                            // when there are none.
                            kayakHotelsChatRepository.markTripEventsMessagesAsRead(it)
                        }
                }
                .map { list ->
                    list.mapNotNull {
                        when (it) {
                            is KayakHotelsChatMessage -> mapRegularMessage(it)
                            is KayakHotelsChatQueuedMessage -> mapQueuedMessage(it)
                            is KayakHotelsChatAutomatedFeedbackMessage -> mapAutomatedMessage(it)
                            is KayakHotelsChatTripEventLabel -> mapTripEventLabel(it)
                            else -> null
                        }
                    }
                }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { mappedMessages.value = it },
                    {
                        // On any mapping failure, the screen shows no messages rather than stale
                        // ones.
                        KayakLogger.crashlytics(it)
                        mappedMessages.value = emptyList()
                    }
                ).also { messagesMappingDisposable = it }
        )
    }

    /**
     * The dismissal is stored in settings, so getNotificationCTABanner returns null for later
     * instances too. Clearing the value rebuilds items without the banner.
     */
    private fun onNotificationBannerDismissed() {
        applicationSettings.setHotelsChatNotificationBannerDismissed()
        notificationCTABanner.value = null
    }

    private fun onSuggestionClicked(message: CharSequence) {
        inputViewModel.inputText.value = message
    }

    /**
     * Names the file with the current stamp inside the app's external Pictures directory and
     * publishes its Uri for the camera.
     */
    private fun onTakePhotoRequested() {
        cameraFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "CAMERA_FILE_${LocalDateTime.now().format(CAMERA_IMAGE_FILE_TIMESTAMP_FORMATTER)}.jpg"
        )
        takePhotoEvent.value = cameraFile!!.toUri()
    }

    /**
     * No schedulers are set, so callbacks run on whatever thread the repository emits on. An error
     * closes the sending window.
     */
    private fun setupMessageSendingWindow(tripEventId: String) {
        kayakHotelsChatRepository.isMessageSendingWindowOpen(tripEventId)
            .subscribe(
                { isMessageSendingWindowOpen = it },
                {
                    KayakLogger.crashlytics(it)
                    isMessageSendingWindowOpen = false
                }
            ).also { compositeDisposable.add(it) }
    }

    /**
     * Detaches the previous source first so that only one event's messages feed mappedMessages. On
     * error, an empty MutableLiveData is attached; it never emits but still gives the next call
     * something to detach.
     */
    private fun setupMessages(tripEventId: String) {
        messages?.let {
            mappedMessages.removeSource(it)
        }

        kayakHotelsChatRepository.loadMessages(tripEventId)
            .observeOn(schedulersProvider.main())
            .subscribe(
                { messagesLiveData ->
                    mappedMessages.addSource(messagesLiveData, ::onMessagesUpdated)
                    messages = messagesLiveData
                },
                {
                    KayakLogger.crashlytics(it)
                    messages = MutableLiveData<List<ChatItem>>().also { messages ->
                        mappedMessages.addSource(messages, ::onMessagesUpdated)
                    }
                }
            )
    }

    /**
     * Loads on the IO scheduler and maps on the computation scheduler. When the mapping returns
     * null for an empty list, Maybe.fromCallable completes empty, so nothing is emitted and the
     * last value stays. Only an error or the end of the stream clears the suggestions.
     */
    private fun setupSuggestedMessages(tripEventId: String) {
        suggestedMessagesDisposable?.let { compositeDisposable.remove(it) }
        suggestedMessagesDisposable = kayakHotelsChatRepository.loadSuggestedMessages(tripEventId)
            .subscribeOn(schedulersProvider.io())
            .flatMapMaybe {
                Maybe.fromCallable { mapSuggestedMessages(it) }
                    .subscribeOn(schedulersProvider.computation())
            }
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    suggestedMessages.value = it
                },
                {
                    KayakLogger.crashlytics(it)
                    suggestedMessages.value = null
                },
                {
                    suggestedMessages.value = null
                }
            ).also { compositeDisposable.add(it) }
    }

    // From API 24 on, the file is shared with other apps through a FileProvider content Uri.
    private fun File.toUri(): Uri = if (Build.VERSION.SDK_INT >= 24) {
        // The authority must match a FileProvider declared by the app, otherwise getUriForFile
        // throws IllegalArgumentException.
        FileProvider.getUriForFile(context, "${applicationSettings.applicationId}.FileProvider", this)
    } else {
        Uri.fromFile(this)
    }

    /**
     * Also used by the AcknowledgementError action built in mapQueuedMessage.
     */
    fun deleteQueuedMessage(id: Long) {
        kayakHotelsChatRepository.dropQueuedMessage(id)
    }

    /**
     * Re-sends the Uri of the file already prepared; it does nothing if no photo was requested.
     */
    fun onCameraRequestGranted() {
        cameraFile?.let {
            takePhotoEvent.value = it.toUri()
        }
    }

    /**
     * The ping is not in the composite; only stopChatScreenPing disposes it.
     */
    override fun onCleared() {
        super.onCleared()
        timeStampRefreshSubscription.dispose()
        compositeDisposable.dispose()
    }

    fun onPhotoSelected(imageUri: Uri) {
        try {
            val mimeType = this.context.contentResolver.getType(imageUri) ?: return

            val cacheFile = File.createTempFile(
                "GALLERY",
                "${CAMERA_IMAGE_FILE_TIMESTAMP_FORMATTER.format(LocalDateTime.now())}.bin",
                this.context.cacheDir,
            )

            // The copy goes one byte at a time; a null stream leaves the temp file empty, though
            // it still exists.
            this.context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                FileOutputStream(cacheFile).use { outputStream ->
                    var byte = inputStream.read()

                    while (byte >= 0) {
                        outputStream.write(byte)
                        byte = inputStream.read()
                    }
                }
            }

            if (cacheFile.exists()) {
                inputViewModel.onPictureSelected(Uri.fromFile(cacheFile), mimeType)
            }
        } catch (exception: Exception) {
            KayakLogger.crashlytics(exception)
        }
    }

    fun onPhotoTaken() {
        cameraFile?.let {
            inputViewModel.onPictureSelected(Uri.fromFile(it), CAMERA_IMAGE_MIME_TYPE)
        }
    }

    /**
     * Does nothing before setup has run.
     */
    override fun refreshChat() {
        tripEventId?.let {
            kayakHotelsChatRepository.refreshEventMessagesFromServer(it)
        }
    }

    /**
     * Asks for a scroll to the last row; for example, 5 items give position 4.
     */
    fun refreshChatItems(items: List<AdapterItem>?) {
        itemsAdapter.updateItems(items.orEmpty())
        scrollToPositionLiveEvent.value = itemsAdapter.itemCount - 1
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        itemsAdapter.lifecycleOwner = lifecycleOwner
    }

    /**
     * Stores the id before the loaders run, because sending and pinging read it. Calling this
     * again replaces the message and suggestion subscriptions.
     */
    fun setup(tripEventId: String) {
        this.tripEventId = tripEventId
        setupMessages(tripEventId)
        setupSuggestedMessages(tripEventId)
        setupMessageSendingWindow(tripEventId)
    }

    /**
     * Disposing first keeps a single ping stream. interval runs on RxJava's computation scheduler
     * by default, and it passes null while setup has not run.
     */
    fun startChatScreenPing() {
        pingDisposable?.dispose()
        pingDisposable = Observable.interval(0L, PING_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe({ kayakHotelsChatRepository.updateChatPing(tripEventId) }, Rx3Utils.rx3LogExceptions())
    }

    fun stopChatScreenPing() {
        pingDisposable?.dispose()
        pingDisposable = null
    }
}
