/*
 * Gives typed access to the views of the
 * search_stays_results_listitem_multiple_display_messages_banner layout: three alert images, an
 * icon, a barrier, a message list and a title. It also holds a StaysDisplayMessagesViewModel.
 * Callers get an instance from one of the static inflate or bind methods, then pass a model to
 * setModel, which a concrete subclass implements and which fills mModel. The view fields are final
 * and set once in the constructor, so each one refers to the same view for the whole life of the
 * binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessagesViewModel;

public abstract class HotelListAlertsBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView alertBottom;

    @NonNull
    public final ImageView alertMiddle;

    @NonNull
    public final ImageView alertTop;

    @NonNull
    public final ImageView icon;

    /**
     * A ConstraintLayout helper used only to position other views; it draws nothing, so there is
     * no content to set on it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier listBarrier;

    @NonNull
    public final RecyclerView messages;

    @NonNull
    public final TextView title;

    /**
     * Null until setModel runs on the concrete binding; getModel returns this same reference
     * unchanged.
     */
    protected StaysDisplayMessagesViewModel mModel;

    protected HotelListAlertsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView alertBottom, ImageView alertMiddle, ImageView alertTop,
            ImageView icon, androidx.constraintlayout.widget.Barrier listBarrier, RecyclerView messages,
            TextView title) {
        // The base class records the root view and the number of observable fields before the view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBottom = alertBottom;
        this.alertMiddle = alertMiddle;
        this.alertTop = alertTop;
        this.icon = icon;
        this.listBarrier = listBarrier;
        this.messages = messages;
        this.title = title;
    }

    public abstract void setModel(@Nullable StaysDisplayMessagesViewModel model);

    @Nullable
    public StaysDisplayMessagesViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters, and the caller must add the view itself.
     */
    @NonNull
    public static HotelListAlertsBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelListAlertsBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_multiple_display_messages_banner, root, attachToRoot, component);
    }

    @NonNull
    public static HotelListAlertsBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the new root view gets no layout parameters from a container and
     * is not attached anywhere.
     */
    @NonNull
    @Deprecated
    public static HotelListAlertsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_multiple_display_messages_banner, null, false, component);
    }

    public static HotelListAlertsBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only for a view inflated from this same layout.
     */
    @Deprecated
    public static HotelListAlertsBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (HotelListAlertsBindingBase)ViewDataBinding.bind(component, view, R.layout.search_stays_results_listitem_multiple_display_messages_banner);
    }
}
