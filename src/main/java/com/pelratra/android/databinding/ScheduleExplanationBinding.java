/*
 * Binds an AvailabilityGraph to a layout with a title, two tinted labels, three chart containers
 * and a root whose visibility follows the model. All state is one bitmask, mDirtyFlags, in which
 * each bit marks one input as stale. setViewModel and the LiveData callbacks reached from
 * onFieldChange only set bits and request a rebind. executeBindings later takes and clears the
 * mask, then re-runs just the updates whose bits are set. For each LiveData it reads, it
 * re-registers the observer.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelratra.android.checkfelix.R;

public class ScheduleExplanationBinding extends ExploreScheduleInfoLayoutBinding {

    /**
     * The layout has no included layouts, so mapBindings needs no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views listed here are found by id rather than by binding tag; the static block puts
     * scheduleExplanation in slot 7 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scheduleExplanation, 7);
    }

    // views
    private final ConstraintLayout mboundView0;

    private final TextView mboundView2;

    private final TextView mboundView3;

    private final android.widget.LinearLayout mboundView4;

    private final android.widget.LinearLayout mboundView5;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the mask to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ScheduleExplanationBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // mapBindings fills an array of 8 slots, indices 0 to 7, from the tagged views and the id
        // table before the private constructor reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScheduleExplanationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData fields this binding observes, the localFieldIds 0 to 3 used
        // in onFieldChange; slots 7, 1 and 6 are handed to the superclass constructor.
        super(bindingComponent, root, 4
        , (LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (LinearLayout) bindings[6]);


        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view; the other
        // setTag(null) calls below do the same for their views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.scheduleTitle.setTag(null);
        this.scheduleTitles.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x20 rather than ORing it in, and every mask in executeBindings
                // includes 0x20, so all updates run. For example, 0x20 & 0x31 is 0x20, non-zero,
                // so the title block runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller knows this layout has no such variable; a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        // 86 is the id of the viewModel variable
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.AvailabilityGraph) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.AvailabilityGraph ViewModel) {
        // Sets only bit 0x10, but every mask in executeBindings contains 0x10, so a new view model
        // refreshes every view and re-registers all four LiveData observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 title, 1 visible, 2
        // chartBars, 3 chartTitles. An unknown id returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChartBars((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartBar>>) object, fieldId);
            case 3 :
                return onChangeViewModelChartTitles((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 sets the bit, and any other id returns false without touching the mask.
        // The handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartBars(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartBar>> ViewModelChartBars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartTitles(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> ViewModelChartTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the mask under the lock means a change arriving mid-bind sets a
        // fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field currentViewModel
        com.pelratra.android.explore.details.AvailabilityGraph ViewModel = mViewModel;

        // These defaults stand when ViewModel is null: texts become null, colors and the line
        // count become 0, and each LiveData registration is replaced by null.
        java.util.List<com.pelratra.android.explore.details.ChartTitle> androidxViewModelChartTitlesGetValue = null;
        int ViewModelValue1Color = 0;
        java.util.List<com.pelratra.android.explore.details.ChartBar> androidxViewModelChartBarsGetValue = null;
        java.lang.Boolean androidxViewModelVisibleGetValue = null;
        int ViewModelChartLineCount = 0;
        java.lang.String ViewModelCurrentAvailabilityLabel = null;
        int ViewModelValue2Color = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> androidxViewModelVisible = null;
        LiveData<java.util.List<com.pelratra.android.explore.details.ChartBar>> androidxViewModelChartBars = null;
        java.lang.String ViewModelOriginalAvailabilityLabel = null;
        LiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> androidxViewModelChartTitles= null;
        LiveData<java.lang.String> androidxViewModelTitle = null;
        java.lang.String androidxViewModelTitleGetValue = null;

        // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The plain getters are re-read only when the view model changed (0x10) or after
            // invalidateAll (0x20); a LiveData bit alone leaves them at their defaults and skips
            // their update.
            if ((dirtyFlags & 0x30L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.originalAvailabilityLabel
                    ViewModelOriginalAvailabilityLabel = ViewModel.getOriginalAvailabilityLabel();
                    // read ViewModel.currentAvailabilityLabel
                    ViewModelCurrentAvailabilityLabel = ViewModel.getCurrentAvailabilityLabel();
                    // read ViewModel.value2Color
                    ViewModelValue2Color = ViewModel.getValue2Color();
                    // read ViewModel.chartLineCount
                    ViewModelChartLineCount = ViewModel.getChartLineCount();
                    // read ViewModel.value1Color
                    ViewModelValue1Color = ViewModel.getValue1Color();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.title
                    androidxViewModelTitle = ViewModel.getTitle();
                }
                // Called even with a null LiveData, so an observer on a previous view model's
                // title is dropped before the new value is read.
                updateLiveDataRegistration(0, androidxViewModelTitle);


                if (androidxViewModelTitle != null) {
                    // read ViewModel.title.getValue()
                    androidxViewModelTitleGetValue = androidxViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.visible
                    androidxViewModelVisible = ViewModel.getVisible();
                }
                updateLiveDataRegistration(1, androidxViewModelVisible);


                if (androidxViewModelVisible != null) {
                    // read ViewModel.visible.getValue()
                    androidxViewModelVisibleGetValue = androidxViewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.chartBars
                    androidxViewModelChartBars = ViewModel.getChartBars();
                }
                updateLiveDataRegistration(2, androidxViewModelChartBars);


                if (androidxViewModelChartBars != null) {
                    // read ViewModel.chartBars.getValue()
                    androidxViewModelChartBarsGetValue = androidxViewModelChartBars.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.chartTitles
                    androidxViewModelChartTitles = ViewModel.getChartTitles();
                }
                updateLiveDataRegistration(3, androidxViewModelChartTitles);


                if (androidxViewModelChartTitles != null) {
                    // read ViewModel.chartTitles.getValue()
                    androidxViewModelChartTitlesGetValue = androidxViewModelChartTitles.getValue();
                }
            }
        }
        // Example: visible emits, onChangeViewModelVisible sets 0x2, and 0x2 & 0x32 is non-zero,
        // so only this block and the matching read above run; the label, chart and title updates
        // are skipped.
        if ((dirtyFlags & 0x32L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, androidxViewModelVisibleGetValue);
        }
        // value2Color tints mboundView2 and value1Color tints mboundView3; with a null view model
        // both receive 0.
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, ViewModelOriginalAvailabilityLabel);
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.mboundView2, ViewModelValue2Color);
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelCurrentAvailabilityLabel);
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.mboundView3, ViewModelValue1Color);
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartLines(this.mboundView4, ViewModelChartLineCount);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when chartBars is null or holds no value yet; configureChartBars
            // handles that case.
            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartBars(this.mboundView5, androidxViewModelChartBarsGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.scheduleTitle, androidxViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.pelratra.android.explore.details.PriceGraphViewModel.configureChartTitles(this.scheduleTitles, androidxViewModelChartTitlesGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.chartBars
        flag 3 (0x8L): viewModel.chartTitles
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
