/*
 * Binds the planning onboarding card. It holds a ViewPager2 of cards fed by an ItemAdapter, a
 * TabLayout of dots kept in step by a TabLayoutMediator, and two buttons that report the visible
 * card's tracker label before handing off to the TripsSummariesActivity. Each bindTo replaces the
 * mediator, and onViewRecycled detaches the latest one; before the first bind there is nothing to
 * detach.
 */
package com.pelratra.android.trips.summaries.viewholders;

import android.view.View;
import android.view.ViewGroup;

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
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.StartPlanningTripItem;

public class PlanningOnboardingViewHolder extends RecyclerView.ViewHolder implements Bindable<StartPlanningTripItem>, ViewRecycledListener {

    /**
     * Created once per holder and attached to the pager in the constructor; each bind only swaps
     * its items.
     */
    private final MutableBindingAdapter<AdapterItem> adapter = new ItemAdapter<>();
    private final ViewPager2 pager;
    private final View startPlanningTripButton;
    private final View exploreButton;
    private TabLayoutMediator tabLayoutMediator;

    public PlanningOnboardingViewHolder(View view) {
        super(view);

        pager = view.findViewById(R.id.onBoardingCardPager);
        pager.setAdapter(adapter);
        startPlanningTripButton = view.findViewById(R.id.startPlanningTripButton);
        exploreButton = view.findViewById(R.id.exploreButton);
    }

    /**
     * Forces the row to the height the item carries, overriding the layout's own height.
     */
    private void updateRootViewHeight(StartPlanningTripItem item) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = item.getHeight();
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewRecycled() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    @Override
    public void bindTo(StartPlanningTripItem item) {
        updateRootViewHeight(item);
        adapter.updateItems(item.getCards());
        TabLayout tabDots = itemView.findViewById(R.id.tabDots);
        // One card hides the dots (GONE); two or more cards show them.
        tabDots.setVisibility(item.getCards().size() > 1 ? View.VISIBLE : View.GONE);
        // The previous bind's mediator is detached first so that only one mediator drives the
        // shared dots and pager. Passing true makes the new mediator rebuild the tabs whenever the
        // adapter's data changes.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(tabDots, pager, true, (tab, position) -> {
            // The onConfigureTab needs to be passed as a parameter. This case, we need to pass but don't need to do anything.
        });
        tabLayoutMediator.attach();
        TripsSummariesActivity activity = ContextUtils.castContextTo(itemView.getContext(), TripsSummariesActivity.class);
        // The current page is read at tap time, so the label belongs to the card on screen, for
        // example the third card after two swipes.
        startPlanningTripButton.setOnClickListener(v -> {
            activity.trackTripsEvent("start-planning-trip-tapped", item.getCards().get(pager.getCurrentItem()).getTrackerLabel());
            activity.onStartPlanningTripPressed();
        });
        exploreButton.setOnClickListener(v -> {
            activity.trackTripsEvent("open-explore-tapped", item.getCards().get(pager.getCurrentItem()).getTrackerLabel());
            activity.onExplorePressed();
        });
    }
}
