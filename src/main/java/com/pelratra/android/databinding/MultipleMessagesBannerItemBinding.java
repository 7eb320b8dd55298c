/*
 * Gives typed access to a banner message item layout: header, link, bullet and text views,
 * together with the StaysDisplayMessageViewModel they show. The inflate overloads create the view
 * from one layout and the bind overloads wrap an existing view of it. Both fall back to
 * DataBindingUtil's default component when none is given. setViewModel is abstract, so filling the
 * views depends on a concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessageViewModel;

public abstract class MultipleMessagesBannerItemBinding extends ViewDataBinding {
    public final TextView header;
    public final TextView link;
    public final TextView messageBullet;
    public final TextView text;
    /**
     * getViewModel reads this field; it stays null until assigned outside this class.
     */
    protected StaysDisplayMessageViewModel mViewModel;
    /**
     * All four views share one type and are matched by position, so passing them in another order
     * would compile and bind the wrong views.
     */
    protected MultipleMessagesBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView header, TextView link, TextView messageBullet, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.link = link;
        this.messageBullet = messageBullet;
        this.text = text;
    }
    public abstract void setViewModel(@Nullable StaysDisplayMessageViewModel ViewModel);
    @Nullable
    public StaysDisplayMessageViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static MultipleMessagesBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultipleMessagesBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MultipleMessagesBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result of inflateInternal is cast; a layout id not mapped to this type would fail
        // here with ClassCastException.
        return (MultipleMessagesBannerItemBinding)inflateInternal(inflater, R.layout.search_stays_results_listitem_multiple_display_messages_banner_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static MultipleMessagesBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MultipleMessagesBannerItemBinding)inflateInternal(inflater, R.layout.search_stays_results_listitem_multiple_display_messages_banner_item, null, false, component);
    }
    public static MultipleMessagesBannerItemBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout; nothing is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MultipleMessagesBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MultipleMessagesBannerItemBinding)bind(component, view, R.layout.search_stays_results_listitem_multiple_display_messages_banner_item);
    }
}
