/*
 * Binds one bar of a chart item layout to a ChartBar view model. setViewModel stores the model and
 * sets its dirty bit, the model's selected LiveData sets its own bit through onFieldChange, and
 * invalidateAll marks a full rebind; each of these ends in a rebind request. executeBindings takes
 * and clears the dirty bits under the lock, then rereads only the groups those bits cover. Bar
 * values, texts and precipitation icon visibility are reread when the model changes, while z-order
 * and tooltip visibility are reread on any change. Clicks on the bar go through a
 * ViewClickListener back into this class, which forwards them to whichever model is current.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.ChartBar;

public class ExploreBarChartItemBindingImpl extends ExploreBarChartItemBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps bottomAnchor to slot 12 of the 13-slot bindings array; it is the only view located by
     * id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomAnchor, 12);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView10;
    private final ImageView mboundView11;
    private final ImageView mboundView9;
    /**
     * Created once in the constructor; it is attached to the bar only during a full rebind.
     */
    private final android.view.View.OnClickListener mCallback11;

    /**
     * Bit 0x1 means the selected LiveData changed, 0x2 means the model was replaced, and 0x4 means
     * a full rebind. The initial -1 is overwritten with 0x4 by the constructor's invalidateAll
     * before any bind runs. Access is guarded by synchronizing on this.
     */
    private long mDirtyFlags = -1L;

    public ExploreBarChartItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 13 slots hold tagged views 0 to 11 plus bottomAnchor at 12.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ExploreBarChartItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the model's selected LiveData.
        super(bindingComponent, view, 1
                , (com.pelratra.android.explore.details.ExploreBarChartBarView) bindings[1]
                , (android.view.View) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
        );
        this.bar.setTag(null);
        this.drops.setTag(null);
        this.extraText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.monthText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tooltip.setTag(null);
        this.tooltipTriangle.setTag(null);
        setRootTag(view);
        // listeners
        mCallback11 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than OR-ing it in; every mask in executeBindings includes 0x4, so
            // the next pass applies all bindings.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 86 is accepted; any other id returns false so the caller knows it was not
        // handled.
        if (86 == variableId) {
            setViewModel((ChartBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChartBar ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model itself is never registered as observable, so its plain getters are reread
            // only after another setViewModel or invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selected LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(MutableLiveData<Boolean> ViewModelSelected, int fieldId) {
        // Only fieldId 0 sets the selection bit; any other fieldId is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-bind sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPrecipitationMediumVisible = false;
        java.lang.String viewModelExtraText = null;
        boolean viewModelExtraTextVisible = false;
        boolean viewModelSecondaryTextVisible = false;
        java.lang.String viewModelPrimaryText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelected = null;
        boolean viewModelPrecipitationVisible = false;
        java.lang.String viewModelSecondaryText = null;
        boolean viewModelPrecipitationLowVisible = false;
        boolean viewModelPrecipitationHighVisible = false;
        java.lang.String viewModelMonthLabel = null;
        java.lang.Boolean viewModelSelectedValue = null;
        boolean moveToInt0 = false;
        java.util.List<com.pelratra.android.explore.details.BarValueParams> viewModelValues = null;
        boolean viewModelSelectedGetValue = false;
        com.pelratra.android.explore.details.ChartBar viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // A selection-only change (0x1) fails this test, so texts, visibility flags and bar
            // values are not reread.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrecipitationMediumVisible()
                        viewModelPrecipitationMediumVisible = viewModel.getPrecipitationMediumVisible();
                        // read viewModel.getExtraText()
                        viewModelExtraText = viewModel.getExtraText();
                        // read viewModel.getExtraTextVisible()
                        viewModelExtraTextVisible = viewModel.getExtraTextVisible();
                        // read viewModel.getSecondaryTextVisible()
                        viewModelSecondaryTextVisible = viewModel.getSecondaryTextVisible();
                        // read viewModel.getPrimaryText()
                        viewModelPrimaryText = viewModel.getPrimaryText();
                        // read viewModel.getPrecipitationVisible()
                        viewModelPrecipitationVisible = viewModel.getPrecipitationVisible();
                        // read viewModel.getSecondaryText()
                        viewModelSecondaryText = viewModel.getSecondaryText();
                        // read viewModel.getPrecipitationLowVisible()
                        viewModelPrecipitationLowVisible = viewModel.getPrecipitationLowVisible();
                        // read viewModel.getPrecipitationHighVisible()
                        viewModelPrecipitationHighVisible = viewModel.getPrecipitationHighVisible();
                        // read viewModel.getMonthLabel()
                        viewModelMonthLabel = viewModel.getMonthLabel();
                        // read viewModel.getValues()
                        viewModelValues = viewModel.getValues();
                    }
            }

                // The selected LiveData is fetched on every pass that reaches this point,
                // whichever bit caused it.
                if (viewModel != null) {
                    // read viewModel.getSelected()
                    viewModelSelected = viewModel.getSelected();
                }

                // Re-registering on each pass makes slot 0 follow the current model's LiveData, or
                // no LiveData when the model is null.
                updateLiveDataRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.getSelected().getValue()
                    viewModelSelectedValue = viewModelSelected.getValue();
                }


                // read safeUnbox(viewModel.getSelected().getValue())
                viewModelSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedValue);


                // read safeUnbox(!safeUnbox(viewModel.getSelected().getValue()))
                moveToInt0 = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelSelectedGetValue);
        }
        // The listener needs no reattaching when the model changes, because the click handler
        // reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bar.setOnClickListener(mCallback11);
        }
        // With a null model, the texts are null, every visibility flag is false and the bar values
        // are null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.bar.setValues(viewModelValues);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.drops, viewModelPrecipitationVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, viewModelExtraText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.extraText, viewModelExtraTextVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView10, viewModelPrecipitationMediumVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView11, viewModelPrecipitationHighVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView9, viewModelPrecipitationLowVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, viewModelMonthLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondaryText, viewModelSecondaryTextVisible);
        }
        // For example, when the LiveData posts true the flags are 0x1, so only this block runs:
        // bringToFront gets true and both tooltip views get false.
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.explore.details.ChartBar.bringToFront(this.mboundView0, viewModelSelectedGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisibilityWithInvisibility(this.tooltip, moveToInt0);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisibilityWithInvisibility(this.tooltipTriangle, moveToInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // viewModel
        com.pelratra.android.explore.details.ChartBar viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The local copy ensures the null check and the onBarClick call use the same model even if
        // setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBarClick();
        }
    }
}
