/*
 * A base binding for the layout_private_deal_banner layout. It has no view fields, only a
 * PrivateDealBannerViewModel held in a protected field. Subclasses implement setViewModel to store
 * the model and schedule the view update, and getViewModel returns the stored value. Every static
 * factory either inflates that layout or binds an existing view of it, and the overloads without a
 * component use DataBindingUtil's default component.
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
import com.pelratra.android.streamingsearch.results.details.hotel.deals.PrivateDealBannerViewModel;

public abstract class PrivateDealBannerBinding extends ViewDataBinding {
  
    /**
     * Null until a subclass setter runs; no default model is created.
     */
    protected PrivateDealBannerViewModel mViewModel;
  
    /**
     * Only the component, root and local field count are forwarded, since no view fields are kept.
     */
    protected PrivateDealBannerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
  
    public abstract void setViewModel(@Nullable PrivateDealBannerViewModel ViewModel);
  
    @Nullable
    public PrivateDealBannerViewModel getViewModel() {
        return mViewModel;
    }
  
    @NonNull
    public static PrivateDealBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the banner to root; false uses root only for its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PrivateDealBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PrivateDealBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static PrivateDealBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_private_deal_banner, root, attachToRoot, component);
    }
  
    @NonNull
    @Deprecated
    public static PrivateDealBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_private_deal_banner, null, false, component);
    }
  
    @NonNull
    @Deprecated
    public static PrivateDealBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind result is cast to this type, so view must come from the banner layout.
        return (PrivateDealBannerBinding)bind(component, view, R.layout.layout_private_deal_banner);
    }
}
