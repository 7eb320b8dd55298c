/*
 * Exposes the hint, icon and reset views of the
 * search_stays_results_listitem_cheaper_options_filtered_banner layout and keeps the
 * CheaperOptionsBanner model shown in them. bind wraps a view already inflated from that layout,
 * and inflate creates a new one. Each public overload without a component argument passes
 * DataBindingUtil's default component to a @Deprecated overload, and that overload does the work
 * through ViewDataBinding. A subclass supplies setModel, and getModel reads mModel.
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
import com.pelratra.android.streamingsearch.results.list.hotel.banner.CheaperOptionsBanner;

public abstract class CheaperOptionsFilteredBannerBinding extends ViewDataBinding {

    /**
     * All three views are final and non-null, assigned once in the constructor.
     */
    @NonNull
    public final android.widget.TextView hint;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView reset;

    @Bindable
    protected CheaperOptionsBanner mModel;

    /**
     * The view arguments map one to one onto the fields; localFieldCount is passed straight to
     * ViewDataBinding.
     */
    protected CheaperOptionsFilteredBannerBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , @NonNull final android.widget.TextView hint
            , @NonNull final android.widget.ImageView icon
            , @NonNull final android.widget.TextView reset
    ) {
        super(bindingComponent, root, localFieldCount);
        this.hint = hint;
        this.icon = icon;
        this.reset = reset;
    }

    @NonNull
    public static CheaperOptionsFilteredBannerBinding bind(@NonNull final View view) {
        // Uses the default component, so the result matches what bind(view, component) returns for
        // that component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheaperOptionsFilteredBannerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Inflates into root only when attachToRoot is true; otherwise root supplies layout
        // parameters alone.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CheaperOptionsBanner getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable final CheaperOptionsBanner model);

    @NonNull
    @Deprecated
    public static CheaperOptionsFilteredBannerBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The view must come from this banner's layout, because the returned binding is cast to
        // this type.
        return (CheaperOptionsFilteredBannerBinding) ViewDataBinding.bind(component, view, R.layout.search_stays_results_listitem_cheaper_options_filtered_banner);
    }

    @NonNull
    @Deprecated
    public static CheaperOptionsFilteredBannerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Both the layout id and the cast are fixed here, so a different layout cannot be bound
        // through this method.
        return (CheaperOptionsFilteredBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_cheaper_options_filtered_banner, root, attachToRoot, component);
    }

    @NonNull
    public static CheaperOptionsFilteredBannerBinding inflate(@NonNull final LayoutInflater inflater) {
        // Forwards to the two-argument inflate below, which uses a null parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheaperOptionsFilteredBannerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // With a null parent and no attaching, the caller must place the returned root into a view
        // group itself.
        return (CheaperOptionsFilteredBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_cheaper_options_filtered_banner, null, false, component);
    }
}
