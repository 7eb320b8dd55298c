/*
 * Keeps a hotel stay's chat in step between a local Room database, a remote chat service and the
 * trips store, and exposes merged message lists as LiveData. Most reads first widen one trip event
 * id through collectRelatedTripEvents to every event id of the same stay, then query the chat DAO
 * with that list. Outgoing messages are split into queue rows by addMessageToQueue; every rebuild
 * of a merged list in mixRegularAndQueuedMessages ends by calling actOnMessageQueue, which works
 * through the queue one row at a time via processQueuedMessage, uploading attachments before
 * sending text, and then refreshes the touched events from the server. Login starts a refresh of
 * the event ids the server lists, a successful logout clears the chat database, and one
 * synchronized in-memory slot records which event's chat was pinged last.
 */
package com.pelratra.android.kayakhotels.chat.model

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.v.login.LoginState
import com.pelratra.android.core.v.login.ObjectLiveData
import com.pelratra.android.core.v.login.StringLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.messages.ChatRepository as RemoteChatRepository
import com.pelratra.android.kayakhotels.database.KayakHotelsRoomDatabase
import com.pelratra.android.kayakhotels.chat.domain.ChatAuthorType
import com.pelratra.android.kayakhotels.chat.domain.ChatMessage
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatSuggestedMessage
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.storage.TripDetailsDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The forever-observers added in init are never removed, so the two login LiveData objects keep
 * this instance reachable for as long as they live.
 */
