/*
 * Exposes the filter bottom sheet's cancel and done texts, five filter radio buttons, their
 * RadioGroup and title, plus a PoiFilterViewModel variable that concrete subclasses bind. Every
 * static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * guide_map_filter_bottom_sheet layout id. Each falls back to the default DataBindingComponent
 * when none is given.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.PoiFilterViewModel;

public abstract class GuideMapFilterBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView done;
    @NonNull
    public final RadioButton filterAll;
    @NonNull
    public final RadioButton filterFood;
    @NonNull
    public final RadioButton filterOutdoor;
    @NonNull
    public final RadioButton filterPopular;
    @NonNull
    public final RadioButton filterStay;
    @NonNull
    public final RadioGroup pointsOfInterestGroup;
    @NonNull
    public final TextView title;

    /**
     * Written by the subclass's setViewModel. getViewModel returns it as is, so it is null before
     * the first call.
     */
    protected PoiFilterViewModel mViewModel;

    /**
     * The nine views arrive in this fixed parameter order from the subclass, which takes them from
     * its bindings array. Swapping two views of the same type still compiles but wires the wrong
     * views.
     */
    protected GuideMapFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView cancelButton, TextView done, RadioButton filterAll, RadioButton filterFood,
                                               RadioButton filterOutdoor, RadioButton filterPopular, RadioButton filterStay, RadioGroup pointsOfInterestGroup,
                                               TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.done = done;
        this.filterAll = filterAll;
        this.filterFood = filterFood;
        this.filterOutdoor = filterOutdoor;
        this.filterPopular = filterPopular;
        this.filterStay = filterStay;
        this.pointsOfInterestGroup = pointsOfInterestGroup;
        this.title = title;
    }

    /**
     * GuideFilterBottomSheetBinding stores the model, marks it dirty and requests a rebind, so the
     * views change on the next binding pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable PoiFilterViewModel viewModel);

    @Nullable
    public PoiFilterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GuideMapFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, the same one DataBindingUtil uses when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideMapFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideMapFilterBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideMapFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated sheet is added to root. With false, root only
        // supplies layout parameters, as LayoutInflater defines.
        return ViewDataBinding.<GuideMapFilterBottomSheetBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guide_map_filter_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GuideMapFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object bindingComponent) {
        return ViewDataBinding.<GuideMapFilterBottomSheetBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guide_map_filter_bottom_sheet, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GuideMapFilterBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the layout id and maps it onto the existing view, then narrows
        // it to this type.
        return (GuideMapFilterBottomSheetBinding) ViewDataBinding.bind(bindingComponent, view, GuideResources.GuideLayouts.guide_map_filter_bottom_sheet);
    }

}
