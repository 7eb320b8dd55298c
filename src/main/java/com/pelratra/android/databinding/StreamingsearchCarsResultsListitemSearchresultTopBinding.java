/*
 * Inflates or attaches streamingsearch_cars_results_listitem_searchresult_top, keeps nineteen
 * final fields for its parts, and holds a CarResultViewModel set through setModel. Besides plain
 * views, the fields include two ConstraintLayout Barrier helpers, a FlexboxLayout, and
 * specialRate, which is a CarSpecialRateBinding rather than a view. The constructor takes all
 * nineteen in positional order and stores each one once. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, with the
 * non-deprecated ones adding DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel;

public abstract class StreamingsearchCarsResultsListitemSearchresultTopBinding extends ViewDataBinding {
    public final ImageView agency;
    public final TextView agencyScore;
    public final FlexboxLayout badgesContainer;
    public final TextView bags;
    public final ImageView bagsIcon;
    /**
     * A ConstraintLayout Barrier is a virtual helper that draws nothing: its position follows the
     * views it references, and both Barrier fields work this way.
     */
    public final Barrier barrier;
    public final ImageView carCardDisclaimer;
    public final TextView carItemSubtitle;
    public final FitTextView carItemTitle;
    public final TextView doors;
    public final ImageView doorsIcon;
    public final ImageView externalImage;
    public final Barrier featuresBarrier;
    public final TextView passengers;
    public final ImageView passengersIcon;
    public final ImageView savedBadge;
    /**
     * This field is a binding object rather than a view, so callers work through
     * CarSpecialRateBinding's own members here.
     */
    public final CarSpecialRateBinding specialRate;
    public final ImageView thumbnail;
    public final View thumbnailBackground;
    /**
     * Null until a subclass's setModel stores a value, and getModel returns it unchanged.
     */
    protected CarResultViewModel mModel;

    protected StreamingsearchCarsResultsListitemSearchresultTopBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView agency, TextView agencyScore,
            FlexboxLayout badgesContainer, TextView bags, ImageView bagsIcon, Barrier barrier,
            ImageView carCardDisclaimer, TextView carItemSubtitle, FitTextView carItemTitle,
            TextView doors, ImageView doorsIcon, ImageView externalImage, Barrier featuresBarrier,
            TextView passengers, ImageView passengersIcon, ImageView savedBadge,
            CarSpecialRateBinding specialRate, ImageView thumbnail, View thumbnailBackground) {
        // The nineteen views are matched to fields only by position, so adjacent parameters of the
        // same type can be swapped without a compile error. For example, bags and doors are both
        // TextView, and bagsIcon and doorsIcon are both ImageView; swapping either pair would
        // leave those fields pointing at the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.agency = agency;
        this.agencyScore = agencyScore;
        this.badgesContainer = badgesContainer;
        this.bags = bags;
        this.bagsIcon = bagsIcon;
        this.barrier = barrier;
        this.carCardDisclaimer = carCardDisclaimer;
        this.carItemSubtitle = carItemSubtitle;
        this.carItemTitle = carItemTitle;
        this.doors = doors;
        this.doorsIcon = doorsIcon;
        this.externalImage = externalImage;
        this.featuresBarrier = featuresBarrier;
        this.passengers = passengers;
        this.passengersIcon = passengersIcon;
        this.savedBadge = savedBadge;
        this.specialRate = specialRate;
        this.thumbnail = thumbnail;
        // Every field is final, so this single assignment is the only one: passing a new
        // CarResultViewModel to setModel cannot replace these views.
        this.thumbnailBackground = thumbnailBackground;
    }

    public abstract void setModel(@Nullable CarResultViewModel model);

    public @Nullable CarResultViewModel getModel() {
        return mModel;
    }

    public static StreamingsearchCarsResultsListitemSearchresultTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and otherwise matches the deprecated
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingsearchCarsResultsListitemSearchresultTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the card top is added to root. With false,
        // root only supplies layout parameters.
        return ViewDataBinding.<StreamingsearchCarsResultsListitemSearchresultTopBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult_top, root, attachToRoot, component);
    }

    public static StreamingsearchCarsResultsListitemSearchresultTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingsearchCarsResultsListitemSearchresultTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller adds the view and gives it layout
        // parameters.
        return ViewDataBinding.<StreamingsearchCarsResultsListitemSearchresultTopBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult_top, null, false, component);
    }

    public static StreamingsearchCarsResultsListitemSearchresultTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingsearchCarsResultsListitemSearchresultTopBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout, and the cast narrows ViewDataBinding's
        // return type.
        return (StreamingsearchCarsResultsListitemSearchresultTopBinding)bind(component, view, R.layout.streamingsearch_cars_results_listitem_searchresult_top);
    }
}
