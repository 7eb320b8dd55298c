/*
 * Gives typed access to a cookie list item layout's name, value and read-only icon views, and
 * holds the CookieListItem shown in them. Every inflate overload ends in inflateInternal, and both
 * bind overloads end in bind, with the same layout id. The shorter forms supply DataBindingUtil's
 * default component. setViewModel is abstract, so pushing a CookieListItem into the views depends
 * on a concrete subclass.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.setting.cookies.v2.api.CookieListItem;

public abstract class CookieDebugMetaBinding extends ViewDataBinding {
    public final FitTextView cookieName;
    public final TextView cookieValue;
    public final ImageView readOnlyIcon;
    /**
     * getViewModel returns this field unchanged; this class never assigns it, so it reads null
     * until set elsewhere.
     */
    protected CookieListItem mViewModel;
    protected CookieDebugMetaBinding(Object _bindingComponent, View _root, int _localFieldCount, FitTextView cookieName, TextView cookieValue, ImageView readOnlyIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cookieName = cookieName;
        this.cookieValue = cookieValue;
        this.readOnlyIcon = readOnlyIcon;
    }
    public abstract void setViewModel(@Nullable CookieListItem ViewModel);
    @Nullable
    public CookieListItem getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CookieDebugMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CookieDebugMetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CookieDebugMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The downcast relies on this layout id mapping to a subtype of CookieDebugMetaBinding.
        return (CookieDebugMetaBinding)inflateInternal(inflater, R.layout.settings_cookie_management_list_item_debug_meta_cookie, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CookieDebugMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CookieDebugMetaBinding)inflateInternal(inflater, R.layout.settings_cookie_management_list_item_debug_meta_cookie, null, false, component);
    }
    /**
     * Wraps a view already inflated from the same layout; nothing new is inflated.
     */
    public static CookieDebugMetaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CookieDebugMetaBinding bind(@NonNull View view, @Nullable Object component) {
        return (CookieDebugMetaBinding)bind(component, view, R.layout.settings_cookie_management_list_item_debug_meta_cookie);
    }
}
