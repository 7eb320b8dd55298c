/*
 * Gives typed access to the views of the streamingsearch_cars_map_redux_results_list layout and
 * holds the CarsMapReduxViewModel bound to them. An instance comes from bind, for a view already
 * inflated from that layout, or from inflate, which inflates the layout. The overloads without a
 * component pass DataBindingUtil's default component on to the @Deprecated overloads, which call
 * into ViewDataBinding. A subclass must implement setViewModel; getViewModel only returns what is
 * held in mViewModel.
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
import com.pelratra.android.streamingsearch.results.list.car.map.redux.CarsMapReduxViewModel;

public abstract class CarsMapReduxResultsListBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once by the constructor, so they refer to the same views
     * for as long as the binding lives.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pinResults;

    @NonNull
    public final android.widget.ImageView pullLine;

    @NonNull
    public final android.widget.FrameLayout pullLineBar;

    /**
     * Stays null until the subclass's setViewModel stores a model, so getViewModel may return
     * null.
     */
    @Bindable
    protected CarsMapReduxViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in the
     * field of the same name.
     */
    protected CarsMapReduxResultsListBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , @NonNull final androidx.recyclerview.widget.RecyclerView pinResults
            , @NonNull final android.widget.ImageView pullLine
            , @NonNull final android.widget.FrameLayout pullLineBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pinResults = pinResults;
        this.pullLine = pullLine;
        this.pullLineBar = pullLineBar;
    }

    @NonNull
    public static CarsMapReduxResultsListBinding bind(@NonNull final View view) {
        // Resolves to the two-argument bind below, so the view must belong to the same layout
        // resource used there.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarsMapReduxResultsListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CarsMapReduxViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable final CarsMapReduxViewModel viewModel);

    @NonNull
    @Deprecated
    public static CarsMapReduxResultsListBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Binds the existing view against this layout's resource id and casts the returned binding
        // to this type.
        return (CarsMapReduxResultsListBinding) ViewDataBinding.bind(component, view, R.layout.streamingsearch_cars_map_redux_results_list);
    }

    @NonNull
    @Deprecated
    public static CarsMapReduxResultsListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // When attachToRoot is false, the inflated root is returned detached and root only
        // supplies layout parameters.
        return (CarsMapReduxResultsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_cars_map_redux_results_list, root, attachToRoot, component);
    }

    @NonNull
    public static CarsMapReduxResultsListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarsMapReduxResultsListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with no parent and no attaching, so the caller must add the binding's root to a
        // hierarchy itself.
        return (CarsMapReduxResultsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_cars_map_redux_results_list, null, false, component);
    }
}
