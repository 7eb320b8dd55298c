/*
 * Shows counts of countries, cities and time zones for a TravelStats, opens bottom sheets listing
 * the countries or cities on tap, and cycles trip images with a crossfade. Images arrive as year
 * and URL pairs through setImageUrlsByYear, and setTravelStats records the selected year; each of
 * these restarts the showcase, which filters the URLs for that year, removes duplicates and
 * shuffles them. A timer observed on the main scheduler then loads each next image into one of two
 * image views and crossfades the pair once loading succeeds. stopImageShowcase disposes the timer
 * and clears both animations.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.rx.SchedulerProvider;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.models.stats.TravelStats;
import com.pelratra.android.trips.summaries.adapters.items.TravelStatsPlaceVisitedItem;
import com.pelratra.android.trips.tracking.TripStatsTracking;
import com.pelratra.android.trips.util.TripStatsLabels;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

public class TravelStatsPlacesVisitedView extends FrameLayout {

    /**
     * Seconds between image switches, and also the delay before the first switch.
     */
    private static final int IMAGE_SHOWCASE_INTERVAL_SECONDS = 2;
    /**
     * Each fade lasts one second, inside the two-second switch interval.
     */
    private static final int FADE_ANIMATION_DURATION_MILLISECONDS = 1000;

    private final TextView countries;
    private final TextView cities;
    private final TextView timeZones;
    private final TextView countriesLabel;
    private final TextView citiesLabel;
    private final TextView timeZonesLabel;
    private final ImageView imageView1;
    private final ImageView imageView2;
    private final View countriesContainer;
    private final View citiesContainer;
    /**
     * One fade-in and one fade-out instance are shared by both image views; fillAfter keeps the
     * final alpha after they end.
     */
    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;
    /**
     * Source list of year and URL pairs, replaced by setImageUrlsByYear and filtered again on each
     * restart.
     */
    private final List<Pair<Integer, String>> imageUrlsByYear = new ArrayList<>();

    // Used to select a subset of the imageUrlsByYear that are appropriate for the selected year
    private final List<String> filteredImageUrls = new ArrayList<>();

    /**
     * Timer subscription; set back to null when stopImageShowcase disposes it.
     */
    private Disposable imageShowcaseDisposable;
    /**
     * Null means all years, which makes the image filter keep every pair.
     */
    private Integer selectedYear;

    public TravelStatsPlacesVisitedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.travel_stats_places_visited, this);

        countries = (TextView) findViewById(R.id.countriesVisited);
        cities = (TextView) findViewById(R.id.cities);
        timeZones = (TextView) findViewById(R.id.timeZones);
        countriesLabel = (TextView) findViewById(R.id.countriesVisitedLabel);
        citiesLabel = (TextView) findViewById(R.id.citiesLabel);
        timeZonesLabel = (TextView) findViewById(R.id.timeZonesLabel);
        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView2 = (ImageView) findViewById(R.id.image2);
        countriesContainer = findViewById(R.id.countriesVisitedContainer);
        citiesContainer = findViewById(R.id.citiesVisitedContainer);

        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(FADE_ANIMATION_DURATION_MILLISECONDS);
        fadeInAnimation.setFillAfter(true);

        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(FADE_ANIMATION_DURATION_MILLISECONDS);
        fadeOutAnimation.setFillAfter(true);
    }

    /**
     * Finds the hosting FragmentActivity from the view's context through ContextUtils, for showing
     * the bottom sheets.
     */
    private FragmentManager getFragmentManager() {
        return ContextUtils.castContextTo(getContext(), FragmentActivity.class).getSupportFragmentManager();
    }

    /**
     * Receives timer ticks 1, 2, 3, …; the tick modulo the list size picks the image and its
     * parity picks the target view. With 3 images, ticks 1 to 4 show images 1, 2, 0, 1 in
     * imageView1, imageView2, imageView1, imageView2, following image 0 placed in imageView2 at
     * start.
     */
    private void showTripImage(final long index) {
        // Keeps the modulo below from dividing by zero if the list has been cleared.
        if (filteredImageUrls.isEmpty()) {
            return;
        }

        // Alternate between the two image views: the new image is loaded into one view,
        // which fades in while the other one fades out
        final int imageIndex = (int) (index % filteredImageUrls.size());
        final long evenOddIndex = index % 2;
        final ImageView target;
        final ImageView other;
        if (evenOddIndex == 0) {
            target = imageView2;
            other = imageView1;
        } else {
            target = imageView1;
            other = imageView2;
        }

        // noFade turns off the library's own fade so only this crossfade runs; on error neither
        // view animates and the current image stays.
        Picasso.get().load(filteredImageUrls.get(imageIndex)).noFade().into(target, new Callback() {
            @Override
            public void onSuccess() {
                target.startAnimation(fadeInAnimation);
                other.startAnimation(fadeOutAnimation);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Copies the given pairs into the field's own list, then restarts the showcase with them.
     */
    public void setImageUrlsByYear(List<Pair<Integer, String>> imageUrlsByYear) {
        this.imageUrlsByYear.clear();
        this.imageUrlsByYear.addAll(imageUrlsByYear);
        startImageShowcaseIfAppropriate();
    }

    public void setTravelStats(TravelStats travelStats, Integer selectedYear) {
        // Stored for the image filter used by the restart at the end of this method.
        this.selectedYear = selectedYear;

        countries.setText(String.valueOf(travelStats.getNumCountries()));
        cities.setText(String.valueOf(travelStats.getNumCities()));
        timeZones.setText(String.valueOf(travelStats.getNumTimeZones()));

        countriesLabel.setText(TripStatsLabels.getCountriesVisitedLabel(getContext(), travelStats.getNumCountries()));
        citiesLabel.setText(TripStatsLabels.getCitiesLabel(getContext(), travelStats.getNumCities()));
        timeZonesLabel.setText(TripStatsLabels.getTimeZonesLabel(getContext(), travelStats.getNumTimeZones()));

        // Tap handlers are set only when there are places to list and cleared otherwise, so a
        // handler from an earlier call does not stay.
        if (!CollectionUtils.isEmpty(travelStats.getCountries())) {
            countriesContainer.setOnClickListener((view) -> {
                TripStatsTracking.onViewCountriesClicked();
                // Builds the list items synchronously: fromIterable completes at once, so
                // blockingGet returns without waiting.
                PlacesVisitedBottomSheetFragment.show(
                    getFragmentManager(),
                    TripStatsLabels.getCountriesVisitedTitle(getContext(), selectedYear),
                    Observable.fromIterable(travelStats.getCountries())
                        .map(TravelStatsPlaceVisitedItem::new)
                        .toList()
                        .blockingGet()
                );
            });
        } else {
            countriesContainer.setOnClickListener(null);
        }

        if (!CollectionUtils.isEmpty(travelStats.getCities())) {
            citiesContainer.setOnClickListener((view) -> {
                TripStatsTracking.onViewCitiesClicked();
                PlacesVisitedBottomSheetFragment.show(
                    getFragmentManager(),
                    TripStatsLabels.getCitiesVisitedTitle(getContext(), selectedYear),
                    Observable.fromIterable(travelStats.getCities())
                        .map(TravelStatsPlaceVisitedItem::new)
                        .toList()
                        .blockingGet()
                );
            });
        } else {
            citiesContainer.setOnClickListener(null);
        }

        startImageShowcaseIfAppropriate();
    }

    /**
     * Stops any running timer before rebuilding the list, so at most one timer runs. Keeps pairs
     * whose year equals the selection, or all when it is null, drops duplicate URLs and shuffles.
     * With no URLs a placeholder is shown, with one it is shown without a timer, and with more the
     * timer starts.
     */
    public synchronized void startImageShowcaseIfAppropriate() {
        stopImageShowcase();

        filteredImageUrls.clear();
        filteredImageUrls.addAll(
            Observable.fromIterable(imageUrlsByYear)
                .filter((yearImagePair) -> yearImagePair.first.equals(selectedYear) || selectedYear == null)
                .map(yearImagePair -> yearImagePair.second)
                .distinct()
                .toList()
                .blockingGet()
        );
        // Shuffled in place, so the image order differs after each restart.
        Collections.shuffle(filteredImageUrls);

        if (filteredImageUrls.size() > 0) {
            // The first image goes straight into imageView2 without a crossfade; the timer starts
            // at 1, so image 0 is not loaded again at once.
            Picasso.get().load(filteredImageUrls.get(0)).into(imageView2);
            if (filteredImageUrls.size() > 1) {
                // Emits 1 and upward with no practical end, first after 2 seconds and then every 2
                // seconds, on the main scheduler because showTripImage changes views; errors go to
                // the logging handler.
                imageShowcaseDisposable = Observable.intervalRange(
                    1, Long.MAX_VALUE, IMAGE_SHOWCASE_INTERVAL_SECONDS, IMAGE_SHOWCASE_INTERVAL_SECONDS, TimeUnit.SECONDS)
                    .observeOn(((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).main())
                    .subscribe(this::showTripImage, Rx3Utils.rx3LogExceptions());
            }
        } else {
            imageView2.setImageResource(R.drawable.trip_destination_placeholder);
        }
    }

    /**
     * Disposes a live timer and clears both animations so neither view is left mid-fade; with no
     * timer running only the animations are cleared.
     */
    public void stopImageShowcase() {
        if (imageShowcaseDisposable != null && !imageShowcaseDisposable.isDisposed()) {
            imageShowcaseDisposable.dispose();
            imageShowcaseDisposable = null;
        }
        imageView1.clearAnimation();
        imageView2.clearAnimation();
    }
}
