/*
 * Binds one cookie row layout to a RegularCookieItem and exposes four views: expiration, name,
 * value and a delete button. The static factories pick a binding component, falling back to
 * DataBindingUtil.getDefaultComponent(). Each then reaches inflateInternal or the base bind with
 * the one regular-cookie layout id. Each returns a concrete subclass that supplies setViewModel,
 * which callers use after inflating or binding to fill the row.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class CookieListItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView cookieExpiration;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView cookieName;
    @NonNull
    public final TextView cookieValue;
    @NonNull
    public final ImageButton deleteButton;
    /**
     * Null until the subclass's setViewModel stores an item; getViewModel passes that stored
     * reference straight back.
     */
    protected com.pelratra.android.setting.cookies.v2.management.RegularCookieItem mViewModel;

    public com.pelratra.android.setting.cookies.v2.management.RegularCookieItem getViewModel() {
        return mViewModel;
    }

    protected CookieListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cookieExpiration
        , com.pelratra.android.core.uicomponents.FitTextView cookieName
        , TextView cookieValue
        , ImageButton deleteButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cookieExpiration = cookieExpiration;
        this.cookieName = cookieName;
        this.cookieValue = cookieValue;
        this.deleteButton = deleteButton;
    }
    public abstract void setViewModel(@Nullable com.pelratra.android.setting.cookies.v2.management.RegularCookieItem ViewModel);

  @Deprecated
    public static CookieListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every other factory in this class ends here or in the bind below, so both must name the
        // same layout id or inflate and bind would disagree about which layout this type
        // represents.
        return androidx.databinding.ViewDataBinding.<CookieListItemBinding>inflateInternal(inflater, R.layout.settings_cookie_management_list_item_regular_cookie, root, attachToRoot, bindingComponent);
    }
    public static CookieListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CookieListItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a standalone row that the caller must add
        // to a container itself.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static CookieListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CookieListItemBinding) bind(bindingComponent, view, R.layout.settings_cookie_management_list_item_regular_cookie);
    }

    public static CookieListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CookieListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
