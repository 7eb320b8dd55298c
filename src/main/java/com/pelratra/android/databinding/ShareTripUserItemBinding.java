/*
 * Gives typed access to one shared-user row of the share_trip_user_adapter_item layout: a can-edit
 * switch, a divider, a remove button and the user's email. It also holds the
 * SharedUserItemViewModel bound to that row. An instance comes from bind, for a view already
 * inflated from that layout, or from inflate. The overloads without a component pass
 * DataBindingUtil's default component to @Deprecated overloads that call ViewDataBinding. The
 * concrete subclass implements setViewModel, and getViewModel returns what it stored.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.share.SharedUserItemViewModel;

public abstract class ShareTripUserItemBinding extends ViewDataBinding {

    /**
     * canEditSwitch is a SwitchCompat; like the other view fields, it is final and assigned once
     * in the constructor.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat canEditSwitch;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.ImageView removedButton;

    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView userEmail;

    /**
     * Null until setViewModel runs, so getViewModel may return null.
     */
    @Bindable
    protected SharedUserItemViewModel mViewModel;

    /**
     * Stores each view argument in the field of the same name; localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected ShareTripUserItemBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , @NonNull final androidx.appcompat.widget.SwitchCompat canEditSwitch
            , @NonNull final android.view.View divider
            , @NonNull final android.widget.ImageView removedButton
            , @NonNull final com.pelratra.android.core.uicomponents.FitTextView userEmail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.canEditSwitch = canEditSwitch;
        this.divider = divider;
        this.removedButton = removedButton;
        this.userEmail = userEmail;
    }

    @NonNull
    public static ShareTripUserItemBinding bind(@NonNull final View view) {
        // Resolves with the default component, so it gives the same result as bind(view,
        // component) called with that component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareTripUserItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the row is returned
        // detached, as a list adapter usually needs.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SharedUserItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable final SharedUserItemViewModel viewModel);

    @NonNull
    @Deprecated
    public static ShareTripUserItemBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The view must come from share_trip_user_adapter_item, because the returned binding is
        // cast to this type.
        return (ShareTripUserItemBinding) ViewDataBinding.bind(component, view, R.layout.share_trip_user_adapter_item);
    }

    @NonNull
    @Deprecated
    public static ShareTripUserItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Fixes the layout id and the cast, so this binding is only ever built for that layout.
        return (ShareTripUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.share_trip_user_adapter_item, root, attachToRoot, component);
    }

    @NonNull
    public static ShareTripUserItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Forwards to the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareTripUserItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return (ShareTripUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.share_trip_user_adapter_item, null, false, component);
    }
}
