/*
 * Declares the typed view handle for the baggage_info_list_item layout. It holds the logo image
 * view, the two text views and the current BaggageInfoViewModel, and offers static factories that
 * either inflate that layout or bind a view already inflated from it. The shorter factories fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads, which cast the
 * framework's ViewDataBinding result to this type. A concrete subclass supplies setViewModel and
 * decides how the model reaches the views.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.kayak.arbaggage.views.baggageinfo.BaggageInfoViewModel;
import com.pelratra.android.arbaggage.R;

public abstract class BaggageInfoListItemBinding extends ViewDataBinding {
    public final ImageView airlineLogo;

    public final TextView airlineName;

    public final TextView bagDimensions;

    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel, so it is null
     * until a model is set.
     */
    protected BaggageInfoViewModel mViewModel;

    protected BaggageInfoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView airlineLogo, TextView airlineName, TextView bagDimensions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airlineLogo = airlineLogo;
        this.airlineName = airlineName;
        this.bagDimensions = bagDimensions;
    }

    public abstract void setViewModel(BaggageInfoViewModel viewModel);

    public BaggageInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static BaggageInfoListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaggageInfoListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot, Object component) {
        // inflateInternal returns a ViewDataBinding for the layout id, and the cast assumes it is
        // an instance of this class.
        return (BaggageInfoListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.baggage_info_list_item, root, attachToRoot, component);
    }

    public static BaggageInfoListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaggageInfoListItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and no attachment, so no parent layout parameters are
        // applied until the caller adds the view somewhere.
        return (BaggageInfoListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.baggage_info_list_item, null, false, component);
    }

    public static BaggageInfoListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaggageInfoListItemBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (BaggageInfoListItemBinding)ViewDataBinding.bind(component, view, R.layout.baggage_info_list_item);
    }
}
