/*
 * Exposes the views of explore_schedule_info_layout (two LinearLayouts and a title TextView) and
 * holds the AvailabilityGraph they describe. The static bind and inflate overloads produce typed
 * instances. Those without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which call ViewDataBinding with this layout id and cast. setViewModel is
 * abstract, so how the graph reaches the views depends on the concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.AvailabilityGraph;

public abstract class ExploreScheduleInfoLayoutBinding extends ViewDataBinding {
    /**
     * Holds the graph last assigned by a subclass; it is null until then.
     */
    protected AvailabilityGraph mViewModel;
    public final LinearLayout scheduleExplanation;
    public final TextView scheduleTitle;
    public final LinearLayout scheduleTitles;

    /**
     * The views arrive already resolved; the constructor stores them without changing their tags
     * or visibility.
     */
    protected ExploreScheduleInfoLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.scheduleExplanation = linearLayout;
        this.scheduleTitle = textView;
        this.scheduleTitles = linearLayout2;
    }

    public static ExploreScheduleInfoLayoutBinding bind(View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ExploreScheduleInfoLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(AvailabilityGraph availabilityGraph);

    public AvailabilityGraph getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static ExploreScheduleInfoLayoutBinding bind(View view, Object obj) {
        return (ExploreScheduleInfoLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.explore_schedule_info_layout);
    }

    @Deprecated
    public static ExploreScheduleInfoLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ExploreScheduleInfoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_schedule_info_layout, viewGroup, z, obj);
    }

    public static ExploreScheduleInfoLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreScheduleInfoLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // No parent and no attachment, so the caller decides where the returned root goes.
        return (ExploreScheduleInfoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_schedule_info_layout, null, false, obj);
    }
}
