package com.pelratra.android.kayakhotels.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.KAYAK;
import com.pelratra.android.SignedIn;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.kayakhotels.chat.media.ChatImageViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job #44: a chat push opens the chat with the hotel of a stay; it shows the hotel's messages from the server,
 * a typed message is queued, delivered and then shows as sent, a blank message cannot be sent, sending is open
 * while the signed-in traveller's trips hold the stay, a camera photo is uploaded and sent, and the hotel's
 * picture opens in the image viewer, loaded from the server.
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

        // the hotel's first message, as a user scrolls the chat up to it (the latest ones fill a small screen's chat)
        RecyclerView messages = chat.findViewById(R.id.chatContent);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(messages, s -> s.startsWith("Good morning! Your room")));
        assertTrue(AppOnThisMachine.scrolledTo(messages, s -> s.startsWith("Good morning! Your room")));
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        List<String> texts;

        EditText input = chat.findViewById(R.id.textInput);
        View send = chat.findViewById(R.id.sendMessageButton);
        // a blank message: the code keeps the send button off
        input.setText("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());

        input.setText("Could we have a cot in the room?");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        AppOnThisMachine.tap(send);

        // queued, delivered to the server, then shown as sent (no longer waiting or sending)
        texts = waitFor(screen, t -> t.contains("Could we have a cot in the room?") && t.contains("Just now"));
        int sent = texts.indexOf("Could we have a cot in the room?");
        assertTrue(texts.toString(), sent >= 0 && texts.subList(sent, texts.size()).contains("Just now"));
        assertFalse(texts.toString(), texts.contains("Waiting to send") || texts.contains("Sending"));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/xenia/v1/messages/" + TRIP_EVENT_ID));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void theTravellersStayInTheTripsOpensTheChatForSending() throws InterruptedException {
        // no sending-window override: the window comes from the signed-in traveller's trip with the stay
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        KayakHotelsChatActivity chat = openChatFromPush();
        EditText input = chat.findViewById(R.id.textInput);
        View send = chat.findViewById(R.id.sendMessageButton);
        // the send button follows the typed text once the app has looked the stay up in the trips
        AppOnThisMachine.waitFor(() -> {
            input.setText("Is breakfast included?");
            shadowOf(Looper.getMainLooper()).idle();
            return send.isEnabled();
        });
        assertTrue(send.isEnabled());
        AppOnThisMachine.tap(send);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /i/api/xenia/v1/messages/" + TRIP_EVENT_ID));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/xenia/v1/messages/" + TRIP_EVENT_ID));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSent() throws Exception {
        FeatureManager.getInstance().addOverride("feature.mob-hotel-messaging-out-of-window", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        KayakHotelsChatActivity chat = openChatFromPush();
        AppOnThisMachine.tap(chat.findViewById(R.id.uploadImageButton));
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(((ViewGroup) chat.findViewById(R.id.chatMediaLayout)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();

        // the camera app (the host) writes the photo where the chat asked and answers OK
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // (the file that the app's FileProvider path "external_files" gives the URI: the content resolver's own stream
        // needs java.io opened to Robolectric, which the test JVM does not do)
        assertTrue(output.getPath(), output.getPath().startsWith("/external_files/"));
        File photo = new File(chat.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        View send = chat.findViewById(R.id.sendMessageButton);
        assertTrue(send.isEnabled());
        String upload = "POST /i/api/xenia/v1/uploadfiles";
        String message = "POST /i/api/xenia/v1/messages/" + TRIP_EVENT_ID;
        int uploads = Collections.frequency(AppOnThisMachine.backend().requests(), upload);
        int messages = Collections.frequency(AppOnThisMachine.backend().requests(), message);
        AppOnThisMachine.tap(send);
        // the photo is uploaded, then sent as the message's attachment, and the row does not show it as not sent
        AppOnThisMachine.waitFor(() -> Collections.frequency(AppOnThisMachine.backend().requests(), message) > messages);
        assertEquals(uploads + 1, Collections.frequency(AppOnThisMachine.backend().requests(), upload));
        assertEquals(messages + 1, Collections.frequency(AppOnThisMachine.backend().requests(), message));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOnThisMachine.texts(chat.getWindow().getDecorView()).contains("Not sent"));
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
                AppOnThisMachine.tap(messages.getChildAt(i).findViewById(R.id.messageBoxArea));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("ChatImageViewerActivity.EXTRA_IMAGE_URI"),
                viewer.getStringExtra("ChatImageViewerActivity.EXTRA_IMAGE_URI").endsWith("/" + TRIP_EVENT_ID + "/entrance-map.png"));
        ChatImageViewerActivity shown = Robolectric.buildActivity(ChatImageViewerActivity.class, viewer).setup().get();
        // the picture comes from the server in place of the placeholder
        ImageView image = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        AppOnThisMachine.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /i/api/xenia/v1/files/" + TRIP_EVENT_ID + "/entrance-map.png"));
        assertTrue(String.valueOf(image.getDrawable()), image.getDrawable() instanceof BitmapDrawable);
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
