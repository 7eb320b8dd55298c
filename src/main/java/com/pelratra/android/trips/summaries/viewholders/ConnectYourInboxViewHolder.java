/*
 * Shows the no-trips prompt: paged explanation cards with tab dots and buttons to connect the
 * inbox or forward email. Each bind sizes the row, loads the cards and attaches a fresh
 * TabLayoutMediator after detaching the old one. Both buttons log an event labelled by the current
 * page's card, then call the hosting TripsSummariesActivity.
 */
package com.pelratra.android.trips.summaries.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.ui.adapter.MutableBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.models.summaries.ExplanationCard;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxNoTripsItem;
import com.pelratra.android.trips.util.TripStatsLabels;

/**
 * ViewHolder to show when the user has no trips.
 */
public class ConnectYourInboxViewHolder extends RecyclerView.ViewHolder implements Bindable<ConnectYourInboxNoTripsItem>, ViewRecycledListener {

    /**
     * Created once and set on the pager in the constructor; each bind replaces its items with the
     * item's cards.
     */
    private final MutableBindingAdapter<AdapterItem> adapter = new ItemAdapter<>();
    /**
     * Null until the first bind; kept so the old mediator can be detached before a new one
     * attaches or on recycling.
     */
    private TabLayoutMediator tabLayoutMediator;

    private final ViewPager2 pager;
    private final View btnForwardEmail;
    private final TextView btnConnectYourInbox;

    public ConnectYourInboxViewHolder(@NonNull View itemView) {
        super(itemView);

        pager = itemView.findViewById(R.id.onBoardingCardPager);
        pager.setAdapter(adapter);

        btnConnectYourInbox = itemView.findViewById(R.id.connectYourInbox);
        btnConnectYourInbox.setText(TripStatsLabels.getEmailSyncButtonText());
        btnForwardEmail = itemView.findViewById(R.id.btnForwardEmail);
    }

    private void updateViewsHeight(ConnectYourInboxNoTripsItem item) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Only the height changes, to the item's value; the width stays as the layout set it.
        lp.height = item.getHeight();
        itemView.setLayoutParams(lp);
    }


    @Override
    public void onViewRecycled() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    @Override
    public void bindTo(ConnectYourInboxNoTripsItem data) {
        updateViewsHeight(data);
        adapter.updateItems(data.getCards());
        TabLayout tabLayout = itemView.findViewById(R.id.tabDots);

        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // With autoRefresh true the mediator rebuilds tabs when the adapter's data changes; the
        // empty configurer leaves tabs without text.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, pager, true, (tab, position) -> {});
        tabLayoutMediator.attach();

        // Resolved once per bind and captured by both click listeners.
        TripsSummariesActivity tripsSummariesActivity = ContextUtils.castContextTo(itemView.getContext(), TripsSummariesActivity.class);
        btnConnectYourInbox.setOnClickListener(v -> {
            // On page 1 the label is data.getCards().get(1).getTrackerLabel(), sent before the
            // inbox flow starts.
            tripsSummariesActivity.trackTripsEvent("enable-sync-button-tapped", data.getCards().get(pager.getCurrentItem()).getTrackerLabel());
            tripsSummariesActivity.onConnectYourInboxPressed();
        });
        btnForwardEmail.setOnClickListener(v -> {
            tripsSummariesActivity.trackTripsEvent("forward-tapped", data.getCards().get(pager.getCurrentItem()).getTrackerLabel());
            tripsSummariesActivity.onForwardEmailPressed();
        });
    }

}
