/*
 * Declares the abstract binding for the request_trip_approval_fragment layout, holding the email,
 * initial and name text views as public fields and the TripApprovalViewModel in mViewModel. The
 * static inflate and bind methods are the entry points. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding so it creates the concrete binding. Subclasses must implement
 * setViewModel to store the model and schedule a rebind.
 */
package com.pelratra.android.appbase.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.tripapprovals.TripApprovalViewModel;

public abstract class RequestTripApprovalFragmentBinding extends ViewDataBinding {

    public final TextView email;
    public final TextView initial;
    public final TextView name;

    protected RequestTripApprovalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView email
        , TextView initial
        , TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.initial = initial;
        this.name = name;
    }

    /**
     * Written only by the subclass's setViewModel; read back by getViewModel and by the subclass
     * when binding and handling clicks.
     */
    @Nullable
    protected TripApprovalViewModel mViewModel;

    // Variable Setters

    public abstract void setViewModel(
            @Nullable TripApprovalViewModel ViewModel);

    @Nullable
    public TripApprovalViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RequestTripApprovalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static RequestTripApprovalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null parent with attachToRoot false inflates a detached tree that the caller must add
        // to a parent itself.
        return ViewDataBinding.<RequestTripApprovalFragmentBinding>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.request_trip_approval_fragment, null, false, component);
    }
    @NonNull
    public static RequestTripApprovalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater
                ,@NonNull android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static RequestTripApprovalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater
                ,@NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<RequestTripApprovalFragmentBinding>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.request_trip_approval_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static RequestTripApprovalFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static RequestTripApprovalFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast holds only when view is the root of this same layout, because
        // ViewDataBinding.bind resolves the binding from the layout id.
        return (RequestTripApprovalFragmentBinding)bind(component, view, com.pelratra.android.appbase.R.layout.request_trip_approval_fragment);
    }
}
