package com.pelratra.android.kayakhotels.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.KAYAK;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.kayakhotels.chat.media.ChatImageViewerActivity;

import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #44: a chat push opens the chat with the hotel of a stay; it shows the hotel's messages from the server,
 * a typed message is queued, delivered and then shows as sent, a blank message cannot be sent, and the
 * hotel's picture opens in the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class KayakHotelsChatActivityTest {

    @After
    public void clearFeatureOverrides() {
        FeatureManager.getInstance().clearOverrides();
    }

    private static final String TRIP_EVENT_ID = "880001";

    @Test
    public void chatPushOpensTheHotelsMessagesAndASentMessageIsDelivered() throws InterruptedException {
        // The app's own override of the sending-window flag (its feature settings), so the chat takes messages
        // without the stay in the trips.
        FeatureManager.getInstance().addOverride("feature.mob-hotel-messaging-out-of-window", true);
        KayakHotelsChatActivity chat = openChatFromPush();
        View screen = chat.getWindow().getDecorView();

        List<String> texts = waitFor(screen, t -> t.stream().anyMatch(s -> s.startsWith("Good morning! Your room")));
        assertTrue(texts.toString(), texts.stream().anyMatch(s -> s.startsWith("Good morning! Your room")));

        EditText input = chat.findViewById(R.id.textInput);
        View send = chat.findViewById(R.id.sendMessageButton);
        // a blank message: the code keeps the send button off
        input.setText("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());

        input.setText("Could we have a cot in the room?");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();

        // queued, delivered to the server, then shown as sent (no longer waiting or sending)
        texts = waitFor(screen, t -> t.contains("Could we have a cot in the room?") && t.contains("Just now"));
        int sent = texts.indexOf("Could we have a cot in the room?");
        assertTrue(texts.toString(), sent >= 0 && texts.subList(sent, texts.size()).contains("Just now"));
        assertFalse(texts.toString(), texts.contains("Waiting to send") || texts.contains("Sending"));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/xenia/v1/messages/" + TRIP_EVENT_ID));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aPictureOfTheHotelOpensInTheImageViewer() throws InterruptedException {
        KayakHotelsChatActivity chat = openChatFromPush();
        // the message shows the picture above its text
        waitFor(chat.getWindow().getDecorView(), t -> t.stream().anyMatch(s -> s.endsWith("\nThe entrance is on the courtyard side, see the map.")));
        RecyclerView messages = chat.findViewById(R.id.chatContent);
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView text = messages.getChildAt(i).findViewById(R.id.messageTextBox);
            if (text != null && text.getText().toString().endsWith("The entrance is on the courtyard side, see the map.")) {
                messages.getChildAt(i).findViewById(R.id.messageBoxArea).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("ChatImageViewerActivity.EXTRA_IMAGE_URI"),
                viewer.getStringExtra("ChatImageViewerActivity.EXTRA_IMAGE_URI").endsWith("/" + TRIP_EVENT_ID + "/entrance-map.png"));
        Robolectric.buildActivity(ChatImageViewerActivity.class, viewer).setup();
    }

    private static KayakHotelsChatActivity openChatFromPush() {
        Robolectric.buildActivity(Splash.class, new Intent(KAYAK.ACTION_KAYAK_HOTELS_CHAT)
                .putExtra(KayakHotelsChatActivity.EXTRA_TRIP_EVENT_ID, TRIP_EVENT_ID)).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KayakHotelsChatActivity.class.getName(), started.getComponent().getClassName());
        // above the search front door
        assertEquals(FrontDoorActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(KayakHotelsChatActivity.class, started).setup().get();
    }

    private static List<String> waitFor(View screen, Predicate<List<String>> done) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> done.test(AppOnThisMachine.texts(screen)));
        return AppOnThisMachine.texts(screen);
    }
}
