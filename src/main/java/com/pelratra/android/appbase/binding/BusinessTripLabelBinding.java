/*
 * Declares the typed binding for the business_trip_label layout, which holds a TripTypeLabel view
 * model. Its static factories either inflate that layout or attach to a view already inflated.
 * Each factory without a binding component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart. That counterpart casts the result of the shared ViewDataBinding inflate
 * or bind helper to this type. setViewModel is left to the concrete subclass, and getViewModel
 * returns whatever that subclass stored in mViewModel.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;
import com.pelratra.android.tripapprovals.TripTypeLabel;

public abstract class BusinessTripLabelBinding extends ViewDataBinding {
    protected BusinessTripLabelBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected TripTypeLabel mViewModel;

    public abstract void setViewModel(@Nullable TripTypeLabel viewModel);

    @Nullable
    public TripTypeLabel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BusinessTripLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is used so that callers need no binding component of their own.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTripLabelBinding inflate(@NonNull LayoutInflater inflater,
        Object bindingComponent) {
        // With a null parent and attachToRoot false, the layout is inflated standalone and gets no
        // layout params from a parent.
        return (BusinessTripLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_trip_label, null, false, bindingComponent);
    }

    @NonNull
    public static BusinessTripLabelBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTripLabelBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root. In either case root
        // supplies the layout params.
        return (BusinessTripLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_trip_label, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BusinessTripLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTripLabelBinding bind(@NonNull View view, Object bindingComponent) {
        // Wraps a view already inflated from business_trip_label instead of inflating a new one,
        // and casts the helper's result to this type.
        return (BusinessTripLabelBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.business_trip_label);
    }
}
