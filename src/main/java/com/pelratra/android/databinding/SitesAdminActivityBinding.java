/*
 * Binds the sites admin activity layout to a SitesAdminViewModel through the model property,
 * exposing the environments ViewPager and the toolbar as fixed fields. An instance comes from bind
 * or inflate, every variant using the same layout id and casting the result. The model is then
 * given through setModel. Overloads with no component argument use DataBindingUtil's default.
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
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.site.SitesAdminViewModel;

public abstract class SitesAdminActivityBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager environmentsPager;

    @NonNull
    public final R9Toolbar toolbar;

    @Bindable
    protected SitesAdminViewModel mModel;

    protected SitesAdminActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager environmentsPager, R9Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.environmentsPager = environmentsPager;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SitesAdminActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SitesAdminActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and adds the default component, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SitesAdminViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable SitesAdminViewModel model);

    @Deprecated
    @NonNull
    public static SitesAdminActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting fails with ClassCastException when the library returns a binding of another
        // class.
        return (SitesAdminActivityBinding)ViewDataBinding.bind(component, view, R.layout.sites_admin_activity);
    }

    @Deprecated
    @NonNull
    public static SitesAdminActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given but attachToRoot is false, root only supplies layout parameters for
        // the inflated view.
        return (SitesAdminActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.sites_admin_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SitesAdminActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SitesAdminActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Same as the overload above with root null and attachToRoot false, so the returned root
        // view has no parent.
        return (SitesAdminActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.sites_admin_activity, null, false, component);
    }
}
