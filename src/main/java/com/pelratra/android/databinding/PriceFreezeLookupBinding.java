/*
 * A base binding for the price_freeze_lookup_activity layout. It exposes a single
 * PriceFreezeLookupView and keeps a PriceFreezeLookupViewModel in a protected field. Concrete
 * subclasses implement setViewModel to store the model and update the view, while getViewModel
 * returns the stored field. The static inflate and bind methods without a component pass
 * DataBindingUtil's default one to the component-taking overloads, which name the layout resource.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricefreeze.PriceFreezeLookupView;
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel;

public abstract class PriceFreezeLookupBinding extends ViewDataBinding {
  
    public final PriceFreezeLookupView priceFreezeLookup;
  
    /**
     * Null until the subclass setter assigns it.
     */
    protected PriceFreezeLookupViewModel mViewModel;
  
    protected PriceFreezeLookupBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final PriceFreezeLookupView priceFreezeLookup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The lookup view is captured once and stays fixed, since the field is final.
        this.priceFreezeLookup = priceFreezeLookup;
    }
  
    public abstract void setViewModel(@Nullable PriceFreezeLookupViewModel ViewModel);
  
    @Nullable
    public PriceFreezeLookupViewModel getViewModel() {
        return mViewModel;
    }
  
    @NonNull
    public static PriceFreezeLookupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PriceFreezeLookupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PriceFreezeLookupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static PriceFreezeLookupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.price_freeze_lookup_activity, root, attachToRoot, component);
    }
  
    @NonNull
    @Deprecated
    public static PriceFreezeLookupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.price_freeze_lookup_activity, null, false, component);
    }
  
    @NonNull
    @Deprecated
    public static PriceFreezeLookupBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout and casts the result to this base type.
        return (PriceFreezeLookupBinding)bind(component, view, R.layout.price_freeze_lookup_activity);
    }
}
