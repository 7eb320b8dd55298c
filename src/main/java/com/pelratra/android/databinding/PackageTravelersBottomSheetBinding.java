/*
 * Abstract binding for the package travelers bottom sheet. It exposes a title, cancel and done
 * texts, a child-ages title and a RecyclerView for children's ages, plus a PackagePTCViewModel
 * variable. The adults and children fields hold SearchOptionStepperViewBinding objects rather than
 * plain views. Every static factory reaches ViewDataBinding with this layout resource. A concrete
 * subclass supplies the views and nested bindings and implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.PackagePTCViewModel;

public abstract class PackageTravelersBottomSheetBinding extends ViewDataBinding {
    public final SearchOptionStepperViewBinding adultsView;
    public final TextView cancelButton;
    public final TextView childAgesTitle;
    public final RecyclerView childrenAgesList;
    public final SearchOptionStepperViewBinding childrenView;
    public final TextView done;
    public final TextView title;
    protected PackagePTCViewModel mViewModel;

    /**
     * Copies the nested bindings and views into final fields after the base class receives the
     * root and slot count.
     */
    protected PackageTravelersBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SearchOptionStepperViewBinding adultsView
        , TextView cancelButton
        , TextView childAgesTitle
        , RecyclerView childrenAgesList
        , SearchOptionStepperViewBinding childrenView
        , TextView done
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultsView = adultsView;
        this.cancelButton = cancelButton;
        this.childAgesTitle = childAgesTitle;
        this.childrenAgesList = childrenAgesList;
        this.childrenView = childrenView;
        this.done = done;
        this.title = title;
    }
    /**
     * The concrete binding stores the value in mViewModel; before that the getter returns null.
     */
    public abstract void setViewModel(PackagePTCViewModel viewModel);
    public PackagePTCViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards to the deprecated overload with DataBindingUtil's default component.
     */
    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the returned root is detached until the caller adds it.
     */
    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PackageTravelersBottomSheetBinding bind(View view) {
        // Binds an already-inflated view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true attaches the inflated view to root; false uses root for layout
        // parameters only.
        return ViewDataBinding.<PackageTravelersBottomSheetBinding>inflateInternal(inflater, R.layout.package_travelers_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToRoot false into the shared inflation call.
        return ViewDataBinding.<PackageTravelersBottomSheetBinding>inflateInternal(inflater, R.layout.package_travelers_bottom_sheet, null, false, bindingComponent);
    }
    @Deprecated
    public static PackageTravelersBottomSheetBinding bind(View view, Object bindingComponent) {
        // Returns the binding for an existing view of this layout, cast to this type.
        return (PackageTravelersBottomSheetBinding)bind(bindingComponent, view, R.layout.package_travelers_bottom_sheet);
    }
}
