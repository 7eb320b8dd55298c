/*
 * Gives typed access to the airlines_fragment layout: one final field per view with an id,
 * including the three airline lists with their titles, explanations and search views, plus the
 * ProfileAirlinesViewModel the layout is bound to. Each static inflate or bind factory ends in
 * ViewDataBinding, either inflating R.layout.airlines_fragment or wrapping a view already inflated
 * from it. The result is returned as this abstract type, and the concrete subclass supplies
 * setViewModel.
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
import com.pelratra.android.profile.airlines.ProfileAirlinesViewModel;

public abstract class AirlinesFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView avoidAirlines;
    @NonNull
    public final TextView avoidAirlinesExplanation;
    @NonNull
    public final TextView avoidAirlinesSearchView;
    @NonNull
    public final TextView avoidTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView preferredAirlines;
    @NonNull
    public final TextView preferredAirlinesExplanation;
    @NonNull
    public final TextView preferredAirlinesSearchView;
    @NonNull
    public final TextView preferredTitle;
    @NonNull
    public final RecyclerView suggestedAirlines;
    @NonNull
    public final Barrier suggestedAirlinesBarrier;
    @NonNull
    public final TextView suggestedAirlinesTitle;
    @NonNull
    public final TextView tvPageDescription;

    /**
     * Backing value for getViewModel and null until a view model is set; only the concrete
     * setViewModel writes it.
     */
    @Bindable
    protected ProfileAirlinesViewModel mViewModel;

    /**
     * The views arrive already located in the inflated hierarchy and are kept in final fields, so
     * each reference stays fixed for the life of the binding; _localFieldCount tells the base
     * class how many observable slots the subclass tracks.
     */
    protected AirlinesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView avoidAirlines, TextView avoidAirlinesExplanation, TextView avoidAirlinesSearchView, TextView avoidTitle, View divider, RecyclerView preferredAirlines, TextView preferredAirlinesExplanation, TextView preferredAirlinesSearchView, TextView preferredTitle, RecyclerView suggestedAirlines, Barrier suggestedAirlinesBarrier, TextView suggestedAirlinesTitle, TextView tvPageDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avoidAirlines = avoidAirlines;
        this.avoidAirlinesExplanation = avoidAirlinesExplanation;
        this.avoidAirlinesSearchView = avoidAirlinesSearchView;
        this.avoidTitle = avoidTitle;
        this.divider = divider;
        this.preferredAirlines = preferredAirlines;
        this.preferredAirlinesExplanation = preferredAirlinesExplanation;
        this.preferredAirlinesSearchView = preferredAirlinesSearchView;
        this.preferredTitle = preferredTitle;
        this.suggestedAirlines = suggestedAirlines;
        this.suggestedAirlinesBarrier = suggestedAirlinesBarrier;
        this.suggestedAirlinesTitle = suggestedAirlinesTitle;
        this.tvPageDescription = tvPageDescription;
    }

    /**
     * Abstract here; getViewModel only returns mViewModel, so it reflects whatever the
     * implementation stores.
     */
    public abstract void setViewModel(@Nullable ProfileAirlinesViewModel viewModel);

    @Nullable
    public ProfileAirlinesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AirlinesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the app-wide default component from DataBindingUtil, then hands off to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AirlinesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.airlines_fragment; root supplies the parent layout params and, when
        // attachToRoot is true, also receives the new view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.airlines_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AirlinesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AirlinesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and false, the view is neither attached nor given parent layout params
        // until the caller adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.airlines_fragment, null, false, bindingComponent);
    }

    public static AirlinesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AirlinesFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated from airlines_fragment instead of inflating a new
        // one; the cast is needed because the base bind returns the general binding type.
        return (AirlinesFragmentBinding)bind(bindingComponent, view, R.layout.airlines_fragment);
    }
}
