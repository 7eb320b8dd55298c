/*
 * Holds the views of the hotel chains screen, three RecyclerViews for suggested, preferred and
 * avoided chains with their titles, explanations and two search text views, plus a bindable
 * HotelChainsViewModel. The bind and inflate overloads resolve to hotel_chains_fragment and cast
 * the library's result to this type, using DataBindingUtil's default component when none is given.
 * The concrete subclass implements setViewModel, and getViewModel reads back what it stores.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.hotelchains.HotelChainsViewModel;

public abstract class HotelChainsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView avoidHotelChainsSearchView;
    @NonNull
    public final TextView avoidSectionExplanation;
    @NonNull
    public final TextView avoidTitle;
    /**
     * Typed as a plain View, so only generic View operations are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView preferredHotelChainsSearchView;
    @NonNull
    public final TextView preferredSectionExplanation;
    @NonNull
    public final TextView preferredTitle;
    /**
     * Each of the three lists is a separate RecyclerView, so each one needs its own adapter and
     * layout manager, set from outside this class.
     */
    @NonNull
    public final RecyclerView rvAvoidedHotelChains;
    @NonNull
    public final RecyclerView rvPreferredHotelChains;
    @NonNull
    public final RecyclerView rvSuggestedHotelChains;
    /**
     * A ConstraintLayout Barrier is a helper for laying out other views; it draws nothing itself.
     */
    @NonNull
    public final Barrier suggestedHotelChainsBarrier;
    @NonNull
    public final TextView suggestedHotelChainsTitle;
    @NonNull
    public final TextView tvPageDescription;
    /**
     * Stays null until setViewModel is called on the concrete subclass.
     */
    @Bindable
    protected HotelChainsViewModel mViewModel;

    /**
     * All thirteen views are passed in from the mapped layout and kept in final fields.
     */
    protected HotelChainsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView avoidHotelChainsSearchView, TextView avoidSectionExplanation, TextView avoidTitle, View divider, TextView preferredHotelChainsSearchView, TextView preferredSectionExplanation, TextView preferredTitle, RecyclerView rvAvoidedHotelChains, RecyclerView rvPreferredHotelChains, RecyclerView rvSuggestedHotelChains, Barrier suggestedHotelChainsBarrier, TextView suggestedHotelChainsTitle, TextView tvPageDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avoidHotelChainsSearchView = avoidHotelChainsSearchView;
        this.avoidSectionExplanation = avoidSectionExplanation;
        this.avoidTitle = avoidTitle;
        this.divider = divider;
        this.preferredHotelChainsSearchView = preferredHotelChainsSearchView;
        this.preferredSectionExplanation = preferredSectionExplanation;
        this.preferredTitle = preferredTitle;
        this.rvAvoidedHotelChains = rvAvoidedHotelChains;
        this.rvPreferredHotelChains = rvPreferredHotelChains;
        this.rvSuggestedHotelChains = rvSuggestedHotelChains;
        this.suggestedHotelChainsBarrier = suggestedHotelChainsBarrier;
        this.suggestedHotelChainsTitle = suggestedHotelChainsTitle;
        this.tvPageDescription = tvPageDescription;
    }

    public static HotelChainsFragmentBinding bind(@NonNull View view) {
        // Fills in DataBindingUtil's default component and defers to the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelChainsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an inflated hotel_chains_fragment view rather than inflating a new one.
        return (HotelChainsFragmentBinding)bind(component, view, R.layout.hotel_chains_fragment);
    }

    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the returned root is not attached anywhere and has no parent
        // layout params.
        return (HotelChainsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hotel_chains_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the root to the given parent; false uses the parent only for
        // layout params.
        return (HotelChainsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hotel_chains_fragment, root, attachToRoot, component);
    }

    /**
     * The concrete subclass provides the body; a null argument is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable HotelChainsViewModel arg0);

    @Nullable
    public HotelChainsViewModel getViewModel() {
        return this.mViewModel;
    }
}
