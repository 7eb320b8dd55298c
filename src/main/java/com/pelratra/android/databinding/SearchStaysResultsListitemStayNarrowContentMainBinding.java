/*
 * Exposes the views of a single stay result card from the
 * search_stays_results_listitem_stay_narrow_content_main layout, together with a
 * StayListItemViewModel slot. The views cover the image gallery, names, review score and labels,
 * badges, amenity and badge lists, the price and smart tag sections, and the view-deal text. The
 * price and smart tag sections are typed as bindings of their own layouts, so their views sit one
 * level down. The class is abstract: inflate or bind returns a concrete instance, and that
 * instance's setModel stores the model in mModel for getModel. Every reference is final and is
 * assigned once, in the constructor's parameter order.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelImageGalleryViewPager;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.PropertyTypeBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel;

public abstract class SearchStaysResultsListitemStayNarrowContentMainBinding extends ViewDataBinding {
    /**
     * A RecyclerView, so badges arrive through an adapter rather than as fixed child views of this
     * layout.
     */
    @NonNull
    public final RecyclerView badgeList;

    @NonNull
    public final ConstraintLayout bottomRightContent;

    @NonNull
    public final TextView cheapestProviderName;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView featuredAmenitiesList;

    /**
     * A ConstraintLayout guideline: an invisible positioning aid with no content to bind.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;

    @NonNull
    public final TextView hotelIdForDebugging;

    /**
     * Typed as the custom HotelImageGalleryViewPager, so its own methods are reachable without a
     * cast.
     */
    @NonNull
    public final HotelImageGalleryViewPager hotelImageGallery;

    /**
     * A nested binding, not a view. Its views are reached through its own fields, and its
     * getRoot() is the view placed inside this card.
     */
    @NonNull
    public final StayPriceBinding hotelPriceLayout;

    @NonNull
    public final TextView localName;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView noReviewLabel;

    @NonNull
    public final TextView promotedBadge;

    /**
     * A custom PropertyTypeBadge view type rather than a plain TextView or ImageView.
     */
    @NonNull
    public final PropertyTypeBadge propertyBadge;

    /**
     * Typed as FitTextView, which gives access to that class's methods beyond the TextView API.
     */
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView referenceLocation;

    @NonNull
    public final TextView reviewLabel;

    @NonNull
    public final TextView reviewScore;

    @NonNull
    public final ImageView savedBadge;

    /**
     * Also a nested binding; reach the smart tag views through its fields, not through this class.
     */
    @NonNull
    public final StaySmartTagBinding smartTag;

    @NonNull
    public final LinearLayout starsReviewsRow;

    @NonNull
    public final ConstraintLayout topRightContent;

    @NonNull
    public final TextView tvUnavailableForSelectedDates;

    @NonNull
    public final TextView viewDealButton;

    /**
     * Null until setModel is called; the concrete class is responsible for assigning it.
     */
    protected StayListItemViewModel mModel;

    protected SearchStaysResultsListitemStayNarrowContentMainBinding(Object _bindingComponent,
            View _root, int _localFieldCount, RecyclerView badgeList,
            ConstraintLayout bottomRightContent, TextView cheapestProviderName, View divider,
            RecyclerView featuredAmenitiesList, androidx.constraintlayout.widget.Guideline guideline,
            TextView hotelIdForDebugging, HotelImageGalleryViewPager hotelImageGallery,
            StayPriceBinding hotelPriceLayout, TextView localName, ConstraintLayout mainContainer,
            TextView name, TextView noReviewLabel, TextView promotedBadge,
            PropertyTypeBadge propertyBadge, com.pelratra.android.core.uicomponents.FitTextView referenceLocation,
            TextView reviewLabel, TextView reviewScore, ImageView savedBadge,
            StaySmartTagBinding smartTag, LinearLayout starsReviewsRow, ConstraintLayout topRightContent,
            TextView tvUnavailableForSelectedDates, TextView viewDealButton) {
        // The base class keeps the root and the observable field count. Then each of the 24
        // references is copied from the matching constructor argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeList = badgeList;
        this.bottomRightContent = bottomRightContent;
        this.cheapestProviderName = cheapestProviderName;
        this.divider = divider;
        this.featuredAmenitiesList = featuredAmenitiesList;
        this.guideline = guideline;
        this.hotelIdForDebugging = hotelIdForDebugging;
        this.hotelImageGallery = hotelImageGallery;
        this.hotelPriceLayout = hotelPriceLayout;
        this.localName = localName;
        this.mainContainer = mainContainer;
        this.name = name;
        this.noReviewLabel = noReviewLabel;
        this.promotedBadge = promotedBadge;
        this.propertyBadge = propertyBadge;
        this.referenceLocation = referenceLocation;
        this.reviewLabel = reviewLabel;
        this.reviewScore = reviewScore;
        this.savedBadge = savedBadge;
        this.smartTag = smartTag;
        this.starsReviewsRow = starsReviewsRow;
        this.topRightContent = topRightContent;
        this.tvUnavailableForSelectedDates = tvUnavailableForSelectedDates;
        this.viewDealButton = viewDealButton;
    }

    /**
     * Abstract here, so the behavior when model is null depends on the concrete implementation.
     */
    public abstract void setModel(@Nullable StayListItemViewModel model);

    @Nullable
    public StayListItemViewModel getModel() {
        return mModel;
    }

    /**
     * Passing the list parent with attachToRoot false gives the card its layout parameters without
     * adding it. The call delegates with the default component.
     */
    @NonNull
    public static SearchStaysResultsListitemStayNarrowContentMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchStaysResultsListitemStayNarrowContentMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Every inflate overload ends here or in the two-argument form, and both name the same
        // layout resource.
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_narrow_content_main, root, attachToRoot, component);
    }

    @NonNull
    public static SearchStaysResultsListitemStayNarrowContentMainBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchStaysResultsListitemStayNarrowContentMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the card has no parent-derived layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_narrow_content_main, null, false, component);
    }

    /**
     * Uses the default component, the same one the inflate overloads use.
     */
    public static SearchStaysResultsListitemStayNarrowContentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchStaysResultsListitemStayNarrowContentMainBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Returns the binding for an already inflated card. The cast assumes the view came from
        // this exact layout.
        return (SearchStaysResultsListitemStayNarrowContentMainBinding)ViewDataBinding.bind(component, view, R.layout.search_stays_results_listitem_stay_narrow_content_main);
    }
}
