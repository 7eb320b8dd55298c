/*
 * Binds a weather chart layout to the view model in mViewModel, driving the container's
 * visibility, the chart line count, the bars, the titles and a scroll listener. It uses the same
 * dirty-bit scheme. Titles, visible and bars are LiveData slots 0–2 with bits 0x1, 0x2 and 0x4;
 * 0x8 marks a new view model and 0x10 a full refresh. Setters and LiveData callbacks only set bits
 * and request a rebind, and executeBindings reads and applies just the parts whose bits are set.
 * The layout has no included layouts, so there are no child bindings to forward to.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WeatherChartBindingImpl extends ExploreMapWeatherBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // weatherTitle (slot 5) and weatherExplanation (slot 6) have ids but no expressions, so
        // they are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.weatherTitle, 5);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.weatherExplanation, 6);
    }
    private final android.widget.LinearLayout chartBarsLayout;
    private final android.widget.LinearLayout chartLinesLayout;
    private final android.widget.HorizontalScrollView chartScrollView;
    private final androidx.constraintlayout.widget.ConstraintLayout weatherContainer;
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public WeatherChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 is the root container, 1–4 are bound views and 5–6 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WeatherChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, 0 to 2.
        super(bindingComponent, root, 3
            ,(android.widget.LinearLayout) bindings[6]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.LinearLayout) bindings[4]
            );
        this.weatherContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.weatherContainer.setTag(null);
        this.chartLinesLayout = (android.widget.LinearLayout) bindings[1];
        this.chartLinesLayout.setTag(null);
        this.chartScrollView = (android.widget.HorizontalScrollView) bindings[2];
        this.chartScrollView.setTag(null);
        this.chartBarsLayout = (android.widget.LinearLayout) bindings[3];
        this.chartBarsLayout.setTag(null);
        this.weatherTitles.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every branch mask contains 0x10, so this one bit refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the viewModel variable id; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.WeatherGraph) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.details.WeatherGraph ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model reloads all values and re-registers all
            // three LiveData slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to bits 0x1, 0x2 and 0x4. An unknown slot, or a fieldId other than
        // 0 in the handlers, is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChartTitles((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChartBars((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartBar>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChartTitles(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> ViewModelChartTitles, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChartBars(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartBar>> ViewModelChartBars, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set during the pass schedule the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.pelratra.android.explore.details.ChartBar> viewModelChartBarsGetValue = null;
        com.pelratra.android.explore.details.PriceGraphViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartBar>> viewModelChartBars = null;
        int viewModelChartLineCount = 0;
        java.util.List<com.pelratra.android.explore.details.ChartTitle> viewModelChartTitlesGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> viewModelChartTitles = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;

        // 0x1f covers every bit, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartTitles
                        viewModelChartTitles = viewModel.getChartTitles();
                    }
                    // A null LiveData, as with no view model, removes the previous observer for
                    // slot 0.
                    updateLiveDataRegistration(0, viewModelChartTitles);


                    if (viewModelChartTitles != null) {
                        // read viewModel.chartTitles.getValue()
                        viewModelChartTitlesGetValue = viewModelChartTitles.getValue();
                    }
            }
            // chartLineCount is a plain read without observation, so it only refreshes when the
            // view model changes or on a full refresh (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartLineCount
                        viewModelChartLineCount = viewModel.getChartLineCount();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateLiveDataRegistration(1, viewModelVisible);


                    // The value stays boxed and goes to setViewVisible as is, so a null value
                    // arrives there as null.
                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartBars
                        viewModelChartBars = viewModel.getChartBars();
                    }
                    updateLiveDataRegistration(2, viewModelChartBars);


                    if (viewModelChartBars != null) {
                        // read viewModel.chartBars.getValue()
                        viewModelChartBarsGetValue = viewModelChartBars.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.weatherContainer, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Line count and scroll listener share mask 0x18 because neither is observed; both
            // change only with the view model.
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartLines(this.chartLinesLayout, viewModelChartLineCount);
            // The view model itself is passed as the listener argument, so it is null when no view
            // model is set.
            com.pelratra.android.appbase.binding2.ViewBindings.setGenericViewOnScrollListener(this.chartScrollView, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The bar list can be null when the view model or its chartBars value is missing.
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartBars(this.chartBarsLayout, viewModelChartBarsGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // weatherTitles (slot 4) is a base-class field and receives the title list, which may
            // be null.
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartTitles(this.weatherTitles, viewModelChartTitlesGetValue);
        }
    }
}
