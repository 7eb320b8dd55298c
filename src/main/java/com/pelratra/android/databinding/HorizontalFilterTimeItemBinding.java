/*
 * Exposes the views of the horizontal_filter_time_item layout, which pairs a slider and its end
 * labels with a times graph and an average price row. It also keeps the
 * HorizontalFilterTimesViewModel bound to them. Instances come from the static inflate and bind
 * methods, which pass that layout id to ViewDataBinding. The overloads without a binding component
 * use the default one. setViewModel is left to a subclass, and getViewModel reads mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times.HorizontalFilterTimesViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.times.TimesFilterGraphLayout;

public abstract class HorizontalFilterTimeItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout averagePriceLayout;

    /**
     * The times graph, held inside the graphs frame declared below.
     */
    @NonNull
    public final TimesFilterGraphLayout graph;

    @NonNull
    public final FrameLayout graphs;

    @NonNull
    public final LinearLayout labelsContainer;

    /**
     * Labels for the two ends of the slider range; this class only exposes them and sets no text.
     */
    @NonNull
    public final FitTextView maximumLabel;

    @NonNull
    public final TextView midpointPrice;

    @NonNull
    public final FitTextView minimumLabel;

    /**
     * A plain View, not a TextView, placed with the midpoint price in the average price row.
     */
    @NonNull
    public final View priceDottedLine;

    /**
     * The range control. Nothing here links it to the view model; that is up to the subclass or
     * caller.
     */
    @NonNull
    public final HorizontalSlider slider;

    @NonNull
    public final TextView title;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected HorizontalFilterTimesViewModel mViewModel;

    /**
     * The ten located views arrive in field order and are each stored once in a final field, so
     * they cannot change after construction.
     */
    protected HorizontalFilterTimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              LinearLayout averagePriceLayout, TimesFilterGraphLayout graph,
                                              FrameLayout graphs, LinearLayout labelsContainer,
                                              FitTextView maximumLabel, TextView midpointPrice,
                                              FitTextView minimumLabel, View priceDottedLine,
                                              HorizontalSlider slider, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.averagePriceLayout = averagePriceLayout;
        this.graph = graph;
        this.graphs = graphs;
        this.labelsContainer = labelsContainer;
        this.maximumLabel = maximumLabel;
        this.midpointPrice = midpointPrice;
        this.minimumLabel = minimumLabel;
        this.priceDottedLine = priceDottedLine;
        this.slider = slider;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable HorizontalFilterTimesViewModel viewModel);

    @Nullable
    public HorizontalFilterTimesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only provides layout parameters. With true, the item is added
     * to root at once.
     */
    @NonNull
    public static HorizontalFilterTimeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HorizontalFilterTimeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_filter_time_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout parameters are dropped and
     * the caller places the view.
     */
    @NonNull
    public static HorizontalFilterTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HorizontalFilterTimeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_filter_time_item, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from horizontal_filter_time_item, using the default binding
     * component.
     */
    @NonNull
    public static HorizontalFilterTimeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HorizontalFilterTimeItemBinding bind(@NonNull View view,
                                                       @Nullable Object bindingComponent) {
        // The result of ViewDataBinding.bind is cast to this type, since that call is typed to the
        // general binding class.
        return (HorizontalFilterTimeItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.horizontal_filter_time_item);
    }
}
