/*
 * Binds the private deal unlock row of the flight results list, holding a divider, an icon, a sign
 * in button and a text, to a FlightResultItemViewModel through Android data binding. The
 * constructor only stores the views; the model is stored by setViewModel in subclasses and read
 * back by getViewModel. Every static factory inflates or binds the same list item layout, and the
 * shorter overloads add the default binding component from DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel;

public abstract class PrivateDealToUnlockListItemBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View unlockPrivateDealsDivider;
    @NonNull
    public final ImageView unlockPrivateDealsIcon;
    @NonNull
    public final Button unlockPrivateDealsSignInButton;
    @NonNull
    public final TextView unlockPrivateDealsText;
    /**
     * Null until a subclass's setViewModel stores a model; the Bindable mark lets data binding
     * track it.
     */
    @Bindable
    protected FlightResultItemViewModel mViewModel;

    /**
     * Views arrive in alphabetical order of field name; because the divider takes any View,
     * passing the icon, button or text in its place would still compile and bind the wrong view.
     */
    protected PrivateDealToUnlockListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View unlockPrivateDealsDivider, ImageView unlockPrivateDealsIcon, Button unlockPrivateDealsSignInButton, TextView unlockPrivateDealsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unlockPrivateDealsDivider = unlockPrivateDealsDivider;
        this.unlockPrivateDealsIcon = unlockPrivateDealsIcon;
        this.unlockPrivateDealsSignInButton = unlockPrivateDealsSignInButton;
        this.unlockPrivateDealsText = unlockPrivateDealsText;
    }

    public abstract void setViewModel(@Nullable FlightResultItemViewModel ViewModel);

    @Nullable
    public FlightResultItemViewModel getViewModel() {
        return mViewModel;
    }

    public static PrivateDealToUnlockListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PrivateDealToUnlockListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's XML layout parameters are
        // not applied and the caller adds the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivateDealToUnlockListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<PrivateDealToUnlockListItemBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_private_deal_to_unlock, null, false, bindingComponent);
    }

    @Deprecated
    public static PrivateDealToUnlockListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<PrivateDealToUnlockListItemBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_private_deal_to_unlock, root, attachToRoot, bindingComponent);
    }

    public static PrivateDealToUnlockListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivateDealToUnlockListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one,
        // casting the base result back to this type.
        return (PrivateDealToUnlockListItemBinding)bind(bindingComponent, view, R.layout.streamingsearch_flights_results_listitem_private_deal_to_unlock);
    }
}
