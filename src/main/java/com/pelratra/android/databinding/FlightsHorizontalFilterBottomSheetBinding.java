/*
 * Abstract data binding for the flights_horizontal_filter_bottom_sheet layout, exposing an expand
 * icon, two frame containers, a select-all row with checkbox and text, a title, and a
 * BaseHorizontalFilterViewModel slot. The view fields are final and assigned once in the
 * constructor, in parameter order. Callers get an instance through the bind or inflate overloads,
 * each of which ends in a ViewDataBinding call with the default component or a supplied one and
 * casts the result. Assigning the view model is left to the concrete subclass, so getViewModel
 * returns null until setViewModel has run there.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel;

public abstract class FlightsHorizontalFilterBottomSheetBinding extends ViewDataBinding {
    /**
     * Null until the subclass's setViewModel assigns it.
     */
    protected BaseHorizontalFilterViewModel mViewModel;
    public final View bottomSheetExpandIcon;
    public final FrameLayout buttonsContainer;
    public final FrameLayout horizontalFilterFragment;
    public final CheckBox selectAllCheckbox;
    public final LinearLayout selectAllOption;
    public final TextView selectAllText;
    public final TextView title;

    /**
     * The seven view arguments map to the fields strictly by position, so the subclass must pass
     * them in this exact order.
     */
    protected FlightsHorizontalFilterBottomSheetBinding(Object obj, View view, int i, View view2, FrameLayout frameLayout, FrameLayout frameLayout2, CheckBox checkBox, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.bottomSheetExpandIcon = view2;
        this.buttonsContainer = frameLayout;
        this.horizontalFilterFragment = frameLayout2;
        this.selectAllCheckbox = checkBox;
        this.selectAllOption = linearLayout;
        this.selectAllText = textView;
        this.title = textView2;
    }

    public static FlightsHorizontalFilterBottomSheetBinding bind(View view) {
        // Uses the component from DataBindingUtil.getDefaultComponent, as do the other overloads
        // without an Object argument.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public BaseHorizontalFilterViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(BaseHorizontalFilterViewModel viewModel);

    @Deprecated
    public static FlightsHorizontalFilterBottomSheetBinding bind(View view, Object obj) {
        // The view must already hold this layout's views, and the binding created for it must be
        // of this class for the cast to succeed.
        return (FlightsHorizontalFilterBottomSheetBinding) ViewDataBinding.bind(obj, view, R.layout.flights_horizontal_filter_bottom_sheet);
    }

    @Deprecated
    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is forwarded as attachToParent, deciding whether the inflated root is added to
        // viewGroup.
        return (FlightsHorizontalFilterBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.flights_horizontal_filter_bottom_sheet, viewGroup, z, obj);
    }

    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with a null parent and false, so the returned root is detached and must be
        // added by the caller.
        return (FlightsHorizontalFilterBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.flights_horizontal_filter_bottom_sheet, null, false, obj);
    }
}
