/*
 * Binds the point-of-interest filter bottom sheet to a PoiFilterViewModel in both directions.
 * setViewModel and the two observed LiveData values set bits in mDirtyFlags. executeBindings, run
 * by ViewDataBinding after requestRebind, reads and clears those bits under the lock and updates
 * only the views whose bits are set. The view model supplies the radio group's layout direction,
 * its checked button id and the cancel and done click listeners. OnChangeListener copies user
 * selections from the radio group back into the checked-filter LiveData. With no view model set,
 * both click listeners are set to null and both integers fall back to 0.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.PoiFilterViewModel;

public class GuideFilterBottomSheetBinding extends GuideMapFilterBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the bindings array: 4 to 9 here. Slots 0 to 3, used in
        // the constructor, are found by mapBindings from the layout's binding tags, giving the 10
        // slots passed to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(GuideResources.GuideIds.title, 4);
        sViewsWithIds.put(GuideResources.GuideIds.filterAll, 5);
        sViewsWithIds.put(GuideResources.GuideIds.filterPopular, 6);
        sViewsWithIds.put(GuideResources.GuideIds.filterStay, 7);
        sViewsWithIds.put(GuideResources.GuideIds.filterOutdoor, 8);
        sViewsWithIds.put(GuideResources.GuideIds.filterFood, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final OnChangeListener checkedButtonListener;
    /**
     * Bit 1 marks a change in the direction LiveData, 2 in the checked-filter LiveData, 4 a new
     * view model and 8 a full invalidation. The -1 start value is overwritten with 8 by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public GuideFilterBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so changes flagged while the views are
        // being updated stay in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRadioButtonsDirection = null;
        java.lang.Integer viewModelRadioButtonsDirectionGetValue = null;

        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCheckedPoiFilter = null;
        android.view.View.OnClickListener viewModelOnCancelButtonClicked = null;
        android.view.View.OnClickListener viewModelOnDoneButtonClicked = null;
        java.lang.Integer viewModelCheckedPoiFilterGetValue = null;
        int viewModelRadioButtonsDirectionGetValueInt = 0;
        int viewModelCheckedPoiFilterGetValueInt = 0;
        com.pelratra.android.guides.ui.details.place.PoiFilterViewModel viewModel = mViewModel;

        // 15 covers all four bits. Mask 13 (1|4|8) rereads the direction, 14 (2|4|8) the checked
        // filter and 12 (4|8) the click listeners. For example, a checked-filter change alone sets
        // 2, which matches 14 but not 13 or 12, so only the checked button is reapplied.
        if ((dirtyFlags & 15) != 0) {

            if ((dirtyFlags & 13) != 0) {

                if (viewModel != null) {
                    // read viewModel.getRadioButtonsDirection()
                    viewModelRadioButtonsDirection = viewModel.getRadioButtonsDirection();
                }
                // Registration of slot 0 is redone on each read, even with a null LiveData, so
                // observation follows whichever LiveData the current view model returns.
                updateLiveDataRegistration(0, viewModelRadioButtonsDirection);

                if (viewModelRadioButtonsDirection != null) {
                    // read viewModel.getRadioButtonsDirection().getValue()
                    viewModelRadioButtonsDirectionGetValue = viewModelRadioButtonsDirection.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.getRadioButtonsDirection().getValue())
                viewModelRadioButtonsDirectionGetValueInt = ViewDataBinding.safeUnbox(viewModelRadioButtonsDirectionGetValue);
            }
            if ((dirtyFlags & 14) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCheckedPoiFilter()
                    viewModelCheckedPoiFilter = viewModel.getCheckedPoiFilter();
                }
                updateLiveDataRegistration(1, viewModelCheckedPoiFilter);

                if (viewModelCheckedPoiFilter != null) {
                    // read viewModel.getCheckedPoiFilter().getValue()
                    viewModelCheckedPoiFilterGetValue = viewModelCheckedPoiFilter.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.getCheckedPoiFilter().getValue())
                viewModelCheckedPoiFilterGetValueInt = ViewDataBinding.safeUnbox(viewModelCheckedPoiFilterGetValue);
            }
            if ((dirtyFlags & 12) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOnCancelButtonClicked()
                    viewModelOnCancelButtonClicked = viewModel.getOnCancelButtonClicked();
                    // read viewModel.getOnDoneButtonClicked()
                    viewModelOnDoneButtonClicked = viewModel.getOnDoneButtonClicked();
                }
            }
        }

        // Click listeners only change with a new view model or a full invalidation, so LiveData
        // updates skip this block.
        if ((dirtyFlags & 12) != 0) {
            this.cancelButton.setOnClickListener(viewModelOnCancelButtonClicked);
            this.done.setOnClickListener(viewModelOnDoneButtonClicked);
        }
        if ((dirtyFlags & 13) != 0) {
            // setLayoutDirection needs API 17
            if (getBuildSdkInt() >= 17) {
                this.pointsOfInterestGroup.setLayoutDirection(viewModelRadioButtonsDirectionGetValueInt);
            }
        }
        if ((dirtyFlags & 14) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.pointsOfInterestGroup, viewModelCheckedPoiFilterGetValueInt);
        }
        // The inverse listener is attached only on a full invalidation (bit 8), which the
        // constructor triggers. It reads mViewModel when it fires, so swapping view models later
        // needs no reattachment.
        if ((dirtyFlags & 8) != 0) {
            RadioGroupBindingAdapter.setListeners(this.pointsOfInterestGroup, (RadioGroup.OnCheckedChangeListener) null, checkedButtonListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but bit 8 alone matches every mask in executeBindings, so
            // no pending update is skipped.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls: 0 is the direction LiveData and 1
        // the checked filter. Any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRadioButtonsDirection((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelCheckedPoiFilter((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRadioButtonsDirection(MutableLiveData<Integer> ViewModelRadioButtonsDirection, int fieldId) {
        // Only a change reported with the _all id sets bit 1. The return value tells
        // ViewDataBinding whether to schedule a rebind.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckedPoiFilter(MutableLiveData<Integer> ViewModelCheckedPoiFilter, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.guides.ui.details.place.PoiFilterViewModel ViewModel) {
        // The view model itself is not registered for changes. Its LiveData values are registered
        // during the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, so a caller setting variables by id can tell
        // that this layout does not declare it.
        if (com.pelratra.android.guides.GuideBindingIds.viewModel == variableId) {
            setViewModel((PoiFilterViewModel) variable);
            return true;
        }
        return false;
    }

    private GuideFilterBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 2 reserves the two LiveData slots. The bindings indexes follow the
        // slot layout, for example slot 2 is the RadioGroup and slot 9 the food filter.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioGroup) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the binding tags left on these views by the layout once they have been mapped.
        this.cancelButton.setTag(null);
        this.done.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.pointsOfInterestGroup.setTag(null);
        setRootTag(root);
        checkedButtonListener = new OnChangeListener();
        // Sets bit 8 and requests the first rebind, which also attaches checkedButtonListener. The
        // listener must therefore exist before this call.
        invalidateAll();
    }

    // Writes the checked radio button id back into the view model
    private class OnChangeListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // viewModel.checkedPoiFilter
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedPoiFilter = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // group.getCheckedRadioButtonId()
            int groupGetCheckedRadioButtonId = 0;
            // viewModel.checkedPoiFilter != null
            boolean viewModelCheckedPoiFilterJavaLangObjectNull = false;
            // group
            android.widget.RadioGroup group = pointsOfInterestGroup;
            // viewModel
            com.pelratra.android.guides.ui.details.place.PoiFilterViewModel viewModel = mViewModel;

            // With no button checked, RadioGroup returns -1, and that value is written through
            // unchanged.
            groupGetCheckedRadioButtonId = group.getCheckedRadioButtonId();

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCheckedPoiFilter = viewModel.getCheckedPoiFilter();

                viewModelCheckedPoiFilterJavaLangObjectNull = (viewModelCheckedPoiFilter) != (null);
                if (viewModelCheckedPoiFilterJavaLangObjectNull) {

                    // MutableLiveData.setValue must run on the main thread. The write sets bit 2
                    // through onChangeViewModelCheckedPoiFilter, so the group is rebound to the
                    // same id.
                    viewModelCheckedPoiFilter.setValue(groupGetCheckedRadioButtonId);
                }
            }
        }
    }
}
