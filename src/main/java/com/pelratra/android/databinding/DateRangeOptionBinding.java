/*
 * Keeps a checkbox, a duration label and a spinner in step with a FlexDatesViewModel and sends
 * checkbox changes back to it. setViewModel and changes reported by the observed view model set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * reads only the getters whose bits are set, and pushes the values into the views. A full
 * invalidation sets a bit of its own, and that bit alone attaches the checkbox listener, so the
 * listener is set on the first pass and not again on later data changes.
 */
package com.pelratra.android.databinding;

import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.dateselector.widgets.PackageOptionView;

public class DateRangeOptionBinding extends ViewPackageOptionBinding implements CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Both arrays are null, so mapBindings collects only the three tagged views, with no included
     * layouts and no views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final CompoundButton.OnCheckedChangeListener mCallback167;
    /**
     * Bit 1 means the view model was replaced or its field 0 changed; bits 2, 4, 8 and 16 each
     * stand for one observed field; bit 32 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DateRangeOptionBinding(
            DataBindingComponent bindingComponent,
            android.view.View[] root
    ) {
        // mapBindings fills a three-slot array that the private constructor reads back in order:
        // checkbox, duration text, spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DateRangeOptionBinding(
            DataBindingComponent bindingComponent,
            android.view.View[] root,
            java.lang.Object[] bindings

    ) {
        // A localFieldCount of 1 reserves observation slot 0 for the view model, matching
        // updateRegistration(0, ...) in setViewModel and case 0 in onFieldChange.
        super(bindingComponent, /* 0 */ root[0], /* localFieldCount */ 1,

                /* 1 */(androidx.appcompat.widget.AppCompatCheckBox) bindings[0],

                /* 2 */(android.widget.TextView) bindings[1],

                /* 3 */(androidx.appcompat.widget.AppCompatSpinner) bindings[2]
        );

        /* 1 */this.checkbox.setTag(null);

        /* 2 */this.duration.setTag(null);

        /* 3 */this.itemsSpinner.setTag(null);

        // Marks the root views with this binding so a later bind on them can find it.
        setRootTag(root);

        // Built once with this binding as callback and source id 1; executeBindings attaches it to
        // the checkbox only when bit 32 is set.
        this.mCallback167 = new CompoundButtonCheckedListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone matches every mask in executeBindings
            // and so forces a complete pass.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        // Any other id returns false, telling the caller the variable is not part of this layout;
        // a value of the wrong type for id 86 fails the cast.
        switch (variableId) {
            case 86: // viewModel
                setViewModel((com.pelratra.android.dateselector.widgets.FlexDatesViewModel) variable);

                return true;

            default:
                return false;

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Only slot 0, the view model, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.pelratra.android.dateselector.widgets.FlexDatesViewModel) object, fieldId);

            default:
                return false;

        }
    }

    /**
     * Each recognised field id sets its own dirty bit and returns true to ask for a rebind;
     * unknown ids return false. For example, field 19 sets bit 2, and on the next pass only mask
     * 0x23 matches, so only the checkbox's checked state is read again and applied.
     */
    private boolean onChangeViewModel(com.pelratra.android.dateselector.widgets.FlexDatesViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }

            case 19: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }

            case 12: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }

            case 68: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }

            case 31: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }

            default:
                break;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }

        // binding source data fields
        com.pelratra.android.dateselector.widgets.FlexDatesViewModel viewModel = mViewModel;
        // With a null viewModel the views receive these values: position 0, unchecked, hidden, no
        // listener and no items. They are still applied, because the blocks below test only the
        // dirty bits.
        int selectedItemPosition = 0;
        boolean flexChecked = false;

        boolean dateRangeVisibility = false;

        android.widget.AdapterView.OnItemSelectedListener itemSelectedListener = null;

        java.util.List items = null;

        // ---------- start: reading view model fields ----------
        {

            // Each mask combines bit 32, bit 1 and at most one field bit; 0x21 has no field bit,
            // so the listener is read only on a full pass or when the view model is replaced.
            if ((dirtyFlags & 0x21L) != 0 && (viewModel != null ? 1 : 0) != 0) {

                itemSelectedListener = viewModel.getItemSelectedListener();

            }
            if ((dirtyFlags & 0x23L) != 0 && (viewModel != null ? 1 : 0) != 0) {

                flexChecked = viewModel.getFlexChecked();
            }
            if ((dirtyFlags & 0x25L) != 0 && (viewModel != null ? 1 : 0) != 0) {

                dateRangeVisibility = viewModel.getDateRangeVisibility();
            }
            if ((dirtyFlags & 0x29L) != 0 && (viewModel != null ? 1 : 0) != 0) {

                selectedItemPosition = viewModel.getSelectedItemPosition();
            }
            if ((dirtyFlags & 0x31L) != 0 && (viewModel != null ? 1 : 0) != 0) {

                items = viewModel.getItems();
            }
        }
        // ---------- end: reading view model fields ----------

        // ---------- start: executing checkbox bindings ----------
        {

            if ((dirtyFlags & 0x23L) != 0) {

                // binding executions
                {

                    CompoundButtonBindingAdapter.setChecked(this.checkbox, flexChecked);

                }
            }
            // Mask 0x20 alone means the listener is attached only on a full invalidation, never on
            // a view model change.
            if ((dirtyFlags & 0x20L) != 0) {

                // binding executions
                {

                    CompoundButtonBindingAdapter.setListeners(this.checkbox, this.mCallback167, null);

                }
            }
        }
        // ---------- end: binding executions ----------

        // ---------- start: executing SetViewVisible ----------
        {

            if ((dirtyFlags & 0x25L) != 0) {

                // binding executions
                {

                    // The duration label and the spinner follow the same visibility flag.
                    ViewBindings.setViewVisible(this.duration, dateRangeVisibility);

                    ViewBindings.setViewVisible(this.itemsSpinner, dateRangeVisibility);

                }
            }
        }
        // ---------- end: binding executions ----------

        // ---------- start: executing SetSelection ----------
        {

            if ((dirtyFlags & 0x29L) != 0) {

                // binding executions
                {

                    AdapterViewBindingAdapter.setSelection(this.itemsSpinner, selectedItemPosition);

                }
            }
        }
        // ---------- end: binding executions ----------

        // ---------- start: executing SetOnItemSelectedListener ----------
        {

            if ((dirtyFlags & 0x21L) != 0) {

                // binding executions
                {

                    ViewBindings.setOnItemSelectedListener(this.itemsSpinner, itemSelectedListener);

                }
            }
        }
        // ---------- end: binding executions ----------

        // ---------- start: executing SetSpinnerFlexOptionItems ----------
        {

            if ((dirtyFlags & 0x31L) != 0) {

                // binding executions
                {

                    // The items are read again on bit 16 (field id 31), on a view model
                    // replacement, or on a full pass.
                    PackageOptionView.setSpinnerFlexOptionItems(this.itemsSpinner, items);

                }
            }
        }
        // ---------- end: binding executions ----------
    }

    /**
     * Forwards check changes of the checkbox to the view model.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(
            int sourceId, android.widget.CompoundButton callbackArg, boolean callbackArg_0
    ) {
        // localize variables for thread safety
        boolean viewModeldateRangeChangeListener_isChecked = callbackArg_0;
        com.pelratra.android.dateselector.widgets.FlexDatesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {

            // Only the new checked state reaches the view model; the source id and the button are
            // not used.
            viewModel.onCheckedChanged(viewModeldateRangeChangeListener_isChecked);
        }
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.pelratra.android.dateselector.widgets.FlexDatesViewModel ViewModel) {
        // Moves observation slot 0 from the previous view model to this one, so its field changes
        // reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is in every field mask, so a new view model reapplies every value except the
            // listener, which needs bit 32.
            mDirtyFlags |= 1L;
        }
        // 86 is the viewModel id that setVariable handles.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

}
