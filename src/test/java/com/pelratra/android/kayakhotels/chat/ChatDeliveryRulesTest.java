/*
 * Checks the chat's sending rules against the Room database and repository that Koin provides
 * under Robolectric. Database reads and writes go through onIo, which runs each call on a fresh
 * worker thread and waits for its result. Sends finish in the background, so the delivery test
 * polls each queued row through settled until its status stops being QUEUED or SENDING. The window
 * test builds the repository by hand with StayDates standing in for the trip source. It also
 * overrides a feature flag, which clearFeatureOverrides removes after every test so the override
 * cannot leak into later tests.
 */
package com.pelratra.android.kayakhotels.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.v.login.ObjectLiveData;
import com.pelratra.android.core.v.login.StringLiveData;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.kayakhotels.chat.domain.ChatAttachment;
import com.pelratra.android.kayakhotels.chat.domain.ChatMessage;
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatSuggestedMessage;
import com.pelratra.android.kayakhotels.chat.model.ChatMessageRepositoryImpl;
import com.pelratra.android.kayakhotels.chat.model.ChatRepository;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessage;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessageBody;
import com.pelratra.android.kayakhotels.chat.model.QueuedMessageStatus;
import com.pelratra.android.kayakhotels.database.KayakHotelsRoomDatabase;
import com.pelratra.android.kayakhotels.database.chat.ChatDatabase;
import com.pelratra.android.trips.storage.TripDetailsDao;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the hotel chat's sending rests on: the send queue goes out oldest first, a message the server
 * refuses ends as not sent while an accepted one takes the server's id, and messages can be sent from three
 * days before check-in to two days after check-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class ChatDeliveryRulesTest {

    @After
    public void clearFeatureOverrides() {
        // Runs after every test, including those that set no override, so the flag set in the
        // window test never reaches another test.
        FeatureManager.getInstance().clearOverrides();
    }

    @Test
    public void theSendQueueTakesTheOldestWaitingMessageFirst() throws Exception {
        ChatDatabase dao = KoinJavaComponent.<KayakHotelsRoomDatabase>get(KayakHotelsRoomDatabase.class).chatMessagesDAO();
        ZonedDateTime now = ZonedDateTime.now();
        // Both rows share one event id and differ only in queue time, so the order returned
        // depends on the timestamp alone.
        onIo(() -> {
            dao.insertChatQueuedMessageBody(queued("880001", "first", now.minusSeconds(30)));
            dao.insertChatQueuedMessageBody(queued("880001", "second", now.minusSeconds(5)));
            return null;
        });

        // The first row was queued 30 seconds ago and the second 5 seconds ago, so the older
        // "first" must come out ahead of "second".
        assertEquals("first", onIo(dao::getNextQueuedMessage).getBody().getMessageText());
    }

    @Test
    public void aRefusedMessageEndsNotSentAndAnAcceptedOneTakesTheServersId() throws Exception {
        ChatDatabase dao = KoinJavaComponent.<KayakHotelsRoomDatabase>get(KayakHotelsRoomDatabase.class).chatMessagesDAO();
        ChatRepository chat = KoinJavaComponent.get(ChatRepository.class);
        // The body is a single space, which the server is expected to refuse; the insert's
        // returned row id is the handle used for both sending and reading back.
        long blank = onIo(() -> dao.insertChatQueuedMessageBody(queued("880001", " ", ZonedDateTime.now())));
        long text = onIo(() -> dao.insertChatQueuedMessageBody(queued("880001", "Is breakfast included?", ZonedDateTime.now())));

        // The two sends return before delivery finishes, which is why the assertions below read
        // the rows through settled instead of at once.
        chat.sendQueuedMessage(blank);
        chat.sendQueuedMessage(text);

        KayakHotelsChatQueuedMessageBody refused = settled(dao, blank);
        KayakHotelsChatQueuedMessageBody accepted = settled(dao, text);
        assertEquals(QueuedMessageStatus.ERROR, refused.getStatus());
        assertEquals(QueuedMessageStatus.SENT, accepted.getStatus());
        assertNotNull(accepted.getMessageId());
        // The recorded backend requests must include a POST to the messages path for this event,
        // showing the accepted text really went to the server.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/xenia/v1/messages/880001"));
    }

    @Test
    public void messagesCanBeSentFromThreeDaysBeforeCheckInToTwoDaysAfterCheckOut() {
        // Sets this flag to false for this test only; the window checks below rest on that
        // setting.
        FeatureManager.getInstance().addOverride("feature.mob-hotel-messaging-out-of-window", false);
        LocalDate today = LocalDate.now();
        // Check-in 3 days ahead is the earliest open case; moving it to 4 days ahead on the next
        // line closes the window.
        assertTrue(windowOpen(today.plusDays(3), today.plusDays(5)));
        assertFalse(windowOpen(today.plusDays(4), today.plusDays(6)));
        // Check-out 2 days ago is the latest open case; 3 days ago, on the next line, is already
        // closed.
        assertTrue(windowOpen(today.minusDays(6), today.minusDays(2)));
        assertFalse(windowOpen(today.minusDays(6), today.minusDays(3)));
    }

    private static boolean windowOpen(LocalDate checkIn, LocalDate checkOut) {
        // Built directly instead of through Koin so StayDates can feed in the dates; every other
        // dependency is the shared Koin instance.
        ChatMessageRepositoryImpl chat = new ChatMessageRepositoryImpl(RuntimeEnvironment.getApplication(),
                KoinJavaComponent.get(ExtendedAppConfig.class), KoinJavaComponent.get(TripDetailsDao.class),
                KoinJavaComponent.get(KayakHotelsRoomDatabase.class), new StayDates(checkIn, checkOut),
                KoinJavaComponent.get(SchedulerProvider.class), KoinJavaComponent.get(StringLiveData.class),
                KoinJavaComponent.get(ObjectLiveData.class));
        // Blocks until the check emits its result for the fixed event id that StayDates ignores.
        return chat.isMessageSendingWindowOpen("880001").blockingGet();
    }

    private static KayakHotelsChatQueuedMessageBody queued(String eventId, String text, ZonedDateTime at) {
        // Every row starts as QUEUED with id 0, and the tests read rows back only through the id
        // that the insert returns.
        return new KayakHotelsChatQueuedMessageBody(0, at, eventId, text, null, QueuedMessageStatus.QUEUED);
    }

    /** The queued message's body once it is no longer waiting or being sent. */
    private static KayakHotelsChatQueuedMessageBody settled(ChatDatabase dao, long id) throws Exception {
        KayakHotelsChatQueuedMessageBody body = null;
        // The deadline uses System.nanoTime so wall-clock changes cannot stretch or shorten the
        // wait; once WAIT_CAP passes, the last body read is returned even if it is still QUEUED,
        // SENDING or null, and the caller's status assertion then fails.
        for (long end = System.nanoTime() + AppOnThisMachine.WAIT_CAP.toNanos(); System.nanoTime() < end; ) {
            KayakHotelsChatQueuedMessage message = onIo(() -> dao.getQueuedMessage(id));
            body = message == null ? null : message.getBody();
            // A missing row, or one still queued or sending, keeps the loop polling.
            if (body != null && body.getStatus() != QueuedMessageStatus.QUEUED && body.getStatus() != QueuedMessageStatus.SENDING) break;
            // Pauses 50 ms between reads so the background send gets time to update the row.
            Thread.sleep(50);
        }
        return body;
    }

    /** Room refuses the main thread. */
    private static <T> T onIo(Callable<T> work) throws Exception {
        // get waits at most 10 seconds and throws TimeoutException if the work runs longer; any
        // exception thrown by the work reaches the test wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
    }

    /** The stay's dates as the trips give them to the chat; nothing else is asked. */
    private static final class StayDates implements com.pelratra.android.kayakhotels.chat.messages.ChatRepository {
        private final LocalDate checkIn;
        private final LocalDate checkOut;

        StayDates(LocalDate checkIn, LocalDate checkOut) {
            this.checkIn = checkIn;
            this.checkOut = checkOut;
        }

        @Override
        public Maybe<Pair<LocalDate, LocalDate>> getTripEventCheckInCheckOut(String tripEventId) {
            // Answers the same pair for every event id, so the window check depends only on the
            // dates given to the constructor.
            return Maybe.just(new Pair<>(checkIn, checkOut));
        }

        @Override
        public Single<List<ChatMessage>> getMessages(String tripEventId, String lastMessageId) {
            // Each remaining method throws, so if the window check reached any of them the test
            // would fail with UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        @Override
        public Single<String> sendMessage(String tripEventId, String message, List<Pair<String, String>> attachmentsUrls) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Single<List<ChatAttachment>> uploadFiles(List<? extends Pair<? extends Uri, String>> files) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Single<List<KayakHotelsChatSuggestedMessage>> getSuggestedMessages(String tripEventId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<String> getTripEventIdsToUpdate() {
            throw new UnsupportedOperationException();
        }
    }
}
