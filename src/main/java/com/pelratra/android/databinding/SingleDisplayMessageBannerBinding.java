/*
 * Exposes the views of the search_stays_results_listitem_single_display_message_banner layout,
 * which holds a header, text, link and message icon along with three alert images at top, middle
 * and bottom. It also keeps the SimpleDisplayMessageItem model shown in them. An instance comes
 * from bind, for a view already inflated from that layout, or from inflate. The overloads without
 * a component pass DataBindingUtil's default component to @Deprecated overloads that call
 * ViewDataBinding. A subclass implements setModel, and getModel reads mModel.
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
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SimpleDisplayMessageItem;

public abstract class SingleDisplayMessageBannerBinding extends ViewDataBinding {

    /**
     * Three separate ImageViews, alertBottom, alertMiddle and alertTop, are kept as distinct
     * fields, so each can be addressed on its own.
     */
    @NonNull
    public final android.widget.ImageView alertBottom;

    @NonNull
    public final android.widget.ImageView alertMiddle;

    @NonNull
    public final android.widget.ImageView alertTop;

    /**
     * header, link and text are all TextViews; they are told apart only by the field they are
     * stored in.
     */
    @NonNull
    public final android.widget.TextView header;

    @NonNull
    public final android.widget.TextView link;

    /**
     * messageIcon is final and non-null, like every view field here.
     */
    @NonNull
    public final android.widget.ImageView messageIcon;

    @NonNull
    public final android.widget.TextView text;

    @Bindable
    protected SimpleDisplayMessageItem mModel;

    /**
     * The constructor parameters follow the field order, and each is stored in the field of the
     * same name; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected SingleDisplayMessageBannerBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , @NonNull final android.widget.ImageView alertBottom
            , @NonNull final android.widget.ImageView alertMiddle
            , @NonNull final android.widget.ImageView alertTop
            , @NonNull final android.widget.TextView header
            , @NonNull final android.widget.TextView link
            , @NonNull final android.widget.ImageView messageIcon
            , @NonNull final android.widget.TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.alertBottom = alertBottom;
        this.alertMiddle = alertMiddle;
        this.alertTop = alertTop;
        this.header = header;
        this.link = link;
        this.messageIcon = messageIcon;
        this.text = text;
    }

    @NonNull
    public static SingleDisplayMessageBannerBinding bind(@NonNull final View view) {
        // Uses the default component, so the result is the same as calling bind(view, component)
        // with that component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleDisplayMessageBannerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // attachToRoot decides whether the inflated banner is added to root or only uses root for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SimpleDisplayMessageItem getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable final SimpleDisplayMessageItem model);

    @NonNull
    @Deprecated
    public static SingleDisplayMessageBannerBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Binds against this banner's layout id and casts the result, so the view must come from
        // that layout.
        return (SingleDisplayMessageBannerBinding) ViewDataBinding.bind(component, view, R.layout.search_stays_results_listitem_single_display_message_banner);
    }

    @NonNull
    @Deprecated
    public static SingleDisplayMessageBannerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates this banner's layout and casts the result to this type.
        return (SingleDisplayMessageBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_single_display_message_banner, root, attachToRoot, component);
    }

    @NonNull
    public static SingleDisplayMessageBannerBinding inflate(@NonNull final LayoutInflater inflater) {
        // Forwards to the overload below, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SingleDisplayMessageBannerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with a null parent and no attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return (SingleDisplayMessageBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_single_display_message_banner, null, false, component);
    }
}
