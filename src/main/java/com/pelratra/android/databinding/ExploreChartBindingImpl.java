/*
 * Binds a cheapest-dates chart bottom sheet to a PriceGraphViewModel. Three LiveData values are
 * observed: ChartTitles, Visible and ChartBars. ChartLineCount is a plain getter read only when
 * the model is set or everything is invalidated. Building the chart is left to the static
 * PriceGraphViewModel.configureChartLines, configureChartBars and configureChartTitles, which
 * receive the container views and the current data; the view model is also handed to the
 * horizontal scroll view through ViewBindings.setGenericViewOnScrollListener. Changes mark bits in
 * mDirtyFlags, and executeBindings re-reads and applies only what those bits cover.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.explore.details.ChartBar;
import com.pelratra.android.explore.details.ChartTitle;
import com.pelratra.android.explore.details.PriceGraphViewModel;

import java.util.List;

/**
 * Has no click callbacks; all interaction beyond scrolling is left to what the configure methods
 * install.
 */
public class ExploreChartBindingImpl extends ExploreMapBottomSheetCheapestDatesChartBinding  {

    /**
     * No included sub-layouts and no id-only views, so mapBindings fills slots from layout tags
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final HorizontalScrollView mboundView2;
        /**
         * The container that configureChartBars fills with bars.
         */
        @NonNull
        private final LinearLayout mboundView3;

    /**
     * mapBindings collects 5 views: the four held here and priceTitles in slot 4.
     */
    public ExploreChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the superclass is the number of observed LiveData fields, ids 0 to 2 in
     * onFieldChange.
     */
    private ExploreChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HorizontalScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Clears the layout tags used to locate these views.
        this.priceTitles.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also installs the chart lines and the scroll
        // listener.
        invalidateAll();
    }

    /**
     * Bit 0x10 is part of every mask below, so it alone forces a complete rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, including the initial all-ones value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 86, cast to PriceGraphViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((PriceGraphViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears in every read mask, so a new model re-registers all three LiveData and
     * re-reads ChartLineCount.
     */
    @Override
    public void setViewModel(@Nullable PriceGraphViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Each localFieldId is an index given to updateLiveDataRegistration in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChartTitles((MutableLiveData<List<ChartTitle>>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChartBars((MutableLiveData<List<ChartBar>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, sets bit 0x1; other ids return false.
     */
    private boolean onChangeViewModelChartTitles(MutableLiveData<List<ChartTitle>> ViewModelChartTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 when Visible changes value.
     */
    private boolean onChangeViewModelVisible(MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 when ChartBars changes value.
     */
    private boolean onChangeViewModelChartBars(MutableLiveData<List<ChartBar>> ViewModelChartBars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so changes arriving during the pass schedule
     * a new one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The line count defaults to 0 and the lists to null when no view model is set.
        List<ChartBar> viewModelChartBarsGet = null;
        int viewModelChartLineCount = 0;
        List<ChartTitle> viewModelChartTitlesGet = null;
        LiveData<java.lang.Boolean> viewModelVisible = null;
        LiveData<List<ChartBar>> viewModelChartBars = null;
        LiveData<List<ChartTitle>> viewModelChartTitles = null;
        PriceGraphViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelVisibleGet = null;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is ChartTitles (0x1), the model (0x8) or a full invalidate (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ChartTitles
                        viewModelChartTitles = viewModel.getChartTitles();
                    }
                // Registering null removes the observer from an earlier model's LiveData.
                updateLiveDataRegistration(0, viewModelChartTitles);


                if (viewModelChartTitles != null) {
                    // read viewModel.ChartTitles.get()
                    viewModelChartTitlesGet = viewModelChartTitles.getValue();
                }
            }
            // 0x18 has no LiveData bit, because ChartLineCount is not observed; a new count shows
            // only after a model change or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ChartLineCount
                        viewModelChartLineCount = viewModel.getChartLineCount();
                    }
            }
            // 0x1a is Visible, the model or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Visible
                        viewModelVisible = viewModel.getVisible();
                    }
                updateLiveDataRegistration(1, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.Visible.get()
                    viewModelVisibleGet = viewModelVisible.getValue();
                }
            }
            // 0x1c is ChartBars, the model or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ChartBars
                        viewModelChartBars = viewModel.getChartBars();
                    }
                updateLiveDataRegistration(2, viewModelChartBars);


                if (viewModelChartBars != null) {
                    // read viewModel.ChartBars.get()
                    viewModelChartBarsGet = viewModelChartBars.getValue();
                }
            }
        }
        // Shows or hides the whole sheet from Visible; a null value is passed through as is.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindings.setViewVisible(this.mboundView0, viewModelVisibleGet);
        }
        // Runs only on a model change or full invalidate, so the scroll listener always refers to
        // the current model.
        if ((dirtyFlags & 0x18L) != 0) {

            PriceGraphViewModel.configureChartLines(this.mboundView1, viewModelChartLineCount);
            ViewBindings.setGenericViewOnScrollListener(this.mboundView2, viewModel);
        }
        // Rebuilds the bars whenever ChartBars changes, with null when there is no value.
        if ((dirtyFlags & 0x1cL) != 0) {

            PriceGraphViewModel.configureChartBars(this.mboundView3, viewModelChartBarsGet);
        }
        // Rebuilds the titles whenever ChartTitles changes.
        if ((dirtyFlags & 0x19L) != 0) {

            PriceGraphViewModel.configureChartTitles(this.priceTitles, viewModelChartTitlesGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ChartTitles
        flag 1 (0x2L): viewModel.Visible
        flag 2 (0x4L): viewModel.ChartBars
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
