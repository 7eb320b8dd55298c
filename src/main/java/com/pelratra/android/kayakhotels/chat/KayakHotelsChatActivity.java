package com.pelratra.android.kayakhotels.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.kayakhotels.KayakHotelsResources;

/**
 * The chat with the brand hotel of one booked stay. The stay's trip event id comes in the
 * {@link #EXTRA_TRIP_EVENT_ID} extra, which KayakHotelsChatFragment reads from this activity's intent.
 */
public class KayakHotelsChatActivity extends BaseDrawerActivity {

    /**
     * The hotel id (hid) of the one brand hotel whose stays offer the chat and the stay dashboard.
     * Trips, the chat list and the server stand-in compare a stay's hid against it.
     */
    public static final String ALLOWED_KAYAK_HOTEL_ID = "4242001";

    /** Read under this literal key by the fragment, the splash screen and the push notification. */
    public static final String EXTRA_TRIP_EVENT_ID = "KayakHotelsChatActivity.EXTRA_TRIP_EVENT_ID";

    private static final String FRAGMENT_TAG = "KayakHotelsChatActivity.FRAGMENT_TAG";

    @NonNull
    public static Intent createIntent(@NonNull Context context, String tripEventId) {
        return new Intent(context, KayakHotelsChatActivity.class)
                .putExtra(EXTRA_TRIP_EVENT_ID, tripEventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(KayakHotelsResources.Strings.KAYAK_HOTELS_CHAT_TITLE);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new KayakHotelsChatFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
