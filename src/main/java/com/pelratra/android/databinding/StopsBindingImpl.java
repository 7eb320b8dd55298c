/*
 * Binds a stop-choice sheet to a FlightStopsViewModel. The checked button of a radio group is
 * two-way bound to the view model's checkedStop LiveData, its layout direction follows
 * radioButtonsDirection, and two views get click listeners taken from the view model. LiveData
 * observers set dirty bits 0x1 (radioButtonsDirection) and 0x2 (checkedStop) through
 * onFieldChange, setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings takes and
 * clears the bits, re-reads the matching values and writes them to the views, and the inverse
 * listener writes the user's choice back into checkedStop.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.frontdoor.cartype.FlightStopsViewModel;

public class StopsBindingImpl extends FrontDoorStopsBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views at indices 4 to 7 are looked up by id; indices 0 to 3 have no entry here.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.anyStops, 5);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.oneStopOrNonstop, 6);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.nonstopOnly, 7);
    }

    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener stopsandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkedStop.getValue()
            //         is viewModel.checkedStop.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = stops.getCheckedRadioButtonId();
            // viewModel
            FlightStopsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checkedStop
            MutableLiveData<Integer> viewModelCheckedStop = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or with one whose checkedStop is null, the user's choice is
            // dropped.
            if (viewModelJavaLangObjectNull) {


                viewModelCheckedStop = viewModel.getCheckedStop();

                boolean viewModelCheckedStopJavaLangObjectNull = false;

                viewModelCheckedStopJavaLangObjectNull = (viewModelCheckedStop) != (null);
                if (viewModelCheckedStopJavaLangObjectNull) {




                    // setValue fires the checkedStop observer, which sets bit 0x2 and leads to a
                    // rebind that passes the same id back to the radio group.
                    viewModelCheckedStop.setValue(((Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public StopsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array; the private constructor reads indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    private StopsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local field ids, 0 and 1, handled in onFieldChange.
        super(bindingComponent, root, 2
                , (RadioButton) bindings[5]
                , (TextView) bindings[3]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[6]
                , (RadioGroup) bindings[2]
                , (TextView) bindings[4]
        );
        this.done.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.stops.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // The full-rebind bit alone is set; it is in every mask of executeBindings and is the
            // only bit that attaches the radio group listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((FlightStopsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FlightStopsViewModel ViewModel) {
        // Unlike the LiveData, the view model is not registered for change notifications, so only
        // this setter marks bit 0x4.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the updateLiveDataRegistration calls in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRadioButtonsDirection((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelCheckedStop((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRadioButtonsDirection(MutableLiveData<Integer> ViewModelRadioButtonsDirection, int fieldId) {
        // Only fieldId 0 marks the bit, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckedStop(MutableLiveData<Integer> ViewModelCheckedStop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags out under the lock lets changes made during the pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelOnCancelButtonClicked = null;
        View.OnClickListener viewModelOnDoneButtonClicked = null;
        int viewModelRadioButtonsDirectionGetValueInt0 = 0;
        FlightStopsViewModel viewModel = mViewModel;
        int viewModelCheckedStopGetValueInt02 = 0;
        Integer viewModelRadioButtonsDirectionGetValue = null;
        Integer viewModelCheckedStopGetValue = null;
        LiveData<Integer> viewModelRadioButtonsDirection = null;
        LiveData<Integer> viewModelCheckedStop = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 (full rebind), 0x4 (view model) and 0x1 (radioButtonsDirection). For
            // example, flags of 0x2 from a checkedStop change give 0x2 & 0xd = 0, so the direction
            // is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.radioButtonsDirection
                        viewModelRadioButtonsDirection = viewModel.getRadioButtonsDirection();
                    }
                    updateLiveDataRegistration(0, viewModelRadioButtonsDirection);


                    // A null LiveData or a null value leaves the Integer null, which safeUnbox
                    // turns into 0, the value of View.LAYOUT_DIRECTION_LTR.
                    if (viewModelRadioButtonsDirection != null) {
                        // read viewModel.radioButtonsDirection.getValue()
                        viewModelRadioButtonsDirectionGetValue = viewModelRadioButtonsDirection.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.radioButtonsDirection.getValue())
                    viewModelRadioButtonsDirectionGetValueInt0 = ViewDataBinding.safeUnbox(viewModelRadioButtonsDirectionGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.checkedStop
                        viewModelCheckedStop = viewModel.getCheckedStop();
                    }
                    updateLiveDataRegistration(1, viewModelCheckedStop);


                    // A missing value likewise becomes 0 before it is passed to setCheckedButton.
                    if (viewModelCheckedStop != null) {
                        // read viewModel.checkedStop.getValue()
                        viewModelCheckedStopGetValue = viewModelCheckedStop.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.checkedStop.getValue())
                    viewModelCheckedStopGetValueInt02 = ViewDataBinding.safeUnbox(viewModelCheckedStopGetValue);
            }
            // 0xc is the view model bit or the full-rebind bit; the click listeners come from
            // plain getters, not LiveData, so no observer is registered for them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onCancelButtonClicked
                        viewModelOnCancelButtonClicked = viewModel.getOnCancelButtonClicked();
                        // read viewModel.onDoneButtonClicked
                        viewModelOnDoneButtonClicked = viewModel.getOnDoneButtonClicked();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.done.setOnClickListener(viewModelOnDoneButtonClicked);
            this.mboundView1.setOnClickListener(viewModelOnCancelButtonClicked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // layout direction needs API 17
            if(getBuildSdkInt() >= 17) {

                // setLayoutDirection exists from API 17, hence the build SDK check; on older
                // builds the direction is not applied.
                this.stops.setLayoutDirection(viewModelRadioButtonsDirectionGetValueInt0);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Checks the button whose view id equals the stored value, which is the same kind of
            // id that the inverse listener stores.
            RadioGroupBindingAdapter.setCheckedButton(this.stops, viewModelCheckedStopGetValueInt02);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind; the null adds no separate checked-change listener,
            // and the inverse listener turns user choices into checkedStop updates.
            RadioGroupBindingAdapter.setListeners(this.stops, null, stopsandroidCheckedButtonAttrChanged);
        }
    }
}