class ChatMessageRepositoryImpl(
    private val application: Application,
    private val appConfig: ExtendedAppConfig,
    private val tripsDatabaseDelegate: TripDetailsDao,
    private val kayakHotelsDatabase: KayakHotelsRoomDatabase,
    private val networkRepository: RemoteChatRepository,
    private val schedulersProvider: SchedulerProvider,
    loginSessionRenewLiveData: StringLiveData,
    loginStateLiveData: ObjectLiveData,
) : ChatRepository {

    /**
     * Lets only one queue drain run at a time: actOnMessageQueue claims it with getAndSet and it
     * is set back to false only in that drain's completion callback.
     */
    private val messageQueueActive = AtomicBoolean(false)
    /**
     * The last pinged trip event id with the local time of the ping; null until the first
     * non-empty ping, and read and written only under synchronized(this).
     */
    private var chatAlive: Pair<String, LocalDateTime>? = null

    init {
        // Each session-renew emission starts onLogin, whatever value it carries.
        loginSessionRenewLiveData.observeForever { onLogin() }
        // Only a LOGOUT_SUCCESS state reaches onLogout; null states and all other state types are
        // ignored.
        loginStateLiveData.observeForever { loginState ->
            loginState?.takeIf { it.state == LoginState.StateType.LOGOUT_SUCCESS }?.apply {
                onLogout()
            }
        }
    }

    /**
     * Completes empty when the event is not HotelDetails or has no place or name, because a null
     * from fromSupplier completes a Maybe without a value.
     */
    override fun loadEventPlaceName(tripEventId: String): Maybe<String> {
        return Maybe.fromSupplier<String> {
            (tripsDatabaseDelegate.findTripEventDetailsByEventId(tripEventId) as? HotelDetails)
                ?.place?.localizedName
        }
            .subscribeOn(schedulersProvider.io())
    }

    override fun updateChatPing(tripEventId: String?) {
        when {
            // A null or empty id leaves the previous ping in place rather than clearing it.
            tripEventId.isNullOrEmpty() -> {
            }
            else -> synchronized(this) {
                // The single slot is overwritten, so only the most recently pinged event can count
                // as alive.
                chatAlive = tripEventId to LocalDateTime.now()
            }
        }
    }

    /**
     * Alive only when the id matches the last ping and no more than MIN_MILLIS_SINCE_LAST_PING ms
     * have passed; with a ping at 12:00:00.000, a check at 12:00:00.900 gives true and one at
     * 12:00:01.200 gives false. No ping yet gives false.
     */
    override fun isChatAliveForTripEventId(tripEventId: String): Boolean {
        val result: Boolean
        synchronized(this) {
            result = chatAlive?.let {
                val lastPing = it.second
                val now = LocalDateTime.now()
                // The bound is inclusive, so exactly 1000 ms after the ping still counts as alive.
                tripEventId == it.first && ChronoUnit.MILLIS.between(lastPing, now) <= MIN_MILLIS_SINCE_LAST_PING
            } ?: false
        }
        return result
    }

    /**
     * Counts on the io scheduler; any positive count maps to true, zero to false.
     */
    override fun isThereUnreadChatMessages(): Single<Boolean> {
        return Single.fromSupplier {
            getChatDao().countUnreadChatMessages()
        }
            .subscribeOn(schedulersProvider.io())
            .map { count -> count > 0 }
    }

    /**
     * The related ids are resolved off the calling thread; the DAO LiveData is then mapped to a
     * (count, first item) pair, and a null list maps to (0, null).
     */
    override fun getUnreadChatMessagesInfo(tripEventId: String): Single<LiveData<Pair<Int, KayakHotelsChatMessage?>>> {
        return Single.fromSupplier { collectRelatedTripEvents(tripEventId) }
            .subscribeOn(schedulersProvider.io())
            .map {
                getChatDao()
                    .getLatestUnreadChatMessages(it)
            }
            .map {
                // "First" is the first element in whatever order the DAO query returns the list.
                Transformations.map(it) { allMessages: List<KayakHotelsChatMessage>? ->
                    when {
                        allMessages != null -> allMessages.size to allMessages.firstOrNull()
                        else -> 0 to null
                    }
                }
            }
    }

    /**
     * Fire-and-forget: the caller gets no result, and errors are only logged.
     */
    override fun markTripEventsMessagesAsRead(ids: List<String>) {
        Completable.fromSupplier {
            getChatDao().markMessagesAsRead(ids)
        }
            .subscribeOn(schedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    override fun loadSuggestedMessages(eventId: String?): Single<List<KayakHotelsChatSuggestedMessage>> {
        // A null event id is sent to the server as an empty string.
        return networkRepository.getSuggestedMessages(eventId.orEmpty())
    }

    /**
     * Resolves the stay's event ids on io and builds one LiveData that merges stored messages with
     * queued sends for all of them. If the Maybe completes empty, a new MutableLiveData holding no
     * value is returned instead.
     */
    override fun loadMessages(eventId: String): Single<LiveData<List<ChatItem>>> {
        return Maybe
            .fromSupplier<List<String>> {
                collectRelatedTripEvents(eventId).takeIf { it.isNotEmpty() }
            }
            .subscribeOn(schedulersProvider.io())
            .flatMapSingle { tripEventIds ->
                Single.fromSupplier<LiveData<List<ChatItem>>> {
                    val regularMessagesLiveData = getChatDao()
                        .getChatMessagesForTripEvents(tripEventIds)
                    val sendingMessagesLiveData = getChatDao()
                        .getChatMessagesQueueForTripEvents(tripEventIds)

                    // Either source emitting rebuilds the whole merged list from its new value and
                    // the other source's current value, which may still be null before that
                    // source's first emission.
                    MediatorLiveData<List<ChatItem>>().apply {
                        addSource(regularMessagesLiveData) { regularMessages ->
                            mixRegularAndQueuedMessages(regularMessages, sendingMessagesLiveData.value, this, eventId)
                        }
                        addSource(sendingMessagesLiveData) { sendingMessages ->
                            mixRegularAndQueuedMessages(regularMessagesLiveData.value, sendingMessages, this, eventId)
                        }
                    }

                }
            }
            .defaultIfEmpty(MutableLiveData())
    }


    /**
     * With the out-of-window feature on, sending is always allowed; otherwise the window is worked
     * out from check-in and check-out dates fetched from the server.
     */
    override fun isMessageSendingWindowOpen(tripEventId: String): Single<Boolean> {
        return when (appConfig.Feature_Kayak_Hotels_Messaging_Out_Of_Window()) {
            true -> Single.just(true)
            else -> networkRepository
                .getTripEventCheckInCheckOut(tripEventId)
                .observeOn(schedulersProvider.computation())
                .map { (startDate, endDate) ->
                    val today = LocalDate.now()
                    // For check-in on the 10th and checkout on the 12th, checkout plus
                    // OPEN_CHAT_DAYS_AFTER_CHECKOUT is the 14th, so this becomes true from the
                    // 15th on and closes the window.
                    val endDateExtraWindow = endDate.plusDays(OPEN_CHAT_DAYS_AFTER_CHECKOUT).isBefore(today)
                    val startDateExtraWindow = !startDate.minusDays(OPEN_CHAT_DAYS_BEFORE_CHECK_IN).isAfter(today)
                    !endDateExtraWindow && startDateExtraWindow
                }
                .defaultIfEmpty(false)
        }
    }

    /**
     * Only when both the success flag and the message id are present is the queued row marked
     * acknowledged or acknowledgment-error; in every case the event is then refreshed from the
     * server.
     */
    override fun kayakHotelsChatMessageSilentNotification(eventId: String, isSuccessful: Boolean?, messageId: String?) {
        Completable.fromSupplier {
            if (isSuccessful != null && messageId != null) {
                if (isSuccessful) {
                    getChatDao().updateQueuedMessageToAcknowledged(eventId, messageId)
                } else {
                    getChatDao().updateQueuedMessageToAcknowledgmentError(eventId, messageId)
                }
            }
        }
            .subscribeOn(schedulersProvider.io())
            .andThen(refreshEventMessagesFromServerFlow(eventId))
            .ignoreElement()
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    override fun refreshEventMessagesFromServer(tripEventId: String) {
        // The refreshed message list is discarded; only errors are logged.
        refreshEventMessagesFromServerFlow(tripEventId)
            .subscribe({ }, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Processes one given queue row directly, outside actOnMessageQueue and its messageQueueActive
     * flag. A null from the DAO completes the Maybe empty, and nothing is sent.
     */
    override fun sendQueuedMessage(queuedMessageId: Long) {

        val acquiredQueuedMessage = Maybe
            .fromSupplier<KayakHotelsChatQueuedMessage> { getChatDao().getQueuedMessage(queuedMessageId) }
            .subscribeOn(schedulersProvider.io())

        processQueuedMessage(acquiredQueuedMessage)
            .subscribe({ }, Rx3Utils.rx3LogExceptions())
    }

    /**
     * The split rows are built and inserted on the io scheduler; failures are logged and not
     * reported to the caller.
     */
    override fun addMessageToQueue(message: KayakHotelsChatQueuedMessage) {
        Single.fromSupplier { splitBodyAndAttachments(message) }
            .subscribeOn(schedulersProvider.io())
            .doOnSuccess { messages ->
                getChatDao().insertChatQueuedMessages(messages)
            }
            .subscribe({}, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Errors from the delete are logged and not reported to the caller.
     */
    override fun dropQueuedMessage(queuedMessageId: Long) {
        Single.fromSupplier {
            getChatDao().deleteQueuedMessageById(queuedMessageId)
        }
            .subscribeOn(schedulersProvider.io())
            .subscribe({
            }, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Refreshes each event id the server lists and adds up the messages with an unread body across
     * all refreshes; for example, refreshes returning 3 and 1 unread messages log 4. The
     * AtomicInteger serves as the mutable counter that collectInto needs.
     */
    private fun onLogin() {
        networkRepository.getTripEventIdsToUpdate()
            .flatMapSingle { eventId -> refreshEventMessagesFromServerFlow(eventId) }
            .collectInto(AtomicInteger(0)) { collector, messages ->
                messages
                    .filter { !it.body.isRead }
                    .size
                    .apply { collector.addAndGet(this) }
            }
            .map { it.get() }
            .subscribe({ count ->
                if (count > 0) {
                    KayakLogger.debug("KAYAKCHAT", "There are $count messages after login")
                }
            }, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Clears the whole chat database on the io scheduler, errors only logged.
     */
    private fun onLogout() {
        Completable.fromSupplier { getChatDao().clearDatabase() }
            .subscribeOn(schedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Reads the last cached message id across all of the stay's events and passes it to
     * getMessages, or null when none is cached. Guest-authored chat ids that come back are passed
     * to deleteChatQueuedMessages. The rest are converted and inserted one at a time, and the
     * Single emits only the messages whose insert succeeded.
     */
    private fun refreshEventMessagesFromServerFlow(tripEventId: String): Single<List<KayakHotelsChatMessage>> {
        return Single
            .fromSupplier {
                // orEmpty turns a missing id into an empty string, and the takeIf below turns that
                // back into null for the network request.
                collectRelatedTripEvents(tripEventId)
                    .let { getChatDao().getLastCachedMessageId(it).orEmpty() }
            }
            .subscribeOn(schedulersProvider.io())
            .flatMap { lastMessageId ->
                networkRepository.getMessages(
                    tripEventId,
                    lastMessageId.takeIf { it.isNotEmpty() }
                )
            }
            .doOnSuccess { messages ->
                messages
                    .mapNotNull { if (it.author?.authorType == ChatAuthorType.GUEST) it.chatId else null }
                    .takeIf { it.isNotEmpty() }
                    ?.let { receivedMessagesIds ->
                        getChatDao().deleteChatQueuedMessages(receivedMessagesIds)
                    }
            }
            .observeOn(schedulersProvider.computation())
            .map { it.map(::toDatabaseModel) }
            .observeOn(schedulersProvider.io())
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapMaybe { kayakHotelsChatMessage ->
                Completable
                    .fromSupplier { getChatDao().insertChatMessage(kayakHotelsChatMessage) }
                    .andThen(Maybe.just(kayakHotelsChatMessage))
                    // insert failures are skipped, they are most likely caused by concurrent inserts
                    .onErrorResumeNext { Maybe.empty() }
            }
            .collectInto<List<KayakHotelsChatMessage>>(ArrayList()) { collector, message ->
                (collector as MutableList).add(message)
            }
    }

    /**
     * Takes the next queue row, processes it and repeats until the DAO returns no row. After the
     * loop ends, each event that had a message processed is refreshed from the server.
     */
    private fun actOnMessageQueue() {
        val alreadyRunning = messageQueueActive.getAndSet(true)
        // getAndSet checks and claims the flag in one atomic step, so a call made while a drain is
        // running returns at once.
        if (alreadyRunning) return

        // Only rows for which processQueuedMessage emits are added; rounds that fail add nothing.
        val eventIdsOfProccesedMessages = HashSet<String>()
        Maybe
            .fromSupplier<KayakHotelsChatQueuedMessage> { getChatDao().getNextQueuedMessage() }
            .subscribeOn(schedulersProvider.io())
            .let { processQueuedMessage(it) }
            .doOnSuccess { message -> eventIdsOfProccesedMessages.add(message.body.tripEventId) }
            .map { true }
            .onErrorResumeNext {
                // A failed round is logged and counted as progress (true), so the loop goes on to
                // the next row.
                KayakLogger.crashlytics(it)
                Maybe.just(true)
            }
            .defaultIfEmpty(false)
            .toObservable()
            .repeat()
            .takeUntil { messageOrNothing -> messageOrNothing == false }
            .doAfterTerminate {
                // doAfterTerminate runs after both completion and error, so processed events are
                // refreshed either way.
                for (eventId in eventIdsOfProccesedMessages) {
                    refreshEventMessagesFromServer(eventId)
                }
            }
            .subscribe({
            }, Rx3Utils.rx3LogExceptions(), {
                // The flag is reset only here, in the completion callback.
                messageQueueActive.set(false)
            })
    }

    /**
     * The DAO is fetched from the database on every call and not cached in a field.
     */
    private fun getChatDao() = kayakHotelsDatabase.chatMessagesDAO()

    /**
     * Turns one outgoing message into queue rows. Text with no attachments gives one text row;
     * each attachment gives its own row without text; non-blank text with attachments gives one
     * extra text row, added last. For example, "Hi" with two images gives three rows: image,
     * image, text. Text is cut to MESSAGES_MAXIMUM_LENGTH (8000) characters.
     */
    private fun splitBodyAndAttachments(message: KayakHotelsChatQueuedMessage): List<KayakHotelsChatQueuedMessage> {
        // With no attachments, one row is produced even when the text is blank or null.
        if (message.attachments.isEmpty()) {
            return listOf(
                message.copy(body = message.body.copy(
                    id = 0,
                    status = QueuedMessageStatus.QUEUED,
                    messageText = message.body.messageText?.take(MESSAGES_MAXIMUM_LENGTH),
                    messageId = null
                ))
            )
        }
        // Attachment rows copy only the creation time and event id, with the status set to QUEUED,
        // and each holds a single attachment with its ids reset to 0.
        return mutableListOf<KayakHotelsChatQueuedMessage>().apply {
            addAll(
                message.attachments.map { messageAttachment ->
                    KayakHotelsChatQueuedMessage(
                        body = KayakHotelsChatQueuedMessageBody(
                            createdAt = message.body.createdAt,
                            tripEventId = message.tripEventId,
                            status = QueuedMessageStatus.QUEUED,
                        ),
                        attachments = listOf(
                            messageAttachment.copy(id = 0, queuedMessageBodyId = 0, status = AttachmentStatus.QUEUED)
                        )
                    )
                }
            )
            // When attachments are present, a blank or null text adds no text row.
            message.body.takeIf { !it.messageText.isNullOrBlank() }?.let { body ->
                add(
                    KayakHotelsChatQueuedMessage(
                        body = body.copy(
                            id = 0,
                            status = QueuedMessageStatus.QUEUED,
                            messageText = message.body.messageText?.take(MESSAGES_MAXIMUM_LENGTH),
                            messageId = null
                        ),
                        attachments = emptyList()
                    )
                )
            }
        }
    }

    /**
     * @return Maybe<QueuedMessage> Maybe.empty means end of queue
     */
    private fun processQueuedMessage(queuedMessageMaybe: Maybe<KayakHotelsChatQueuedMessage>): Maybe<KayakHotelsChatQueuedMessage> {
        // Marks the body SENDING and stores it before any network call, then stores the final body
        // state (SENT or ERROR) after processing. The body is changed in place, and an empty input
        // stays empty, which the queue drain reads as the end of the queue.
        return queuedMessageMaybe
            .doOnSuccess {
                it.body.apply { status = QueuedMessageStatus.SENDING }.let {
                    getChatDao().updateChatQueuedMessageBody(it)
                }
            }
            .flatMapSingle { message ->
                processQueuedMessageAndAttachments(message)
            }
            .doOnSuccess { message ->
                getChatDao().updateChatQueuedMessageBody(message.body)
            }
    }

    /**
     * Without attachments, the body is sent at once. With attachments, all are uploaded
     * concurrently; if any ends in ERROR, the body is marked ERROR and its text is never sent.
     * Otherwise the body is sent along with the uploaded URLs.
     */
    private fun processQueuedMessageAndAttachments(message: KayakHotelsChatQueuedMessage): Single<KayakHotelsChatQueuedMessage> {
        return when (message.attachments.isEmpty()) {
            true -> processQueuedMessageBody(message)
            false -> Observable
                .fromIterable(message.attachments)
                .flatMapSingle(::processQueuedAttachment)
                .collectInto(AtomicBoolean(false)) { anyError, changedMessageAttachment ->
                    if (changedMessageAttachment.status == AttachmentStatus.ERROR) {
                        anyError.set(true)
                    }
                }
                .flatMapMaybe { errorInAnyAttachment ->
                    return@flatMapMaybe when (errorInAnyAttachment.get()) {
                        true -> Maybe.empty() // will trigger onComplete in flatMapSingle below
                        else -> Maybe.just(message)
                    }
                }
                .flatMapSingle { processQueuedMessageBody(it) }
                .switchIfEmpty(Single.fromSupplier {
                    message.apply { body.status = QueuedMessageStatus.ERROR }
                })
        }
    }

    /**
     * Sends the text with the URLs of attachments that are SENT and have a non-empty URL, or null
     * when there are none. On success it stores the returned id and SENT; on failure it logs and
     * sets ERROR. The returned Single never fails.
     */
    private fun processQueuedMessageBody(message: KayakHotelsChatQueuedMessage): Single<KayakHotelsChatQueuedMessage> {
        val eventId = message.body.tripEventId
        val text = message.body.messageText

        return networkRepository.sendMessage(
            tripEventId = eventId,
            message = text,
            attachmentsUrls = message.attachments
                .filter { attachment -> attachment.status == AttachmentStatus.SENT && !attachment.url.isNullOrEmpty() }
                .map { messageAttachment -> messageAttachment.url!! to messageAttachment.mimeType }
                .takeUnless { it.isEmpty() }
        )
            .map {
                message.apply {
                    body.messageId = it
                    body.status = QueuedMessageStatus.SENT
                }
            }

            .onErrorResumeNext {
                KayakLogger.crashlytics(it)
                message.apply { body.status = QueuedMessageStatus.ERROR }
                Single.just(message)
            }
    }

    /**
     * Marks the attachment SENDING and stores it, parses its stored uri string, uploads it, then
     * stores the final state. It never fails: upload errors become ERROR with a null URL.
     */
    private fun processQueuedAttachment(
        messageAttachment: KayakHotelsChatQueuedAttachment,
    ): Single<KayakHotelsChatQueuedAttachment> {
        return Single.just(messageAttachment)
            .subscribeOn(schedulersProvider.io())
            .doOnSuccess { attachment ->
                attachment.apply {
                    status = AttachmentStatus.SENDING
                    getChatDao().updateChatQueuedAttachments(listOf(this))
                }
            }
            .flatMap { attachment ->

                Single.fromSupplier {
                    listOf(
                        Uri.parse(attachment.uri) to attachment.mimeType
                    )
                }
                    .subscribeOn(schedulersProvider.io())
                    .flatMap { files ->
                        networkRepository.uploadFiles(files)
                            .map {
                                // Exactly one upload result is needed; zero or two results are
                                // treated like a failure.
                                if (it.size == 1) {
                                    attachment.apply {
                                        status = AttachmentStatus.SENT
                                        url = it.first().url
                                    }
                                } else {
                                    attachment.apply {
                                        status = AttachmentStatus.ERROR
                                        url = null
                                    }
                                }
                            }
                            .onErrorResumeNext {
                                KayakLogger.crashlytics(it)
                                attachment.apply {
                                    status = AttachmentStatus.ERROR
                                    url = null
                                }
                                Single.just(attachment)
                            }
                    }
                    .doOnSuccess {
                        getChatDao().updateChatQueuedAttachments(listOf(attachment))
                    }

            }
    }

    /**
     * Joins the two lists on the computation scheduler, looks up trip details on io, keys the
     * HotelDetails by event id, then arranges the items on computation. When details for one stay
     * are found, items are sorted by time and feedback and welcome items are added; when several
     * are found, sortMultipleEventMessageMix handles it; when none are found, the list is left as
     * it is. The result is posted on main, and any error posts an empty list.
     */
    private fun mixRegularAndQueuedMessages(
        regularMessages: List<KayakHotelsChatMessage>?,
        queuedMessages: List<KayakHotelsChatQueuedMessage>?,
        mediatorLiveData: MediatorLiveData<List<ChatItem>>,
        originalEventId: String,
    ) {
        Single
            .fromSupplier {
                arrayListOf<ChatItem>().apply {
                    addAll(regularMessages.orEmpty())
                    addAll(queuedMessages.orEmpty())
                }
            }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.io())
            .map { mix: MutableList<ChatItem> ->
                val eventIds = mix.map { it.tripEventId }.distinct()

                // An empty mix still looks up the original event, so a chat with no messages can
                // still get a welcome or feedback item.
                val tripEventsDetailsList = when (eventIds.isNotEmpty()) {
                    true -> tripsDatabaseDelegate.findTripEventDetailsListByEventId(eventIds)
                    else -> tripsDatabaseDelegate.findTripEventDetailsListByEventId(listOf(originalEventId))
                }
                tripEventsDetailsList
                    .filterIsInstance<HotelDetails>()
                    .associateBy({ hotelDetails -> hotelDetails.tripEventId.toString() }) { it }
                    .let { mix to it }
            }
            .observeOn(schedulersProvider.computation())
            .map { mixAndDetails ->
                mixAndDetails.apply {
                    // The sorting steps change the list in place, so mixAndDetails.first below is
                    // the finished list.
                    run {
                        val (mix, detailsMap) = mixAndDetails

                        when {
                            // The count is of HotelDetails found, not of event ids in the list;
                            // items whose event has no details stay in the list but get no
                            // decoration of their own.
                            detailsMap.size == 1 -> { // single event messages
                                when {
                                    mix.size > 1 -> mix.sortBy { it.timeStamp } // sort if there are multiple messages
                                }
                                includeCheckoutMessageInMessageMix(mix, detailsMap)
                                includeWelcomeMessageInMessageMix(mix, detailsMap)
                            }
                            detailsMap.size > 1 -> {
                                sortMultipleEventMessageMix(mix, detailsMap)
                            }
                        }
                    }
                }
                mixAndDetails.first
            }
            .observeOn(schedulersProvider.main())
            .doFinally(::actOnMessageQueue)
            .subscribe({
                // LiveData.setValue has to be called on the main thread, which the observeOn(main)
                // above provides.
                mediatorLiveData.value = it
            }, {
                KayakLogger.crashlytics(it)
                mediatorLiveData.value = emptyList()
            })
    }

    /**
     * For example, with stay A checking in on the 5th and stay B on the 1st, all B items come
     * before all A items, and within each stay items stay in timestamp order. Labels are added
     * before the welcome and feedback items, so those two are placed against the labelled list.
     */
    private fun sortMultipleEventMessageMix(
        mix: MutableList<ChatItem>,
        detailsMap: Map<String, HotelDetails>,
    ) {
        // Messages of different stays are ordered by the stay dates, messages of one stay by timestamp
        mix.sortWith(Comparator { w1, w2 ->
            val details1 = detailsMap[w1.tripEventId]
            val details2 = detailsMap[w2.tripEventId]
            if (w1.tripEventId != w2.tripEventId && details1 != null && details2 != null) {
                val checkinComparison = details1.checkinDate.compareTo(details2.checkinDate)
                // Two stays with the same check-in date are ordered by check-out date, and equal
                // dates compare as 0.
                val checkoutComparison = details1.checkoutDate.compareTo(details2.checkoutDate)
                if (checkinComparison == 0) checkoutComparison else checkinComparison
            } else {
                compareValues(w1.timeStamp, w2.timeStamp)
            }
        })
        // Inject trip event labels
        includeTripEventLabelsInMessageMix(mix, detailsMap)
        includeCheckoutMessageInMessageMix(mix, detailsMap)
        includeWelcomeMessageInMessageMix(mix, detailsMap)
    }

    /**
     * Picks the first stay, in map iteration order, whose window includes today, so at most one
     * welcome item is added. An empty list gets only the welcome item; otherwise it is put before
     * the first item of each contiguous run of that stay's event id, and it is not added when no
     * item has that id.
     */
    private fun includeWelcomeMessageInMessageMix(mix: MutableList<ChatItem>, detailsMap: Map<String, HotelDetails>) {
        LocalDate.now().let { today ->
            // Collect eligible ongoing events
            // the window starts 3 days before check-in and ends 2 days after checkout (to match chat live window)
            val hotelDetailsForAutomatedMessage = detailsMap.values.filter {
                // Both ends are inclusive; the feedback filter only starts the day after this
                // window ends, so one stay never gets both items on the same day.
                val endDate = !it.checkoutDate.plusDays(OPEN_CHAT_DAYS_AFTER_CHECKOUT).isBefore(today)
                val startDate = !it.checkinDate.minusDays(OPEN_CHAT_DAYS_BEFORE_CHECK_IN).isAfter(today)
                endDate && startDate
            }

            hotelDetailsForAutomatedMessage.take(1).firstOrNull()?.let { hotelDetails ->
                hotelDetails.checkinDate.atStartOfDay(ZoneId.systemDefault()).let {
                    // It is dated at the start of the check-in day in the device zone. It is
                    // marked read so it never counts as unread, and its messageId is the stay's hid.
                    KayakHotelsChatMessage(
                        body = KayakHotelsChatMessageBody(
                            messageId = hotelDetails.hid,
                            createdAt = it,
                            tripEventId = hotelDetails.tripEventId.toString(),
                            author = KayakHotelsChatAuthor(
                                hotelDetails.place?.localizedName.orEmpty(),
                                ChatAuthorType.KAYAK_BOT
                            ),
                            messageText = application.getString(R.string.KAYAK_HOTELS_CHAT_WELCOME),
                            isRead = true
                        )
                    )
                        .let { welcomeMessage ->
                            if (mix.isEmpty()) {
                                mix.add(welcomeMessage)
                            } else {
                                // find group with same tripEventID as detailed message
                                var tripEventId: String? = null
                                mutableListOf<ChatItem>().apply {
                                    for (item in mix) {
                                        // A group starts wherever the event id differs from the
                                        // previous item's, which is how the start of each run is
                                        // found.
                                        if (item.tripEventId != tripEventId) {
                                            tripEventId = item.tripEventId
                                            // if group with same tripEventId found, insert welcome message before its messages
                                            if (item.tripEventId == hotelDetails.tripEventId.toString()) {
                                                add(welcomeMessage)
                                            }
                                        }
                                        add(item)
                                    }
                                }.let { itemsWithSeparationMessage ->
                                    mix.clear()
                                    mix.addAll(itemsWithSeparationMessage)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Each stay whose checkout plus two days is before today and that has a survey URL gets a
     * feedback item; for checkout on the 12th, that is from the 15th on.
     */
    private fun includeCheckoutMessageInMessageMix(
        mix: MutableList<ChatItem>,
        detailsMap: Map<String, HotelDetails>
    ) {
        LocalDate.now().let { today ->
            // Collect finished events that have a survey
            val hotelDetailsForFeedbackMessage = detailsMap.values.filter {
                // end date is at checkout + 2 days (to match chat live window)
                val endDate = it.checkoutDate.plusDays(OPEN_CHAT_DAYS_AFTER_CHECKOUT).isBefore(today)
                endDate && !it.surveyUrl.isNullOrEmpty()

            }

            hotelDetailsForFeedbackMessage.forEach { hotelDetails ->
                addFeedbackMessageIntoMix(hotelDetails, mix)
            }
        }
    }

    /**
     * Puts the feedback item before the first item of each run of that stay's event id. An empty
     * list ends up holding only the feedback item; a non-empty list with no items of that stay
     * does not get it.
     */
    private fun addFeedbackMessageIntoMix(hotelDetails: HotelDetails, mix: MutableList<ChatItem>) {

        val feedbackMessage = createFeedbackMessage(hotelDetails)

        var tripEventId: String? = null
        mutableListOf<ChatItem>().apply {
            for (item in mix) {
                if (item.tripEventId != tripEventId) {
                    tripEventId = item.tripEventId
                    if (item.tripEventId == hotelDetails.tripEventId.toString()) {
                        add(feedbackMessage)
                    }
                }
                add(item)
            }
        }.let { itemsWithSeparationMessage ->
            when {
                // For an empty list the new list is also empty, so the feedback item is added
                // first and the addAll below adds nothing.
                mix.isEmpty() -> mix.add(feedbackMessage)
                else -> mix.clear()
            }

            mix.addAll(itemsWithSeparationMessage)
            // When every item belongs to one stay, the list is re-sorted by timestamp so the
            // feedback item lands at its end-of-window time.
            if (mix.size > 1 && mix.all { it.tripEventId == mix.first().tripEventId }) {
                mix.sortBy { it.timeStamp }
            }
        }
    }

    /**
     * The item is dated two days after checkout, at the checkout time in the device zone; checkout
     * on the 12th at 11:00 gives the 14th at 11:00.
     */
    private fun createFeedbackMessage(hotelDetails: HotelDetails): KayakHotelsChatAutomatedFeedbackMessage {
        val endDate = hotelDetails.checkoutDate
            .plusDays(OPEN_CHAT_DAYS_AFTER_CHECKOUT)
            .atTime(hotelDetails.checkoutTime)
            .atZone(ZoneId.systemDefault())

        val author = KayakHotelsChatAuthor(
            hotelDetails.place?.localizedName.orEmpty(),
            ChatAuthorType.KAYAK_BOT
        )
        val message = application.getString(R.string.KAYAK_HOTELS_CHAT_FEEDBACK)

        return KayakHotelsChatMessageAutomatedFeedbackBodyContent(
            endDate,
            hotelDetails.tripEventId.toString(),
            message,
            hotelDetails.surveyUrl,
            author = author
        ).let { body ->
            KayakHotelsChatAutomatedFeedbackMessage(body)
        }
    }

    /**
     * Builds one label per stay in detailsMap, marked ongoing while checkout plus two days is not
     * before today. It then puts a label before each run of items of a labelled event; for
     * example, [B, B, A] becomes [label B, B, B, label A, A]. Items whose event has no details get
     * no label.
     */
    private fun includeTripEventLabelsInMessageMix(
        mix: MutableList<ChatItem>,
        detailsMap: Map<String, HotelDetails>
    ) {
        LocalDate.now().let { today ->
            mutableMapOf<String, KayakHotelsChatTripEventLabel>().apply {
                detailsMap.forEach { (key, value) ->
                    val dateCheckin = value.checkinDate
                    val dateCheckout = value.checkoutDate
                    val isOngoing = !value.checkoutDate.plusDays(OPEN_CHAT_DAYS_AFTER_CHECKOUT).isBefore(today)
                    put(key, KayakHotelsChatTripEventLabel(dateCheckin, dateCheckout, key, isOngoing))
                }
            }.let { tripEventsLabels ->
                if (mix.isNotEmpty()) {
                    // tripEventId starts at the first item's id, so the loop sees no change for
                    // that first run; the label for that run is added here, before the loop.
                    var tripEventId: String? = mix.first().tripEventId
                    mutableListOf<ChatItem>().apply {
                        tripEventsLabels[tripEventId]?.let { add(it) }
                        for (item in mix) {
                            if (item.tripEventId != tripEventId) {
                                tripEventId = item.tripEventId
                                tripEventsLabels[tripEventId]?.let { add(it) }
                            }
                            add(item)
                        }
                    }.let {
                        mix.clear()
                        mix.addAll(it)
                    }
                }
            }
        }
    }

    /**
     * Fills missing server fields with defaults: chat id, event id and text become empty strings,
     * a missing timestamp becomes the current time and a missing author type becomes KAYAK_BOT.
     * Attachments keep only their MIME type and URL.
     */
    private fun toDatabaseModel(message: ChatMessage): KayakHotelsChatMessage {
        val chatId = message.chatId.orEmpty()
        val timestamp = message.timestamp ?: ZonedDateTime.now()
        val eventId = message.eventId.orEmpty()
        val author = KayakHotelsChatAuthor(
            name = message.author?.authorName.orEmpty(),
            type = message.author?.authorType ?: ChatAuthorType.KAYAK_BOT,
        )
        val body = KayakHotelsChatMessageBody(
            messageId = chatId,
            createdAt = timestamp,
            tripEventId = eventId,
            author = author,
            messageText = message.message?.text.orEmpty()
        )
        val attachments = message.message?.attachments.orEmpty().map { chatAttachment ->
            KayakHotelsChatAttachment(
                mimeType = chatAttachment.mimeType,
                url = chatAttachment.url
            )
        }
        return KayakHotelsChatMessage(
            body = body,
            attachments = attachments,
        )
    }

    /**
     * When the event is HotelDetails with a hid, the ids of all events with that stay id are
     * loaded. The given id is always added if it is missing, so the result is never empty. For
     * example, e1 in a stay listing [e2, e3] gives [e2, e3, e1], and a non-hotel event gives [e1].
     */
    private fun collectRelatedTripEvents(eventId: String): List<String> {
        var tripEventIds: List<String>? = null
        (tripsDatabaseDelegate.findTripEventDetailsByEventId(eventId) as? HotelDetails)
            .let { eventDetails ->
                eventDetails?.hid
            }
            ?.let {
                tripEventIds = tripsDatabaseDelegate.findTripEventIdsByStayId(it)
            }
        var relatedTripEventIds = tripEventIds.orEmpty()
        if (!relatedTripEventIds.contains(eventId)) {
            relatedTripEventIds = relatedTripEventIds.toMutableList().apply { add(eventId) }
        }
        return relatedTripEventIds
    }

    companion object {
        /**
         * Freshness limit, in milliseconds, for a chat ping to count as alive.
         */
        private const val MIN_MILLIS_SINCE_LAST_PING = 1000
        /**
         * Maximum number of characters of text kept in each queued text row.
         */
        private const val MESSAGES_MAXIMUM_LENGTH = 8000
        /**
         * Days after checkout that the send window, welcome window, feedback start and ongoing
         * labels count from.
         */
        private const val OPEN_CHAT_DAYS_AFTER_CHECKOUT = 2L
        /**
         * Days before check-in that the send and welcome windows open.
         */
        private const val OPEN_CHAT_DAYS_BEFORE_CHECK_IN = 3L

        /**
         * Items of two different stays compare by the items that [map] holds for their stays; items of
         * the same stay, or of a stay that [map] lacks, compare by timestamp.
         */
        @JvmStatic
        fun compareMessagesByEvent(map: Map<String, ChatItem>, item1: ChatItem, item2: ChatItem): Int {
            val event1 = map[item1.tripEventId]
            val event2 = map[item2.tripEventId]
            return if (item1.tripEventId != item2.tripEventId && event1 != null && event2 != null) {
                compareValues(event1.timeStamp, event2.timeStamp)
            } else {
                compareValues(item1.timeStamp, item2.timeStamp)
            }
        }
    }
}
