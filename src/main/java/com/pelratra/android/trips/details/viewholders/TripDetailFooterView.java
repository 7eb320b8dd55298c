/*
 * Inflates the footer card layout into itself and fills it from a FooterCard: title, message, and
 * a pair of email-sync buttons that are shown or hidden together according to shouldHideButtons.
 * Button clicks and the "user saw it" event go to a ConnectYourInboxListener looked up through the
 * view's context, and nothing happens when no such host is found. For the DontStopThere card, the
 * whole view also reacts to clicks by copying the selected server's trips email address to the
 * clipboard and confirming with a toast.
 */
package com.pelratra.android.trips.details.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ClipboardUtil;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.details.timeline.footer.DontStopThereFooterCard;
import com.pelratra.android.trips.details.timeline.footer.FooterCard;
import com.pelratra.android.trips.emailsync.ConnectYourInboxListener;
import com.pelratra.android.trips.tracking.TimelineTracking;
import com.pelratra.android.trips.util.TripStatsLabels;

import org.koin.java.KoinJavaComponent;

public class TripDetailFooterView extends FrameLayout {

    private TextView cardTitleView;
    private TextView cardMessageView;
    private TextView enableEmailSyncButton;
    private View rejectEmailSyncButton;

    public TripDetailFooterView(Context context) {
        super(context);
        init();
    }

    /**
     * The host is looked up on each use rather than stored, so each click resolves it from the
     * current context.
     */
    private ConnectYourInboxListener getActionHost() {
        return ContextUtils.castContextTo(getContext(), ConnectYourInboxListener.class);
    }

    /**
     * Both constructors call this, so the child views exist before bindTo runs; the enable-button
     * text is set once here rather than on each bind.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.trip_detail_list_footer_card_content, this);
        cardTitleView = (TextView) findViewById(R.id.cardTitle);
        cardMessageView = (TextView) findViewById(R.id.cardMessage);
        enableEmailSyncButton = (TextView) findViewById(R.id.enableEmailSyncButton);
        rejectEmailSyncButton = findViewById(R.id.rejectEmailSyncButton);
        enableEmailSyncButton.setText(TripStatsLabels.getEmailSyncButtonText());
    }

    public void bindTo(FooterCard footerCard) {
        cardTitleView.setText(footerCard.getCardTitle(getContext()));
        cardMessageView.setText(footerCard.getCardMessage(getContext()));
        // The two buttons use mirrored conditions, so they are always shown or hidden together.
        enableEmailSyncButton.setVisibility(footerCard.shouldHideButtons() ? GONE : VISIBLE);
        // Listeners are replaced on every bind, and the host is resolved only when a click
        // happens.
        enableEmailSyncButton.setOnClickListener(view -> {
            ConnectYourInboxListener actionHost = getActionHost();
            if (actionHost != null) {
                actionHost.onConnectInboxPressed();
            }
        });
        rejectEmailSyncButton.setVisibility(!footerCard.shouldHideButtons() ? VISIBLE : GONE);
        rejectEmailSyncButton.setOnClickListener(view -> {
            ConnectYourInboxListener actionHost = getActionHost();
            if (actionHost != null) {
                actionHost.onNoThanksPressed();
            }
        });

        // Only this card type sets a click listener on the whole view. A click first records the
        // tracking event, then copies the address read from the selected server at click time.
        if (footerCard instanceof DontStopThereFooterCard) {
            setOnClickListener(view -> {
                TimelineTracking.onCopyForwardEmail();
                Context context = view.getContext();
                String tripsEmailAddress = ((ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class)).getSelectedServer().getTripsEmailAddress();
                ClipboardUtil.pushToClipboard(context, tripsEmailAddress);
                Toast.makeText(context, context.getString(R.string.TRIPS_MESSAGE_COPIED, tripsEmailAddress), Toast.LENGTH_SHORT).show();
            });
        }
        // The seen event is reported on every bind that shows the buttons, so rebinding the same
        // card reports it again.
        if (!footerCard.shouldHideButtons()) {
            ConnectYourInboxListener actionHost = getActionHost();
            if (actionHost != null) {
                actionHost.trackUserSawConnectYourInboxEvent();
            }
        }
    }

    /**
     * The constructor used when the view is inflated from XML runs the same init, so the children
     * are present either way.
     */
    public TripDetailFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
