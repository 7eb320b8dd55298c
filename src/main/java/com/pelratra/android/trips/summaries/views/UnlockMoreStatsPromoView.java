/*
 * Promo view that inflates a compact or full layout, chosen by a styleable boolean, and fills
 * email-forwarding text for the selected server. It can also show a connect-your-inbox button
 * together with an "or" label. While attached, it listens to scroll changes in its window's view
 * tree. Whenever it is fully on screen with the button visible, it reports this to the hosting
 * TravelStatsActivity. update() shows or hides the button and label and wires the button to open
 * TripsConnectYourInboxActivity. Both the scroll report and the click reach the activity by
 * casting the view's context to TravelStatsActivity.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxActivity;
import com.pelratra.android.trips.summaries.activities.TravelStatsActivity;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.util.TripStatsLabels;

import org.koin.java.KoinJavaComponent;

public class UnlockMoreStatsPromoView extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener {

    private final TextView orLabel;

    private final TextView connectYourInboxLabelButton;

    public UnlockMoreStatsPromoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, AppStyleables.CalendarStyleables.UnlockMoreStatsPromoView);
        // Index 0 is the first attribute of the styleable array; when the attribute is missing it
        // defaults to false, which selects the full layout.
        boolean compact = typedArray.getBoolean(0, false);
        // The TypedArray is recycled right after the single read, since it is not used again.
        typedArray.recycle();

        inflate(context, getLayoutIdToInflate(compact), this);
        setOrientation(LinearLayout.VERTICAL);

        orLabel = findViewById(R.id.orLabel);
        connectYourInboxLabelButton = findViewById(R.id.connectYourInboxLabelButton);
        connectYourInboxLabelButton.setText(TripStatsLabels.getEmailSyncButtonText());

        // Text is filled once, at construction, so a later change of the selected server is not
        // reflected.
        updateContentInViews();
    }

    private TravelStatsActivity getActivity() {
        return ContextUtils.castContextTo(getContext(), TravelStatsActivity.class);
    }

    private int getLayoutIdToInflate(boolean compact) {
        if (compact) {
            return R.layout.travel_stats_unlock_more_stats_promo_compact;
        }
        return R.layout.travel_stats_unlock_more_stats_promo;
    }

    private boolean isViewFullyVisible() {
        Rect scrollBounds = new Rect();
        // Fully visible means the visible rectangle matches the view size exactly. For example, a
        // 300px-tall view with only 250px on screen gets a 250px rect and fails.
        // getGlobalVisibleRect returns false when the view is clipped away entirely.
        return isShown() && getGlobalVisibleRect(scrollBounds) && getHeight() == scrollBounds.height() && getWidth() == scrollBounds.width();
    }

    private void updateContentInViews() {
        FlavorChecker flavorChecker = KoinJavaComponent.get(FlavorChecker.class);
        if (flavorChecker.isMomondo()) {
            TextView connectYourInboxSubtitle = findViewById(R.id.connectYourInboxSubtitle);
            String email = KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getTripsEmailAddress();
            String text = getContext().getString(R.string.MM_TRAVEL_STATS_FORWARD_BOOKING_EMAILS_PROMO_SUBTITLE, email);
            // Only this branch checks for a missing view; the other branch expects
            // connectYourInboxLabel in whichever layout was inflated.
            if (connectYourInboxSubtitle != null) {
                connectYourInboxSubtitle.setText(text);
            }
        } else {
            TextView connectYourInboxLabel = findViewById(R.id.connectYourInboxLabel);
            String email = KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getTripsEmailAddress();
            String emailLabel = getContext().getString(R.string.TRAVEL_STATS_FORWARD_BOOKING_EMAILS_PROMO_LABEL, email);
            connectYourInboxLabel.setText(StringUtils.fromHtml(emailLabel));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws on add or remove, hence the isAlive
        // check in both attach and detach.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener on detach pairs it with the add in onAttachedToWindow, so scroll
        // callbacks stop once the view leaves its window.
        super.onDetachedFromWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnScrollChangedListener(this);
        }
    }

    @Override
    public void onScrollChanged() {
        // This fires on every scroll event while the view stays fully visible, so the activity can
        // be called many times during one scroll.
        if (isViewFullyVisible() && connectYourInboxLabelButton.getVisibility() == VISIBLE) {
            getActivity().trackUserSawConnectYourInboxEvent();
        }
    }

    /**
     * Hiding the button leaves any earlier click listener in place, but a GONE view cannot be
     * tapped.
     */
    public void update(boolean isConnectButtonAvailable) {
        if (isConnectButtonAvailable) {
            connectYourInboxLabelButton.setOnClickListener((view) -> {
                TripsConnectYourInboxActivity.startActivity(getActivity(), EmailSyncTracking.TRAVEL_STATS);
            });
            connectYourInboxLabelButton.setVisibility(VISIBLE);
            orLabel.setVisibility(VISIBLE);
        } else {
            connectYourInboxLabelButton.setVisibility(GONE);
            orLabel.setVisibility(GONE);
        }
    }
}
