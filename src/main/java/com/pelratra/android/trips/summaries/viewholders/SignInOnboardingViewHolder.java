/*
 * Shows the sign-in onboarding card, whose pager of cards auto-scrolls until the user touches it.
 * display sizes the row, loads the cards, re-attaches a TabLayoutMediator for the dots, installs
 * the touch and button listeners, and starts a four-second interval that advances the pager. The
 * interval's Disposable is shared by the running check, the touch listener and the ticker. Once it
 * is disposed, a later display call starts a fresh interval. onViewRecycled detaches the mediator.
 */
package com.pelratra.android.trips.summaries.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.ui.adapter.MutableBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.GetStartedItem;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public class SignInOnboardingViewHolder extends RecyclerView.ViewHolder implements ViewRecycledListener {

    private final MutableBindingAdapter<AdapterItem> adapter = new ItemAdapter<>();
    private final ViewPager2 pager;
    private final View getStartedButton;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Null before the first display; isPagerAutoScrollAnimationRunning treats both null and
     * disposed as stopped.
     */
    private Disposable pagerAutoScrollSubscription;

    public SignInOnboardingViewHolder(View view) {
        super(view);

        pager = view.findViewById(R.id.onBoardingCardPager);
        pager.setAdapter(adapter);
        getStartedButton = view.findViewById(R.id.getStartedButton);
    }

    @Override
    public void onViewRecycled() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    private boolean isPagerAutoScrollAnimationRunning() {
        return pagerAutoScrollSubscription != null && !pagerAutoScrollSubscription.isDisposed();
    }

    private void onGetStartedButtonPressed(GetStartedItem item) {
        TripsSummariesActivity activity = ContextUtils.castContextTo(itemView.getContext(), TripsSummariesActivity.class);
        activity.trackTripsEvent("sign-in-button-tapped", item.getCards().get(pager.getCurrentItem()).getTrackerLabel());
        activity.onGetStartedPressed();
    }

    private void setupListeners(GetStartedItem item) {
        // ViewPager2's first child is its internal RecyclerView, so this listener sees touches on
        // the pages. Any touch stops auto-scroll for good. Returning false leaves the event
        // unconsumed, so swiping still works.
        pager.getChildAt(0).setOnTouchListener((v, event) -> {
            if (isPagerAutoScrollAnimationRunning()) {
                pagerAutoScrollSubscription.dispose();
            }
            return false;
        });

        getStartedButton.setOnClickListener(v -> onGetStartedButtonPressed(item));
    }

    private void startPagerAutoScrollAnimation() {
        // This guard keeps a repeated display call from stacking a second interval on top of a
        // running one.
        if (!isPagerAutoScrollAnimationRunning()) {
            // Observable.interval emits 0, 1, 2… every four seconds on a background scheduler, and
            // observeOn moves the page change to the main scheduler from the injected
            // SchedulerProvider. The target page is (tick + 1) modulo the card count: with three
            // cards, ticks 0, 1, 2, 3 give pages 1, 2, 0, 1, wrapping back to the first card.
            // Errors go to the Rx3Utils logging consumer.
            pagerAutoScrollSubscription = Observable.interval(4, TimeUnit.SECONDS)
                    .takeWhile(ignored -> !pagerAutoScrollSubscription.isDisposed())
                    .observeOn(((app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class)).main())
                    .subscribe(time -> pager.setCurrentItem((int) (time + 1L) % adapter.getItemCount()), Rx3Utils.rx3LogExceptions());
            BaseDrawerActivity activity = ContextUtils.castContextTo(itemView.getContext(), BaseDrawerActivity.class);
            // The subscription is also registered with the hosting BaseDrawerActivity through
            // addSubscription.
            activity.addSubscription(pagerAutoScrollSubscription);
        }
    }

    private void updateViewsHeight(GetStartedItem item) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = item.getHeight();
        itemView.setLayoutParams(layoutParams);
    }

    public void display(GetStartedItem item) {
        updateViewsHeight(item);
        adapter.updateItems(item.getCards());
        TabLayout dotsLayout = itemView.findViewById(R.id.tabDots);
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(dotsLayout, pager, true, (tab, position) -> {
            // Not needed to do anything on this case
        });
        tabLayoutMediator.attach();
        setupListeners(item);
        startPagerAutoScrollAnimation();
    }
}
