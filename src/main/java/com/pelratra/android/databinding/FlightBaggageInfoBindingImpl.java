/*
 * Binds a FlightBaggageViewModel to a baggage section: a root LinearLayout whose visibility
 * follows the model, a reminder TextView, and two included feature rows fed with carry-on and
 * checked-bag FeeRowState values. setModel, or a change in any of four observed LiveData values,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits,
 * re-reads only the sources whose bits are set, and writes only to the views those bits cover. The
 * two row bindings are contained children, so invalidation, pending-work checks and the lifecycle
 * owner are passed down to them.
 */
package com.pelratra.android.databinding;

import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FeeRowState;
import com.pelratra.android.streamingsearch.results.details.flight.FlightBaggageViewModel;

/**
 * Adds dirty-bit bookkeeping and LiveData observation on top of BaggageInfoSectionBinding, from
 * which the mModel field read in executeBindings comes.
 */
public class FlightBaggageInfoBindingImpl extends BaggageInfoSectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // 1: checked bags, 2: reminder text, 4: carry-on bags, 8: visibility, 16: model, 32: invalidate all
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView2;
    private final FlightBaggageFeatureRowBinding mboundView21;
    private final FlightBaggageFeatureRowBinding mboundView22;

    static {
        // Five slots: three tagged views (0 root, 1 reminder text, 2 rows container) plus the two
        // included row bindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        // Both copies of baggage_info_section_feature_row sit inside the view at index 2 and fill
        // slots 3 and 4.
        includedLayouts.setIncludes(2, new String[]{"baggage_info_section_feature_row", "baggage_info_section_feature_row"}, new int[]{3, 4}, new int[]{R.layout.baggage_info_section_feature_row, R.layout.baggage_info_section_feature_row});
        // Null means no extra views are looked up by id alone; every bound view comes from layout
        // tags or the includes.
        sViewsWithIds = null;
    }

    public FlightBaggageInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks the inflated roots and returns the five-entry array that the private
        // constructor below unpacks by index.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 2. Only field id 0, which data binding sends
     * when the whole LiveData value changes, marks bit 4 and returns true so a rebind follows; any
     * other id is ignored.
     */
    private boolean onChangeModelCarryOnBagsModel(LiveData<FeeRowState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Same pattern for local field 0; in every handler the bit set is 1 shifted left by the local
     * field id.
     */
    private boolean onChangeModelCheckedBagsModel(LiveData<FeeRowState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelReminderText(LiveData<CharSequence> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * The lock matches the one executeBindings takes while reading and clearing the flags, so a
     * bit set here is never lost.
     */
    private boolean onChangeModelVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence reminderTextValue;
        boolean visibilityMissing;
        FeeRowState carryOnBagsValue;
        FeeRowState checkedBagsValue;
        MovementMethod movementMethod;
        Integer visibilityValue;
        // Taking and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and triggers another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FlightBaggageViewModel flightBaggageViewModel = this.mModel;
        // 63 covers every bit from 1 to 32. Each later mask is one source bit plus 48 (model 16 |
        // invalidate-all 32), so a new model or a full invalidation re-reads every source.
        if ((dirtyFlags & 63) != 0) {
            // The movement method comes straight from the model, not from a LiveData, so only the
            // 48 bits refresh it.
            movementMethod = ((dirtyFlags & 48) == 0 || flightBaggageViewModel == null) ? null : flightBaggageViewModel.getMovementMethod();
            if ((dirtyFlags & 49) != 0) {
                LiveData<FeeRowState> checkedBagsModel = flightBaggageViewModel != null ? flightBaggageViewModel.getCheckedBagsModel() : null;
                // Re-registering with the current LiveData moves the observer off the previous
                // model's LiveData when the model is swapped; a null LiveData drops the
                // registration.
                updateLiveDataRegistration(0, checkedBagsModel);
                // A null model or an empty LiveData gives null, which the row binding then
                // receives as its view model.
                checkedBagsValue = checkedBagsModel != null ? checkedBagsModel.getValue() : null;
            } else {
                checkedBagsValue = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<CharSequence> reminderText = flightBaggageViewModel != null ? flightBaggageViewModel.getReminderText() : null;
                updateLiveDataRegistration(1, reminderText);
                reminderTextValue = reminderText != null ? reminderText.getValue() : null;
            } else {
                reminderTextValue = null;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<FeeRowState> carryOnBagsModel = flightBaggageViewModel != null ? flightBaggageViewModel.getCarryOnBagsModel() : null;
                updateLiveDataRegistration(2, carryOnBagsModel);
                carryOnBagsValue = carryOnBagsModel != null ? carryOnBagsModel.getValue() : null;
            } else {
                carryOnBagsValue = null;
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<Integer> visibility = flightBaggageViewModel != null ? flightBaggageViewModel.getVisibility() : null;
                updateLiveDataRegistration(3, visibility);
                visibilityValue = visibility != null ? visibility.getValue() : null;
                // Example: after setModel, dirtyFlags is 16; 16 & 56 is non-zero, so visibility is
                // re-read, and if its LiveData holds no value yet, visibilityMissing is true and
                // bit 128 is added, otherwise bit 64.
                visibilityMissing = visibilityValue == null;
                if ((dirtyFlags & 56) != 0) {
                    dirtyFlags |= visibilityMissing ? 128L : 64L;
                }
            } else {
                visibilityValue = null;
                visibilityMissing = false;
            }
        } else {
            // Nothing dirty: all values stay null and no view below is written, though the
            // included rows still run their own pending work.
            reminderTextValue = null;
            visibilityMissing = false;
            carryOnBagsValue = null;
            movementMethod = null;
            checkedBagsValue = null;
            visibilityValue = null;
        }
        // Hidden (View.GONE) while no visibility value is set
        int viewVisibility = (dirtyFlags & 56) != 0 ? visibilityMissing ? 8 : visibilityValue.intValue() : 0;
        // intValue() is reached only when visibilityMissing is false, so visibilityValue is
        // non-null there.
        if ((56 & dirtyFlags) != 0) {
            this.mboundView0.setVisibility(viewVisibility);
        }
        // Example: the reminder LiveData emits, so dirtyFlags is 2; only this check passes, the
        // text is set, and the movement method, row models and visibility keep their previous
        // values.
        if ((50 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, reminderTextValue);
        }
        if ((48 & dirtyFlags) != 0) {
            TextViewBindings.setTextViewMovementMethod(this.mboundView1, movementMethod);
        }
        // Carry-on state goes to the row in slot 3 and checked-bag state to the row in slot 4.
        if ((dirtyFlags & 52) != 0) {
            this.mboundView21.setViewModel(carryOnBagsValue);
        }
        if ((dirtyFlags & 49) != 0) {
            this.mboundView22.setViewModel(checkedBagsValue);
        }
        // Runs each child's pending bindings in this same pass, whether or not this pass gave it a
        // new view model.
        ViewDataBinding.executeBindingsOn(this.mboundView21);
        ViewDataBinding.executeBindingsOn(this.mboundView22);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView21.hasPendingBindings() || this.mboundView22.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeModelCheckedBagsModel((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeModelReminderText((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            if (localFieldId != 3) {
                return false;
            }
            return onChangeModelVisibility((LiveData) object, fieldId);
        }
        return onChangeModelCarryOnBagsModel((LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.pelratra.android.databinding.BaggageInfoSectionBinding
    public void setModel(FlightBaggageViewModel flightBaggageViewModel) {
        this.mModel = flightBaggageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (38 == variableId) {
            setModel((FlightBaggageViewModel) variable);
            return true;
        }
        return false;
    }

    private FlightBaggageInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 4 passed up is the number of local fields, matching the four LiveData indexes 0 to 3
        // used in executeBindings.
        super(bindingComponent, roots[0], 4);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clearing the tag removes the marker mapBindings used to find this view.
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        LinearLayout rowsLayout = (LinearLayout) bindings[2];
        this.mboundView2 = rowsLayout;
        rowsLayout.setTag(null);
        FlightBaggageFeatureRowBinding carryOnRowBinding = (FlightBaggageFeatureRowBinding) bindings[3];
        this.mboundView21 = carryOnRowBinding;
        setContainedBinding(carryOnRowBinding);
        FlightBaggageFeatureRowBinding checkedRowBinding = (FlightBaggageFeatureRowBinding) bindings[4];
        this.mboundView22 = checkedRowBinding;
        setContainedBinding(checkedRowBinding);
        // Links the root views to this binding so later lookups on them return it.
        setRootTag(roots);
        // Must run after both row fields are assigned, since it calls invalidateAll on them; it
        // also replaces the -1 flags with 32 and requests the first full bind.
        invalidateAll();
    }
}
