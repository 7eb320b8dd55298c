/*
 * Gives typed access to the package search form layout: a close icon, a dates label, origin and
 * destination EditText fields, an options title and label, a RecyclerView named smarty, and a
 * startSearch view. A PackageSearchFormViewModel is kept in a protected field that subclasses set
 * through the abstract setViewModel, and getViewModel reads it back. The static inflate and bind
 * overloads funnel into versions that pass package_search_form_fragment to ViewDataBinding, and
 * the short forms use DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel;

public abstract class PackageSearchFormBinding extends ViewDataBinding {
  
    public final ImageView close;
  
    public final TextView dates;
  
    public final EditText destination;
  
    public final TextView optionsLabel;
  
    public final TextView optionsTitle;
  
    public final EditText origin;
  
    public final RecyclerView smarty;
  
    public final TextView startSearch;
  
    /**
     * Null until a subclass's setViewModel stores a model; the getter does no null check.
     */
    protected PackageSearchFormViewModel mViewModel;
  
    /**
     * The eight views are captured once from the inflated hierarchy, and the final fields keep
     * those references for the binding's life.
     */
    protected PackageSearchFormBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ImageView close
        , final TextView dates
        , final EditText destination
        , final TextView optionsLabel
        , final TextView optionsTitle
        , final EditText origin
        , final RecyclerView smarty
        , final TextView startSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.dates = dates;
        this.destination = destination;
        this.optionsLabel = optionsLabel;
        this.optionsTitle = optionsTitle;
        this.origin = origin;
        this.smarty = smarty;
        this.startSearch = startSearch;
    }
  
    /**
     * Abstract, so the concrete binding decides which of the views react to the model.
     */
    public abstract void setViewModel(@Nullable PackageSearchFormViewModel ViewModel);
  
    @Nullable
    public PackageSearchFormViewModel getViewModel() {
        return mViewModel;
    }
  
    @NonNull
    public static PackageSearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the form to root; false leaves attaching to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PackageSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static PackageSearchFormBinding bind(@NonNull View view) {
        // Returns a binding over an already inflated view instead of a new hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static PackageSearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or below, with the layout resource fixed to the search
        // form.
        return ViewDataBinding.inflateInternal(inflater, R.layout.package_search_form_fragment, root, attachToRoot, component);
    }
  
    @NonNull
    @Deprecated
    public static PackageSearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.package_search_form_fragment, null, false, component);
    }
  
    @NonNull
    @Deprecated
    public static PackageSearchFormBinding bind(@NonNull View view, @Nullable Object component) {
        return (PackageSearchFormBinding)bind(component, view, R.layout.package_search_form_fragment);
    }
}
