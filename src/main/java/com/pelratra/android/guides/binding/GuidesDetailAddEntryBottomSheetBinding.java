/*
 * Abstract data-binding class for the guides_detail_add_entry_bottom_sheet layout. It holds the
 * layout's bottom sheet LinearLayout and the GuideDetailViewModel that a concrete setModel stores.
 * Static inflate and bind methods create an instance from the layout or attach one to an existing
 * view. The short overloads supply DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call ViewDataBinding.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.ui.details.place.GuideDetailViewModel;

public abstract class GuidesDetailAddEntryBottomSheetBinding extends ViewDataBinding {
    
    /**
     * Protected so a concrete setModel can store it; getModel returns it, and it is null before
     * one is stored.
     */
    protected GuideDetailViewModel mModel;
    
    public final LinearLayout bottomSheet;
    
    protected GuidesDetailAddEntryBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomSheet) {super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
    }
    public abstract void setModel(GuideDetailViewModel Model);
    
    public GuideDetailViewModel getModel() {
        return mModel;
    }
    
    
    /**
     * Passes the parent and attach flag on unchanged; with attachToRoot false, the parent only
     * supplies layout params.
     */
    public static GuidesDetailAddEntryBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static GuidesDetailAddEntryBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static GuidesDetailAddEntryBottomSheetBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (GuidesDetailAddEntryBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_add_entry_bottom_sheet, null, false, _bindingComponent);
    }
    
        @Deprecated
    public static GuidesDetailAddEntryBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
            return (GuidesDetailAddEntryBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_add_entry_bottom_sheet, root, attachToRoot, _bindingComponent);
    }
    public static GuidesDetailAddEntryBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuidesDetailAddEntryBottomSheetBinding bind(View view, Object _bindingComponent) {
        // The cast requires the view to have been inflated from the bottom sheet layout named
        // here.
        return (GuidesDetailAddEntryBottomSheetBinding)bind(_bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_add_entry_bottom_sheet);
    }
}
