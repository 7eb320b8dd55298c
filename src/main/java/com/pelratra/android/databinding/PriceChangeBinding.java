/*
 * Binds a PriceTrendGraph to the explore price-change layout. Its visible LiveData shows or hides
 * the root, and its labels, colors and line count fill two price texts with tinted drawables. Its
 * chartBars and chartTitles lists feed the bar and title containers through PriceGraphViewModel
 * helpers. Each of the three LiveData sources is observed as a local field and sets its own bit in
 * mDirtyFlags. A new model sets bit 0x8 and invalidateAll sets 0x10. executeBindings takes and
 * clears those bits under the lock, then reads and writes only the values whose bit masks match.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.ChartBar;
import com.pelratra.android.explore.details.ChartTitle;

public class PriceChangeBinding extends ExplorePriceChangeLayoutBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists views that carry an id but no binding expression, placing them at slots 6 and 7 of
        // the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.priceChangeTitle, 6);
        sViewsWithIds.put(R.id.priceChangeExplanation, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 and mboundView2 show the current-year and previous-year labels, mboundView3 gets
     * the chart lines and mboundView4 the bars; mboundView0 is the root whose visibility is bound.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public PriceChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 8 slots: tagged views with expressions plus the id-only
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PriceChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields tracked here: visible, chartBars and chartTitles,
        // registered as local fields 0, 1 and 2.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            );
        // Clears the binding tag that mapBindings used to find each view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.priceChangeTitles.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh flag and schedules the first executeBindings, so every view is
        // written once before any LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask tested in executeBindings (0x1f, 0x18,
                // 0x19, 0x1a, 0x1c) includes it, so all values are read and all views are set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work that has not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted. Any other id returns false so the caller knows this
        // layout has no such variable.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.PriceTrendGraph) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.PriceTrendGraph ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x18, 0x19, 0x1a and 0x1c, so a new model refreshes every view,
            // including re-registering the three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners on this binding that the variable changed before the rebind is
        // queued.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes
        // ViewDataBinding request a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelChartBars((MutableLiveData<java.util.List<ChartBar>>) object, fieldId);
            case 2 :
                return onChangeViewModelChartTitles((MutableLiveData<java.util.List<ChartTitle>>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        // Bit 0x1 only passes mask 0x19, so a change in visible recomputes just the root view's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartBars(MutableLiveData<java.util.List<ChartBar>> ViewModelChartBars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 only passes mask 0x1a, limiting the next pass to reading chartBars
                    // and configuring the bar container.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartTitles(MutableLiveData<java.util.List<ChartTitle>> ViewModelChartTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 only passes mask 0x1c, limiting the next pass to reading chartTitles
                    // and configuring the title container.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentYearPriceLabel = null;
        java.lang.String viewModelPreviousYearPriceLabel = null;
        com.pelratra.android.explore.details.PriceTrendGraph viewModel = mViewModel;
        java.util.List<com.pelratra.android.explore.details.ChartBar> viewModelChartBarsGetValue = null;
        LiveData<java.util.List<com.pelratra.android.explore.details.ChartBar>> viewModelChartBars = null;
        int viewModelValue1Color = 0;
        LiveData<java.lang.Boolean> viewModelVisible = null;
        int viewModelValue2Color = 0;
        java.lang.Boolean viewModelVisibleGetValue = null;
        int viewModelChartLineCount = 0;
        LiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> viewModelChartTitles = null;
        java.util.List<com.pelratra.android.explore.details.ChartTitle> viewModelChartTitlesGetValue = null;

        // 0x1f covers all five flags. For example, when only chartBars changed, dirtyFlags is 0x2:
        // masks 0x18, 0x19 and 0x1c give zero and only the 0x1a branches run.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Plain getters on the model are read only when the model itself changed or a full
            // refresh is pending. With no model the labels stay null and the ints stay 0.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentYearPriceLabel
                    viewModelCurrentYearPriceLabel = viewModel.getCurrentYearPriceLabel();
                    // read viewModel.previousYearPriceLabel
                    viewModelPreviousYearPriceLabel = viewModel.getPreviousYearPriceLabel();
                    // read viewModel.value2Color
                    viewModelValue2Color = viewModel.getValue2Color();
                    // read viewModel.chartLineCount
                    viewModelChartLineCount = viewModel.getChartLineCount();
                    // read viewModel.value1Color
                    viewModelValue1Color = viewModel.getValue1Color();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                // Moves the slot-0 observer to the LiveData returned now. A null source
                // unregisters the slot, so an old model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelVisible);


                // A missing model or LiveData leaves the value null, and that null is passed on to
                // setViewVisible as it is.
                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartBars
                        viewModelChartBars = viewModel.getChartBars();
                    }
                // Slot 1 follows the current chartBars LiveData, so later list changes come back
                // through onChangeViewModelChartBars.
                updateLiveDataRegistration(1, viewModelChartBars);


                if (viewModelChartBars != null) {
                    // read viewModel.chartBars.getValue()
                    viewModelChartBarsGetValue = viewModelChartBars.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartTitles
                        viewModelChartTitles = viewModel.getChartTitles();
                    }
                // Slot 2 follows the current chartTitles LiveData; a null source leaves the slot
                // unobserved.
                updateLiveDataRegistration(2, viewModelChartTitles);


                if (viewModelChartTitles != null) {
                    // read viewModel.chartTitles.getValue()
                    viewModelChartTitlesGetValue = viewModelChartTitles.getValue();
                }
            }
        }
        // Writes use the same masks as the reads, so each view is touched only when one of its
        // inputs may have changed.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindings.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentYearPriceLabel);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPreviousYearPriceLabel);
            // The line count stays 0 when no model is set, and configureChartLines receives that
            // 0.
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartLines(this.mboundView3, viewModelChartLineCount);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when there is no model or the LiveData holds no value yet.
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartBars(this.mboundView4, viewModelChartBarsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Titles go into the priceChangeTitles view from the superclass, not into a view held
            // in this class.
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartTitles(this.priceChangeTitles, viewModelChartTitlesGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Tint resource ids come from value1Color and value2Color. Both stay 0 when the model
            // is null.
            TextViewBindings.setCompoundDrawableTintResId(this.mboundView1, viewModelValue1Color);
            TextViewBindings.setCompoundDrawableTintResId(this.mboundView2, viewModelValue2Color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel.chartBars
        flag 2 (0x4L): viewModel.chartTitles
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
