/*
 * Abstract binding for the search_modal_item layout that holds the title, body and icon views and
 * the current ModalItemViewModel, with subclasses supplying setViewModel. The static inflate and
 * bind methods without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads pass the layout id to the data-binding
 * inflater or binder and cast the result.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.common.searchmodal.ModalItemViewModel;

public abstract class SearchModalItemBinding extends ViewDataBinding {
    public final TextView body;
    public final ImageView icon;
    protected ModalItemViewModel mViewModel;
    public final TextView title;

    public abstract void setViewModel(ModalItemViewModel modalItemViewModel);

    protected SearchModalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView body, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.icon = icon;
        this.title = title;
    }

    public ModalItemViewModel getViewModel() {
        return this.mViewModel;
    }

    public static SearchModalItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the view is inflated unattached, as the null root and false flag in the
     * delegate show.
     */
    public static SearchModalItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchModalItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchModalItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws if the inflated layout's binding is not a SearchModalItemBinding.
        return (SearchModalItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_modal_item, root, attachToRoot, component);
    }

    @Deprecated
    public static SearchModalItemBinding inflate(LayoutInflater inflater, Object component) {
        return (SearchModalItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_modal_item, null, false, component);
    }

    @Deprecated
    public static SearchModalItemBinding bind(View view, Object component) {
        // Binds a view that is already inflated instead of inflating one; the view must come from
        // search_modal_item.
        return (SearchModalItemBinding) ViewDataBinding.bind(component, view, R.layout.search_modal_item);
    }
}
