/*
 * Declares the data-binding base type for the base_features_tab_fragment layout: a search field, a
 * cancel-search text button and a features list, plus the BaseFeaturesViewModel that a subclass
 * stores through setViewModel. A concrete subclass passes the three views to the protected
 * constructor, and they stay fixed for the binding's lifetime. The static inflate and bind
 * factories resolve the layout id through the data-binding library and cast the result to this
 * type, and the overloads without a component fill in DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.features.base.BaseFeaturesViewModel;

public abstract class BaseFeaturesTabFragmentBinding extends ViewDataBinding {



    /**
     * These three views are supplied by the subclass constructor after the views have been mapped,
     * and are final, so callers can read them directly without null checks once construction
     * finishes.
     */
    public final TextView btnCancelSearch;

    public final TextInputEditText etSearch;

    public final RecyclerView featuresList;

    /**
     * Null until the subclass's setViewModel runs; getViewModel only returns it.
     */
    protected BaseFeaturesViewModel mViewModel;

    protected BaseFeaturesTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancelSearch, TextInputEditText etSearch, RecyclerView featuresList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelSearch = btnCancelSearch;
        this.etSearch = etSearch;
        this.featuresList = featuresList;
    }
    public abstract void setViewModel(BaseFeaturesViewModel viewModel);

    public BaseFeaturesViewModel getViewModel() {
        return mViewModel;
    }
    public static BaseFeaturesTabFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseFeaturesTabFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding found for this layout id is not a
        // subclass of this type.
        return (BaseFeaturesTabFragmentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.base_features_tab_fragment, root, attachToRoot, bindingComponent);
    }
    public static BaseFeaturesTabFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseFeaturesTabFragmentBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the returned root is detached and its layout params come
        // from no parent.
        return (BaseFeaturesTabFragmentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.base_features_tab_fragment, null, false, bindingComponent);
    }
    public static BaseFeaturesTabFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseFeaturesTabFragmentBinding bind(android.view.View view, Object bindingComponent) {
        // Uses an existing view inflated from this layout rather than inflating a new one.
        return (BaseFeaturesTabFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.base_features_tab_fragment);
    }
}
