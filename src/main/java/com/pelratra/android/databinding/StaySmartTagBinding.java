/*
 * Ties a smart-tag layout from the stays results list to a StayListItemViewModel and exposes the
 * tag's icon and label views. The static inflate and bind factories resolve a binding component,
 * defaulting to DataBindingUtil.getDefaultComponent(). They end in inflateInternal or the base
 * bind with the smart-tag layout id, returning a subclass that implements setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class StaySmartTagBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView smartTagIcon;
    @NonNull
    public final TextView smartTagLabel;
    /**
     * Null until the subclass's setModel stores a model; getModel returns it as stored.
     */
    protected com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel mModel;

    public com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel getModel() {
        return mModel;
    }

    /**
     * The icon and label are located inside _root before this runs and are kept in final fields.
     */
    protected StaySmartTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView smartTagIcon
        , TextView smartTagLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartTagIcon = smartTagIcon;
        this.smartTagLabel = smartTagLabel;
    }
    public abstract void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel Model);

  @Deprecated
    public static StaySmartTagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<StaySmartTagBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_smart_tag, root, attachToRoot, bindingComponent);
    }
    public static StaySmartTagBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StaySmartTagBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the tag unattached, leaving placement to
        // the caller.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static StaySmartTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id must match the view's source layout, or the cast fails.
        return (StaySmartTagBinding) bind(bindingComponent, view, R.layout.search_stays_results_listitem_stay_smart_tag);
    }

    public static StaySmartTagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static StaySmartTagBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
