/*
 * Binds a FlightAddOnsViewModel to a bottom sheet of baggage and payment fees. The constructor
 * unpacks the views found by mapBindings and hands them to the base class, and executeBindings
 * pushes the model's values and click listeners onto them. Fourteen LiveData values are observed
 * in slots 0 to 13. When one of them changes, onFieldChange sets the matching bit in mDirtyFlags
 * and a rebind follows. Bit 14 marks a newly set view model and bit 15 a full invalidation, and
 * either bit makes executeBindings re-read and re-apply everything. mDirtyFlags is changed and
 * read under a lock on this binding, and executeBindings takes a copy and clears it before it
 * touches any view.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;

/**
 * The typed view fields and mViewModel belong to the base class; this class adds only the root
 * view, the slot tables and the dirty-bit logic that maps each model value to the views it feeds.
 */
public class BaggageFeesBindingImpl extends BaggageFeeCalculatorBottomSheetBinding {

    /**
     * With no included layouts, mapBindings creates no nested child bindings, so this binding's
     * own flags are the whole of its pending state.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This table holds views that have an id but no binding expression. They take the fixed slots
     * 16 to 19, just above slots 0 to 15, which hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with its array slot; the slot numbers must match the indexes
        // the private constructor reads, or the wrong view would be cast into a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carryOnBagsIcon, 16);
        sViewsWithIds.put(R.id.carryOnBagsLabel, 17);
        sViewsWithIds.put(R.id.carryOnBagsExplanation, 18);
        sViewsWithIds.put(R.id.checkedBagsIcon, 19);
    }
    /**
     * The root LinearLayout comes from slot 0; the base class has no field for it, so it is kept
     * here, which lets its tag be cleared like the others.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills an array of 20, enough for slots 0 to
     * 19, which the private constructor then unpacks.
     */
    public BaggageFeesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BaggageFeesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable slots and matches the registration indexes 0 to 13
        // used in executeBindings. The casts must follow the order of the base constructor's
        // parameters, because each array slot belongs to one specific view; a wrong pairing throws
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root, 14
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        // Tags are cleared only on the views in slots 0 to 15, the ones that take values from the
        // model; the id-only views in slots 16 to 19 keep theirs.
        this.applyButton.setTag(null);
        this.baggageFeesContainer.setTag(null);
        this.baggageFeesTitle.setTag(null);
        this.carryOnBagsCount.setTag(null);
        this.carryOnBagsDecrement.setTag(null);
        this.carryOnBagsIncrement.setTag(null);
        this.carryOnBagsLayout.setTag(null);
        this.checkedBagsCount.setTag(null);
        this.checkedBagsDecrement.setTag(null);
        this.checkedBagsIncrement.setTag(null);
        this.checkedBagsLayout.setTag(null);
        this.close.setTag(null);
        this.description.setTag(null);
        // The root is read from slot 0 and its tag is cleared like the other bound views before
        // the root tag is set.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentFeesContainer.setTag(null);
        this.paymentFeesList.setTag(null);
        // The root view is tagged with this binding so the binding can later be found again from
        // the view.
        setRootTag(root);
        // This sets flag 15 and schedules the first pass, so every view gets a value even before a
        // view model is set. With a null model the texts are set to null, the four enabled states
        // become false and every click listener is removed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced, not ORed, with bit 15 alone. Bit 15 is in every mask that
        // executeBindings tests, so one pass refreshes every view.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // requestRebind is called outside the lock, so scheduling the pass never holds the
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, since no included child bindings exist; any
        // set bit means the views lag behind the model.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted, and it is routed to setViewModel. Any other id leaves
        // everything unchanged and returns false, so the caller learns this layout has no such
        // variable. A value of another type under id 86 throws ClassCastException at the cast.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.flight.FlightAddOnsViewModel) variable);
        }
        else {
            variableSet = false;
            return variableSet;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.list.flight.FlightAddOnsViewModel ViewModel) {
        // The model is stored before its flag is set, so the pass that follows reads the new model
        // and not the old one.
        super.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 14 is part of every mask, so every block re-runs. The blocks also move each
            // LiveData observer from the old model's values to the new one's through
            // updateLiveDataRegistration.
            mDirtyFlags |= 0x4000L;
        }
        // Observers of this binding are told that variable 86 changed, then a pass is scheduled.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateLiveDataRegistration, so case n
        // must stay paired with slot n there and with bit 1 << n. For example, slot 7 is the
        // carry-on count text and sets 0x80. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedBagsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckedBagsIncrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBaggageFeesTitleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCarryOnBagsDecrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCarryOnBagsIncrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelBaggageFeesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelCheckedBagsCountText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCarryOnBagsCountText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPaymentFeesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelBaggageFeesDescriptionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCheckedBagsDecrementEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelBaggageFeesDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelCarryOnBagsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelPaymentFeeItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows this pattern. Only fieldId 0, a change to the whole observed
     * value, marks the slot dirty, and any other id is ignored. Returning true tells the base
     * class to schedule executeBindings. Here slot 0 sets bit 0x1.
     */
    private boolean onChangeViewModelCheckedBagsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedBagsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Slot 1, bit 0x2, feeds the enabled state of the checked-bags increment button.
     */
    private boolean onChangeViewModelCheckedBagsIncrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedBagsIncrementEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelBaggageFeesTitleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBaggageFeesTitleVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelCarryOnBagsDecrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCarryOnBagsDecrementEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelCarryOnBagsIncrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCarryOnBagsIncrementEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelBaggageFeesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBaggageFeesVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Slot 6, bit 0x40, feeds the checked-bags count text; a change here re-runs only that read
     * and its setText.
     */
    private boolean onChangeViewModelCheckedBagsCountText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCheckedBagsCountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeViewModelCarryOnBagsCountText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCarryOnBagsCountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeViewModelPaymentFeesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPaymentFeesVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    private boolean onChangeViewModelBaggageFeesDescriptionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBaggageFeesDescriptionVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    private boolean onChangeViewModelCheckedBagsDecrementEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedBagsDecrementEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    /**
     * Slot 11, bit 0x800, feeds the description text alone; the description's visibility has its
     * own slot, 9.
     */
    private boolean onChangeViewModelBaggageFeesDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelBaggageFeesDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    private boolean onChangeViewModelCarryOnBagsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCarryOnBagsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }
    /**
     * Slot 13, bit 0x2000, feeds the item list of the payment fees RecyclerView.
     */
    private boolean onChangeViewModelPaymentFeeItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelPaymentFeeItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any view work. A LiveData change
        // that lands during this pass therefore sets a fresh bit and leads to another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or false. When a read block is skipped, its local keeps the
        // default, but the apply step for it is skipped too, since read and apply test the same
        // mask.
        java.lang.Boolean viewModelCheckedBagsVisibleGetValue = null;
        java.lang.Boolean viewModelBaggageFeesTitleVisibleGetValue = null;
        boolean viewModelCarryOnBagsIncrementEnabledGetValue = false;
        String viewModelCarryOnBagsCountTextGetValue = null;
        android.view.View.OnClickListener viewModelCarryOnBagsIncrementListener = null;
        boolean viewModelCarryOnBagsDecrementEnabledGetValue = false;
        java.lang.Boolean viewModelBaggageFeesVisibleGetValue = null;
        android.view.View.OnClickListener viewModelCheckedBagsDecrementListener = null;
        java.lang.String viewModelCheckedBagsCountTextGetValue = null;
        java.lang.Boolean viewModelPaymentFeesVisibleGetValue = null;
        java.lang.Boolean viewModelBaggageFeesDescriptionVisibleGetValue = null;
        boolean viewModelCheckedBagsDecrementEnabledGetValue = false;
        boolean viewModelCheckedBagsIncrementEnabledGetValue = false;
        java.lang.Boolean viewModelCarryOnBagsVisibleGetValue = null;
        android.view.View.OnClickListener viewModelCheckedBagsIncrementListener = null;
        android.view.View.OnClickListener viewModelCarryOnBagsDecrementListener = null;
        java.lang.String viewModelBaggageFeesDescriptionGetValue = null;
        android.view.View.OnClickListener viewModelApplyListener = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelPaymentFeeItemsGetValue = null;
        // The model is read once, so every block in this pass sees the same model even if
        // setViewModel runs meanwhile.
        com.pelratra.android.streamingsearch.results.list.flight.FlightAddOnsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelCloseButtonListener = null;

        // 0xffff covers bits 0 to 15; when none of them is set, no value is read.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Each mask is 0xc000 plus one slot bit, so the block runs on a full invalidation (bit
            // 15), on a new model (bit 14) or on a change to its own slot. For example, if only
            // checkedBagsVisible changed, dirtyFlags is 0x1, and only this block and the apply
            // step tested with 0xc001 run.
            if ((dirtyFlags & 0xc001L) != 0) {

                    // read viewModel != null ? viewModel.getCheckedBagsVisible() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckedBagsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getCheckedBagsVisible()
                        viewModelCheckedBagsVisible = viewModel.getCheckedBagsVisible();
                    }
                    // An observer is registered on the LiveData now in slot 0 and replaces any
                    // earlier one; with a null model, null is passed and the slot stops observing.
                    updateLiveDataRegistration(0, viewModelCheckedBagsVisible);


                    // The Boolean stays null when there is no LiveData or it holds no value, and
                    // it is passed as it is to setViewVisible.
                    if (viewModelCheckedBagsVisible != null) {
                        // read ViewModel.checkedBagsVisible.getValue()
                        viewModelCheckedBagsVisibleGetValue = viewModelCheckedBagsVisible.getValue();
                    }
            }
            // Enabled flags go through safeUnbox, which turns a missing LiveData or a null value
            // into false, so the button ends up disabled rather than throwing on unboxing.
            if ((dirtyFlags & 0xc002L) != 0) {

                    // read viewModel != null ? viewModel.getCheckedBagsIncrementEnabled() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckedBagsIncrementEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.getCheckedBagsIncrementEnabled()
                        viewModelCheckedBagsIncrementEnabled = viewModel.getCheckedBagsIncrementEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelCheckedBagsIncrementEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.checkedBagsIncrementEnabled.getValue())
                    viewModelCheckedBagsIncrementEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedBagsIncrementEnabled != null ? viewModelCheckedBagsIncrementEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                    // read viewModel != null ? viewModel.getBaggageFeesTitleVisible() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBaggageFeesTitleVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getBaggageFeesTitleVisible()
                        viewModelBaggageFeesTitleVisible = viewModel.getBaggageFeesTitleVisible();
                    }
                    updateLiveDataRegistration(2, viewModelBaggageFeesTitleVisible);


                    if (viewModelBaggageFeesTitleVisible != null) {
                        // read ViewModel.baggageFeesTitleVisible.getValue()
                        viewModelBaggageFeesTitleVisibleGetValue = viewModelBaggageFeesTitleVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                    // read viewModel != null ? viewModel.getCarryOnBagsDecrementEnabled() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCarryOnBagsDecrementEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.getCarryOnBagsDecrementEnabled()
                        viewModelCarryOnBagsDecrementEnabled = viewModel.getCarryOnBagsDecrementEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelCarryOnBagsDecrementEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.carryOnBagsDecrementEnabled.getValue())
                    viewModelCarryOnBagsDecrementEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCarryOnBagsDecrementEnabled != null ? viewModelCarryOnBagsDecrementEnabled.getValue() : null);
            }
            // The six listeners come from plain getters, not LiveData, so no slot observes them.
            // They are re-read only when bit 14 or 15 is set, and with a null model all six stay
            // null.
            if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCarryOnBagsIncrementListener()
                        viewModelCarryOnBagsIncrementListener = viewModel.getCarryOnBagsIncrementListener();
                        // read viewModel.getApplyListener()
                        viewModelApplyListener = viewModel.getApplyListener();
                        // read viewModel.getCheckedBagsDecrementListener()
                        viewModelCheckedBagsDecrementListener = viewModel.getCheckedBagsDecrementListener();
                        // read viewModel.getCheckedBagsIncrementListener()
                        viewModelCheckedBagsIncrementListener = viewModel.getCheckedBagsIncrementListener();
                        // read viewModel.getCloseButtonListener()
                        viewModelCloseButtonListener = viewModel.getCloseButtonListener();
                        // read viewModel.getCarryOnBagsDecrementListener()
                        viewModelCarryOnBagsDecrementListener = viewModel.getCarryOnBagsDecrementListener();
                    }
            }
            // Slot 4 feeds the carry-on increment button's enabled state, unboxed to false when
            // absent.
            if ((dirtyFlags & 0xc010L) != 0) {

                    // read viewModel != null ? viewModel.getCarryOnBagsIncrementEnabled() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCarryOnBagsIncrementEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.getCarryOnBagsIncrementEnabled()
                        viewModelCarryOnBagsIncrementEnabled = viewModel.getCarryOnBagsIncrementEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelCarryOnBagsIncrementEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.carryOnBagsIncrementEnabled.getValue())
                    viewModelCarryOnBagsIncrementEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCarryOnBagsIncrementEnabled != null ? viewModelCarryOnBagsIncrementEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc020L) != 0) {

                    // read viewModel != null ? viewModel.getBaggageFeesVisible() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBaggageFeesVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getBaggageFeesVisible()
                        viewModelBaggageFeesVisible = viewModel.getBaggageFeesVisible();
                    }
                    updateLiveDataRegistration(5, viewModelBaggageFeesVisible);


                    if (viewModelBaggageFeesVisible != null) {
                        // read ViewModel.baggageFeesVisible.getValue()
                        viewModelBaggageFeesVisibleGetValue = viewModelBaggageFeesVisible.getValue();
                    }
            }
            // Strings are kept nullable and handed to setText as they are, so a missing count
            // shows as empty text.
            if ((dirtyFlags & 0xc040L) != 0) {

                    // read viewModel != null ? viewModel.getCheckedBagsCountText() : null
                    androidx.lifecycle.LiveData<java.lang.String> viewModelCheckedBagsCountText = null;
                    if (viewModel != null) {
                        // read viewModel.getCheckedBagsCountText()
                        viewModelCheckedBagsCountText = viewModel.getCheckedBagsCountText();
                    }
                    updateLiveDataRegistration(6, viewModelCheckedBagsCountText);


                    if (viewModelCheckedBagsCountText != null) {
                        // read ViewModel.checkedBagsCountText.getValue()
                        viewModelCheckedBagsCountTextGetValue = viewModelCheckedBagsCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    // read viewModel != null ? viewModel.getCarryOnBagsCountText() : null
                    androidx.lifecycle.LiveData<java.lang.String> viewModelCarryOnBagsCountText = null;
                    if (viewModel != null) {
                        // read viewModel.getCarryOnBagsCountText()
                        viewModelCarryOnBagsCountText = viewModel.getCarryOnBagsCountText();
                    }
                    updateLiveDataRegistration(7, viewModelCarryOnBagsCountText);


                    if (viewModelCarryOnBagsCountText != null) {
                        // read ViewModel.carryOnBagsCountText.getValue()
                        viewModelCarryOnBagsCountTextGetValue = viewModelCarryOnBagsCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    // read viewModel != null ? viewModel.getPaymentFeesVisible() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaymentFeesVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getPaymentFeesVisible()
                        viewModelPaymentFeesVisible = viewModel.getPaymentFeesVisible();
                    }
                    updateLiveDataRegistration(8, viewModelPaymentFeesVisible);


                    if (viewModelPaymentFeesVisible != null) {
                        // read ViewModel.paymentFeesVisible.getValue()
                        viewModelPaymentFeesVisibleGetValue = viewModelPaymentFeesVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {

                    // read viewModel != null ? viewModel.getBaggageFeesDescriptionVisible() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBaggageFeesDescriptionVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getBaggageFeesDescriptionVisible()
                        viewModelBaggageFeesDescriptionVisible = viewModel.getBaggageFeesDescriptionVisible();
                    }
                    updateLiveDataRegistration(9, viewModelBaggageFeesDescriptionVisible);


                    if (viewModelBaggageFeesDescriptionVisible != null) {
                        // read ViewModel.baggageFeesDescriptionVisible.getValue()
                        viewModelBaggageFeesDescriptionVisibleGetValue = viewModelBaggageFeesDescriptionVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {

                    // read viewModel != null ? viewModel.getCheckedBagsDecrementEnabled() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckedBagsDecrementEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.getCheckedBagsDecrementEnabled()
                        viewModelCheckedBagsDecrementEnabled = viewModel.getCheckedBagsDecrementEnabled();
                    }
                    updateLiveDataRegistration(10, viewModelCheckedBagsDecrementEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.checkedBagsDecrementEnabled.getValue())
                    viewModelCheckedBagsDecrementEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedBagsDecrementEnabled != null ? viewModelCheckedBagsDecrementEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    // read viewModel != null ? viewModel.getBaggageFeesDescription() : null
                    androidx.lifecycle.LiveData<java.lang.String> viewModelBaggageFeesDescription = null;
                    if (viewModel != null) {
                        // read viewModel.getBaggageFeesDescription()
                        viewModelBaggageFeesDescription = viewModel.getBaggageFeesDescription();
                    }
                    updateLiveDataRegistration(11, viewModelBaggageFeesDescription);


                    if (viewModelBaggageFeesDescription != null) {
                        // read ViewModel.baggageFeesDescription.getValue()
                        viewModelBaggageFeesDescriptionGetValue = viewModelBaggageFeesDescription.getValue();
                    }
            }
            // 0xd000 is 0xc000 plus bit 12 (0x1000), the visibility of the carry-on section.
            if ((dirtyFlags & 0xd000L) != 0) {

                    // read viewModel != null ? viewModel.getCarryOnBagsVisible() : null
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCarryOnBagsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getCarryOnBagsVisible()
                        viewModelCarryOnBagsVisible = viewModel.getCarryOnBagsVisible();
                    }
                    updateLiveDataRegistration(12, viewModelCarryOnBagsVisible);


                    if (viewModelCarryOnBagsVisible != null) {
                        // read ViewModel.carryOnBagsVisible.getValue()
                        viewModelCarryOnBagsVisibleGetValue = viewModelCarryOnBagsVisible.getValue();
                    }
            }
            // 0xe000 is 0xc000 plus bit 13 (0x2000); the list may be null and is passed on
            // unchanged.
            if ((dirtyFlags & 0xe000L) != 0) {

                    // read viewModel != null ? viewModel.getPaymentFeeItems() : null
                    androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelPaymentFeeItems = null;
                    if (viewModel != null) {
                        // read viewModel.getPaymentFeeItems()
                        viewModelPaymentFeeItems = viewModel.getPaymentFeeItems();
                    }
                    updateLiveDataRegistration(13, viewModelPaymentFeeItems);


                    if (viewModelPaymentFeeItems != null) {
                        // read ViewModel.paymentFeeItems.getValue()
                        viewModelPaymentFeeItemsGetValue = viewModelPaymentFeeItems.getValue();
                    }
            }
        }
        // The apply steps reuse each read block's mask, so a view is touched only when its value
        // was re-read in this pass. The listeners here follow the 0xc000 block alone.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.applyButton.setOnClickListener(viewModelApplyListener);
            this.carryOnBagsDecrement.setOnClickListener(viewModelCarryOnBagsDecrementListener);
            this.carryOnBagsIncrement.setOnClickListener(viewModelCarryOnBagsIncrementListener);
            this.checkedBagsDecrement.setOnClickListener(viewModelCheckedBagsDecrementListener);
            this.checkedBagsIncrement.setOnClickListener(viewModelCheckedBagsIncrementListener);
            this.close.setOnClickListener(viewModelCloseButtonListener);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // Visibility of the baggage container follows bit 5 and is applied through the
            // project's ViewBindings helper.
            ViewBindings.setViewVisible(this.baggageFeesContainer, viewModelBaggageFeesVisibleGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            ViewBindings.setViewVisible(this.baggageFeesTitle, viewModelBaggageFeesTitleVisibleGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // TextViewBindingAdapter.setText compares old and new text and skips the call when
            // they match, which avoids needless relayout on repeated values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carryOnBagsCount, viewModelCarryOnBagsCountTextGetValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.carryOnBagsDecrement.setEnabled(viewModelCarryOnBagsDecrementEnabledGetValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            this.carryOnBagsIncrement.setEnabled(viewModelCarryOnBagsIncrementEnabledGetValue);
        }
        // The carry-on section's visibility is applied under the same 0xd000 mask that read it.
        if ((dirtyFlags & 0xd000L) != 0) {

            ViewBindings.setViewVisible(this.carryOnBagsLayout, viewModelCarryOnBagsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedBagsCount, viewModelCheckedBagsCountTextGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            this.checkedBagsDecrement.setEnabled(viewModelCheckedBagsDecrementEnabledGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.checkedBagsIncrement.setEnabled(viewModelCheckedBagsIncrementEnabledGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            ViewBindings.setViewVisible(this.checkedBagsLayout, viewModelCheckedBagsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            // The description view takes its text from bit 11 and its visibility from bit 9, so
            // either can change without touching the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelBaggageFeesDescriptionGetValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            ViewBindings.setViewVisible(this.description, viewModelBaggageFeesDescriptionVisibleGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            ViewBindings.setViewVisible(this.paymentFeesContainer, viewModelPaymentFeesVisibleGetValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // The item list is bound to the RecyclerView whenever bit 13, 14 or 15 is set; null is
            // passed as the third argument.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.paymentFeesList, viewModelPaymentFeeItemsGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkedBagsVisible
        flag 1 (0x2L): viewModel.checkedBagsIncrementEnabled
        flag 2 (0x4L): viewModel.baggageFeesTitleVisible
        flag 3 (0x8L): viewModel.carryOnBagsDecrementEnabled
        flag 4 (0x10L): viewModel.carryOnBagsIncrementEnabled
        flag 5 (0x20L): viewModel.baggageFeesVisible
        flag 6 (0x40L): viewModel.checkedBagsCountText
        flag 7 (0x80L): viewModel.carryOnBagsCountText
        flag 8 (0x100L): viewModel.paymentFeesVisible
        flag 9 (0x200L): viewModel.baggageFeesDescriptionVisible
        flag 10 (0x400L): viewModel.checkedBagsDecrementEnabled
        flag 11 (0x800L): viewModel.baggageFeesDescription
        flag 12 (0x1000L): viewModel.carryOnBagsVisible
        flag 13 (0x2000L): viewModel.paymentFeeItems
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
