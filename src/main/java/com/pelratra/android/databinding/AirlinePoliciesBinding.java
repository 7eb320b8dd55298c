/*
 * Gives typed access to the views of the airline_policies_view layout, a header with a chevron,
 * title and subtitle above a RecyclerView list, together with an optional
 * AirlinePoliciesViewModel. Instances come from the static inflate or bind factories, and each of
 * them ends in a ViewDataBinding call keyed by R.layout.airline_policies_view. The shorter
 * overloads only add DataBindingUtil's default component before delegating. The view model sits in
 * mViewModel, which subclasses fill through setViewModel and getViewModel reads back.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePoliciesViewModel;

public abstract class AirlinePoliciesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Protected so that a subclass's setViewModel can assign it; it holds null until then, and
     * getViewModel returns it as is.
     */
    @Nullable
    protected AirlinePoliciesViewModel mViewModel;

    /**
     * The view references arrive already resolved and are stored once; subtitle and title share a
     * type, so swapping those two arguments would still compile but bind the wrong views.
     */
    protected AirlinePoliciesBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView chevron, ConstraintLayout header, RecyclerView list, TextView subtitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.chevron = chevron;
        this.header = header;
        this.list = list;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable AirlinePoliciesViewModel viewModel);

    @Nullable
    public AirlinePoliciesViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static AirlinePoliciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AirlinePoliciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AirlinePoliciesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.airline_policies_view, root, attachToRoot, component);
    }

    @NonNull
    public static AirlinePoliciesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AirlinePoliciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AirlinePoliciesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.airline_policies_view, null, false, component);
    }

    @Nullable
    public static AirlinePoliciesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static AirlinePoliciesBinding bind(@NonNull View view, @Nullable Object component) {
        return (AirlinePoliciesBinding) ViewDataBinding.bind(component, view, R.layout.airline_policies_view);
    }
}
