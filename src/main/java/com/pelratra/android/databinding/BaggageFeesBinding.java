/*
 * Binds a FlightAddOnsViewModel to a baggage-fee layout, keeping its visibility, enabled states,
 * count texts, title, checkbox, click listeners and a RecyclerView of payment-fee items in step
 * with the view model. Each of fourteen LiveData properties has a local field id (0–13) that
 * matches one bit of mDirtyFlags, while bit 14 marks a new view model and bit 15 a full
 * invalidation. Change callbacks just set bits, and setViewModel sets a bit and requests a rebind.
 * executeBindings later takes and clears all bits under the object's lock. It then re-reads only
 * the properties whose own bit or a global bit is set, re-registers their LiveData and pushes the
 * values onto the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration;
import com.pelratra.android.streamingsearch.results.list.flight.FlightAddOnsViewModel;

import java.util.List;

/**
 * The typed view fields (applyButton, checkedBagsCount and so on) belong to the superclass and are
 * filled by the constructor chain below. This class adds the two views without such fields, the
 * dirty-flag bookkeeping and the mapping from view-model properties to views.
 */
public class BaggageFeesBinding extends BaggageFeeCalculatorBinding {

    /**
     * The layout has no included layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots 18–25 in the bindings
     * array, so mapBindings can place them by id. Views with expressions use slots 0–17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.baggageFeesContainer, 18);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.carryOnBagsIcon, 19);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.carryOnBagsLabel, 20);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.checkedBagsIcon, 21);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.seatSelectionIcon, 22);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.seatSelectionLabel, 23);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.paymentFeesTitle, 24);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.paymentFeesDescription, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 11 has no superclass field, so it is held here; its visibility follows
     * seatSelectionVisible together with seatSelectionLayout.
     */
    @NonNull
    private final android.view.View mboundView11;

    /**
     * Reached through onFieldChange for local field 0. Only fieldId 0, the whole-value change of
     * the LiveData, marks bit 0x1 so the next pass re-reads checkedBagsVisible for
     * checkedBagsLayout. Any other fieldId returns false and leaves the flags as they are.
     */
    private boolean onChangeViewModelCheckedBagsVisible(LiveData<Boolean> ViewModelCheckedBagsVisible, int fieldId) {
        if (fieldId == 0) {
            // The lock guards mDirtyFlags against executeBindings, which reads and clears it under
            // the same monitor; without it a bit set here could be lost.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1, bit 0x2: one value that drives the visibility of both seatSelectionLayout and
     * mboundView11.
     */
    private boolean onChangeViewModelSeatSelectionVisible(LiveData<Boolean> ViewModelSeatSelectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, bit 0x4: visibility of arBaggageContainer.
     */
    private boolean onChangeViewModelArBaggageMeasurementVisible(LiveData<Boolean> ViewModelArBaggageMeasurementVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, bit 0x8: enabled state of checkedBagsIncrement.
     */
    private boolean onChangeViewModelCheckedBagsIncrementEnabled(LiveData<Boolean> ViewModelCheckedBagsIncrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4, bit 0x10: enabled state of carryOnBagsDecrement.
     */
    private boolean onChangeViewModelCarryOnBagsDecrementEnabled(LiveData<Boolean> ViewModelCarryOnBagsDecrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, bit 0x20: the String shown in feeAssistantTitle.
     */
    private boolean onChangeViewModelBaggageFeesHorizontalFilterTitle(LiveData<String> ViewModelBaggageFeesHorizontalFilterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6, bit 0x40: enabled state of carryOnBagsIncrement.
     */
    private boolean onChangeViewModelCarryOnBagsIncrementEnabled(LiveData<Boolean> ViewModelCarryOnBagsIncrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7, bit 0x80: checked state of seatSelectionCheckBox.
     */
    private boolean onChangeViewModelSeatSelectionSelected(LiveData<Boolean> ViewModelSeatSelectionSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8, bit 0x100: text of checkedBagsCount.
     */
    private boolean onChangeViewModelCheckedBagsCountText(LiveData<String> ViewModelCheckedBagsCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9, bit 0x200: text of carryOnBagsCount.
     */
    private boolean onChangeViewModelCarryOnBagsCountText(LiveData<String> ViewModelCarryOnBagsCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10, bit 0x400: visibility of paymentFeesContainer.
     */
    private boolean onChangeViewModelPaymentFeesVisible(LiveData<Boolean> ViewModelPaymentFeesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11, bit 0x800: enabled state of checkedBagsDecrement.
     */
    private boolean onChangeViewModelCheckedBagsDecrementEnabled(LiveData<Boolean> ViewModelCheckedBagsDecrementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12, bit 0x1000: visibility of carryOnBagsLayout.
     */
    private boolean onChangeViewModelCarryOnBagsVisible(LiveData<Boolean> ViewModelCarryOnBagsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13, bit 0x2000: the item list bound into paymentFeesList.
     */
    private boolean onChangeViewModelPaymentFeeItems(LiveData<List<AdapterItem>> ViewModelPaymentFeeItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * mapBindings walks the inflated root and fills a 26-slot array: views with expressions are
     * found by their binding tags, the rest by the ids in sViewsWithIds. The array is then handed
     * to the private constructor.
     */
    public BaggageFeesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private BaggageFeesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable local fields (ids 0–13) the base class tracks. The order
        // of the casts must match the superclass constructor's parameters, and each index must be
        // the slot mapBindings used for that view, or a view would be cast to the wrong type or
        // bound to the wrong field.
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // The tags mapBindings used to find bound views are cleared once the views are held in
        // fields.
        this.applyButton.setTag(null);
        this.arBaggageContainer.setTag(null);
        this.carryOnBagsCount.setTag(null);
        this.carryOnBagsDecrement.setTag(null);
        this.carryOnBagsIncrement.setTag(null);
        this.carryOnBagsLayout.setTag(null);
        this.checkedBagsCount.setTag(null);
        this.checkedBagsDecrement.setTag(null);
        this.checkedBagsIncrement.setTag(null);
        this.checkedBagsLayout.setTag(null);
        this.close.setTag(null);
        this.feeAssistantTitle.setTag(null);
        // The root LinearLayout and the slot 11 View have no superclass field, so they are stored
        // in this class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.paymentFeesContainer.setTag(null);
        this.paymentFeesList.setTag(null);
        this.seatSelectionCheckBox.setTag(null);
        this.seatSelectionLayout.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind; without it no view would get a value until some property changed.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 15 alone matches every mask in executeBindings, so other
        // pending bits would add nothing. This call also replaces the -1L the field starts with.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a change being recorded and executeBindings
     * clearing the flags.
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
     * 86 is the variable id this layout uses for viewModel, the same id passed to
     * notifyPropertyChanged. Any other id leaves the binding unchanged and returns false. The cast
     * assumes the object for id 86 is a FlightAddOnsViewModel or null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((FlightAddOnsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 14 makes every block in executeBindings re-read from the new model, including the
     * listener getters that have no LiveData of their own. A null model is accepted and leaves
     * every view with null or false values and no listeners.
     */
    @Override
    public void setViewModel(@Nullable FlightAddOnsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding that property 86 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by the local id it was registered with in
     * updateLiveDataRegistration; ids 0–13 map one-to-one onto flag bits 0x1 through 0x2000. The
     * boolean tells the base class whether a rebind is needed, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedBagsVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSeatSelectionVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelArBaggageMeasurementVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckedBagsIncrementEnabled((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCarryOnBagsDecrementEnabled((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelBaggageFeesHorizontalFilterTitle((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelCarryOnBagsIncrementEnabled((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSeatSelectionSelected((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCheckedBagsCountText((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelCarryOnBagsCountText((LiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelPaymentFeesVisible((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelCheckedBagsDecrementEnabled((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelCarryOnBagsVisible((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelPaymentFeeItems((LiveData<List<AdapterItem>>) object, fieldId);
        }
        return false;
    }

    /**
     * Example: if only checkedBagsCountText changed, dirtyFlags is 0x100. 0x100 & 0xc100 is
     * nonzero, so that text is re-read and set. Every other mask, such as 0xc001, gives zero and
     * those views are left alone. After setViewModel, 0x4000 is in every mask and all views are
     * refreshed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change recorded after this point sets fresh bits
        // and causes another pass instead of being swallowed by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every read in this pass comes from the same object even if
        // setViewModel runs meanwhile.
        FlightAddOnsViewModel viewModel = mViewModel;
        // Defaults used when the model or a LiveData is null: boxed values and Strings stay null,
        // unboxed booleans stay false and listeners stay null.
        Boolean viewModelCheckedBagsVisibleGetValue = null;
        Boolean viewModelSeatSelectionVisibleGetValue = null;
        Boolean viewModelArBaggageMeasurementVisibleGetValue = null;
        boolean viewModelCheckedBagsIncrementEnabledGetValue = false;
        boolean viewModelCarryOnBagsDecrementEnabledGetValue = false;
        View.OnClickListener viewModelCarryOnBagsIncrementListener = null;
        View.OnClickListener viewModelCheckedBagsDecrementListener = null;
        View.OnClickListener viewModelSeatSelectionClickListener = null;
        View.OnClickListener viewModelArBaggageMeasurementListener = null;
        View.OnClickListener viewModelCloseButtonListener = null;
        View.OnClickListener viewModelApplyListener = null;
        List<SkippableDividerItemDecoration> viewModelItemDecorations = null;
        View.OnClickListener viewModelCarryOnBagsDecrementListener = null;
        View.OnClickListener viewModelCarryOnBagsClickListener = null;
        View.OnClickListener viewModelCheckedBagsIncrementListener = null;
        String viewModelBaggageFeesHorizontalFilterTitleGetValue = null;
        boolean viewModelCarryOnBagsIncrementEnabledGetValue = false;
        boolean viewModelSeatSelectionSelectedGetValue = false;
        String viewModelCheckedBagsCountTextGetValue = null;
        String viewModelCarryOnBagsCountTextGetValue = null;
        Boolean viewModelPaymentFeesVisibleGetValue = null;
        boolean viewModelCheckedBagsDecrementEnabledGetValue = false;
        Boolean viewModelCarryOnBagsVisibleGetValue = null;
        List<AdapterItem> viewModelPaymentFeeItemsGetValue = null;
        LiveData<Boolean> viewModelCheckedBagsVisible = null;
        LiveData<Boolean> viewModelSeatSelectionVisible = null;
        LiveData<Boolean> viewModelArBaggageMeasurementVisible = null;
        LiveData<Boolean> viewModelCheckedBagsIncrementEnabled = null;
        LiveData<Boolean> viewModelCarryOnBagsDecrementEnabled = null;
        LiveData<String> viewModelBaggageFeesHorizontalFilterTitle = null;
        LiveData<Boolean> viewModelCarryOnBagsIncrementEnabled = null;
        LiveData<Boolean> viewModelSeatSelectionSelected = null;
        LiveData<String> viewModelCheckedBagsCountText = null;
        LiveData<String> viewModelCarryOnBagsCountText = null;
        LiveData<Boolean> viewModelPaymentFeesVisible = null;
        LiveData<Boolean> viewModelCheckedBagsDecrementEnabled = null;
        LiveData<Boolean> viewModelCarryOnBagsVisible = null;
        LiveData<List<AdapterItem>> viewModelPaymentFeeItems = null;

        // 0xffff covers all sixteen flags, so this guard skips the reads only for a pass with
        // nothing dirty.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each mask is one property bit plus 0xc000, which is bit 14 (new view model) and bit
            // 15 (invalidate all): 0xc001 = 0x8000 | 0x4000 | 0x1. A property is re-read when it
            // changed itself or when everything must be refreshed.
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkedBagsVisible
                    viewModelCheckedBagsVisible = viewModel.getCheckedBagsVisible();
                }
                // Re-registers local field 0 on the current LiveData so its later changes return
                // through onFieldChange(0, ...). With null, any earlier registration for that id
                // is dropped. This is how a new view model moves observation onto its own LiveData
                // objects.
                updateLiveDataRegistration(0, viewModelCheckedBagsVisible);
                // With no LiveData the value stays null, and setViewVisible below receives a null
                // Boolean.
                if (viewModelCheckedBagsVisible != null) {
                    // read viewModel.checkedBagsVisible.getValue()
                    viewModelCheckedBagsVisibleGetValue = viewModelCheckedBagsVisible.getValue();
                }
            }

            if ((dirtyFlags & 0xc002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.seatSelectionVisible
                    viewModelSeatSelectionVisible = viewModel.getSeatSelectionVisible();
                }
                updateLiveDataRegistration(1, viewModelSeatSelectionVisible);
                if (viewModelSeatSelectionVisible != null) {
                    // read viewModel.seatSelectionVisible.getValue()
                    viewModelSeatSelectionVisibleGetValue = viewModelSeatSelectionVisible.getValue();
                }
            }

            if ((dirtyFlags & 0xc004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.arBaggageMeasurementVisible
                    viewModelArBaggageMeasurementVisible = viewModel.getArBaggageMeasurementVisible();
                }
                updateLiveDataRegistration(2, viewModelArBaggageMeasurementVisible);
                if (viewModelArBaggageMeasurementVisible != null) {
                    // read viewModel.arBaggageMeasurementVisible.getValue()
                    viewModelArBaggageMeasurementVisibleGetValue = viewModelArBaggageMeasurementVisible.getValue();
                }
            }

            if ((dirtyFlags & 0xc008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkedBagsIncrementEnabled
                    viewModelCheckedBagsIncrementEnabled = viewModel.getCheckedBagsIncrementEnabled();
                }
                // After field 3 is registered, safeUnbox turns a missing LiveData or a null value
                // into false, so the checked-bags increment button ends up disabled in that case.
                updateLiveDataRegistration(3, viewModelCheckedBagsIncrementEnabled);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkedBagsIncrementEnabled.getValue())
                viewModelCheckedBagsIncrementEnabledGetValue = ViewDataBinding.safeUnbox(viewModelCheckedBagsIncrementEnabled != null
                        ? viewModelCheckedBagsIncrementEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0xc010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carryOnBagsDecrementEnabled
                    viewModelCarryOnBagsDecrementEnabled = viewModel.getCarryOnBagsDecrementEnabled();
                }
                // Same unboxing rule for the carry-on decrement button: a missing value yields
                // false and a disabled button.
                updateLiveDataRegistration(4, viewModelCarryOnBagsDecrementEnabled);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.carryOnBagsDecrementEnabled.getValue())
                viewModelCarryOnBagsDecrementEnabledGetValue = ViewDataBinding.safeUnbox(viewModelCarryOnBagsDecrementEnabled != null
                        ? viewModelCarryOnBagsDecrementEnabled.getValue() : null);
            }

            // Listeners and item decorations come from plain getters, not LiveData, so nothing
            // notifies this binding when they change. They are refreshed only on a new view model
            // or a full invalidation.
            if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carryOnBagsIncrementListener
                        viewModelCarryOnBagsIncrementListener = viewModel.getCarryOnBagsIncrementListener();
                        // read viewModel.checkedBagsDecrementListener
                        viewModelCheckedBagsDecrementListener = viewModel.getCheckedBagsDecrementListener();
                        // read viewModel.seatSelectionClickListener
                        viewModelSeatSelectionClickListener = viewModel.getSeatSelectionClickListener();
                        // read viewModel.arBaggageMeasurementListener
                        viewModelArBaggageMeasurementListener = viewModel.getArBaggageMeasurementListener();
                        // read viewModel.closeButtonListener
                        viewModelCloseButtonListener = viewModel.getCloseButtonListener();
                        // read viewModel.applyListener
                        viewModelApplyListener = viewModel.getApplyListener();
                        // read viewModel.itemDecorations
                        viewModelItemDecorations = viewModel.getItemDecorations();
                        // read viewModel.carryOnBagsDecrementListener
                        viewModelCarryOnBagsDecrementListener = viewModel.getCarryOnBagsDecrementListener();
                        // read viewModel.carryOnBagsClickListener
                        viewModelCarryOnBagsClickListener = viewModel.getCarryOnBagsClickListener();
                        // read viewModel.checkedBagsIncrementListener
                        viewModelCheckedBagsIncrementListener = viewModel.getCheckedBagsIncrementListener();
                    }
            }

            // Title text for feeAssistantTitle. A null LiveData or value passes null on to
            // setText.
            if ((dirtyFlags & 0xc020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.baggageFeesHorizontalFilterTitle
                    viewModelBaggageFeesHorizontalFilterTitle = viewModel.getBaggageFeesHorizontalFilterTitle();
                }
                updateLiveDataRegistration(5, viewModelBaggageFeesHorizontalFilterTitle);
                if (viewModelBaggageFeesHorizontalFilterTitle != null) {
                    // read viewModel.baggageFeesHorizontalFilterTitle.getValue()
                    viewModelBaggageFeesHorizontalFilterTitleGetValue = viewModelBaggageFeesHorizontalFilterTitle.getValue();
                }
            }

            // Carry-on increment button enabled state, unboxed to false when the LiveData or value
            // is missing.
            if ((dirtyFlags & 0xc040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carryOnBagsIncrementEnabled
                    viewModelCarryOnBagsIncrementEnabled = viewModel.getCarryOnBagsIncrementEnabled();
                }
                updateLiveDataRegistration(6, viewModelCarryOnBagsIncrementEnabled);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.carryOnBagsIncrementEnabled.getValue())
                viewModelCarryOnBagsIncrementEnabledGetValue = ViewDataBinding.safeUnbox(viewModelCarryOnBagsIncrementEnabled != null
                        ? viewModelCarryOnBagsIncrementEnabled.getValue() : null);
            }

            // Seat selection checkbox state, unboxed the same way, so a missing value shows as
            // unchecked.
            if ((dirtyFlags & 0xc080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.seatSelectionSelected
                    viewModelSeatSelectionSelected = viewModel.getSeatSelectionSelected();
                }
                updateLiveDataRegistration(7, viewModelSeatSelectionSelected);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.seatSelectionSelected.getValue())
                viewModelSeatSelectionSelectedGetValue = ViewDataBinding.safeUnbox(viewModelSeatSelectionSelected != null
                        ? viewModelSeatSelectionSelected.getValue() : null);
            }

            // Checked-bag count text. It stays null when the model or the LiveData is missing.
            if ((dirtyFlags & 0xc100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkedBagsCountText
                    viewModelCheckedBagsCountText = viewModel.getCheckedBagsCountText();
                }
                updateLiveDataRegistration(8, viewModelCheckedBagsCountText);
                if (viewModelCheckedBagsCountText != null) {
                    // read viewModel.checkedBagsCountText.getValue()
                    viewModelCheckedBagsCountTextGetValue = viewModelCheckedBagsCountText.getValue();
                }
            }

            if ((dirtyFlags & 0xc200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carryOnBagsCountText
                    viewModelCarryOnBagsCountText = viewModel.getCarryOnBagsCountText();
                }
                updateLiveDataRegistration(9, viewModelCarryOnBagsCountText);
                if (viewModelCarryOnBagsCountText != null) {
                    // read viewModel.carryOnBagsCountText.getValue()
                    viewModelCarryOnBagsCountTextGetValue = viewModelCarryOnBagsCountText.getValue();
                }
            }

            // Payment fees container visibility as a boxed Boolean, null when absent.
            if ((dirtyFlags & 0xc400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentFeesVisible
                    viewModelPaymentFeesVisible = viewModel.getPaymentFeesVisible();
                }
                updateLiveDataRegistration(10, viewModelPaymentFeesVisible);
                if (viewModelPaymentFeesVisible != null) {
                    // read viewModel.paymentFeesVisible.getValue()
                    viewModelPaymentFeesVisibleGetValue = viewModelPaymentFeesVisible.getValue();
                }
            }

            // Checked-bags decrement button state, false when unavailable.
            if ((dirtyFlags & 0xc800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkedBagsDecrementEnabled
                    viewModelCheckedBagsDecrementEnabled = viewModel.getCheckedBagsDecrementEnabled();
                }
                updateLiveDataRegistration(11, viewModelCheckedBagsDecrementEnabled);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkedBagsDecrementEnabled.getValue())
                viewModelCheckedBagsDecrementEnabledGetValue = ViewDataBinding.safeUnbox(viewModelCheckedBagsDecrementEnabled != null
                        ? viewModelCheckedBagsDecrementEnabled.getValue() : null);
            }

            // 0xd000 = 0xc000 | 0x1000. It follows the same rule for bit 12; the property bit
            // simply shares the top hex digit with the two global bits.
            if ((dirtyFlags & 0xd000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carryOnBagsVisible
                    viewModelCarryOnBagsVisible = viewModel.getCarryOnBagsVisible();
                }
                updateLiveDataRegistration(12, viewModelCarryOnBagsVisible);
                if (viewModelCarryOnBagsVisible != null) {
                    // read viewModel.carryOnBagsVisible.getValue()
                    viewModelCarryOnBagsVisibleGetValue = viewModelCarryOnBagsVisible.getValue();
                }
            }

            // 0xe000 = 0xc000 | 0x2000 for paymentFeeItems. The list stays null when there is no
            // LiveData or no value.
            if ((dirtyFlags & 0xe000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentFeeItems
                    viewModelPaymentFeeItems = viewModel.getPaymentFeeItems();
                }
                updateLiveDataRegistration(13, viewModelPaymentFeeItems);
                if (viewModelPaymentFeeItems != null) {
                    // read viewModel.paymentFeeItems.getValue()
                    viewModelPaymentFeeItemsGetValue = viewModelPaymentFeeItems.getValue();
                }
            }
        }
        // Listeners are applied under the same 0xc000 condition they were read under. With a null
        // model each setOnClickListener receives null, which removes any listener set earlier.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.applyButton.setOnClickListener(viewModelApplyListener);
            this.arBaggageContainer.setOnClickListener(viewModelArBaggageMeasurementListener);
            this.carryOnBagsDecrement.setOnClickListener(viewModelCarryOnBagsDecrementListener);
            this.carryOnBagsIncrement.setOnClickListener(viewModelCarryOnBagsIncrementListener);
            this.carryOnBagsLayout.setOnClickListener(viewModelCarryOnBagsClickListener);
            this.checkedBagsDecrement.setOnClickListener(viewModelCheckedBagsDecrementListener);
            this.checkedBagsIncrement.setOnClickListener(viewModelCheckedBagsIncrementListener);
            this.close.setOnClickListener(viewModelCloseButtonListener);
            // Decorations go through the app's ViewBindings helper with the model's list, which is
            // null when there is no model.
            ViewBindings.setRecyclerViewDecorations(this.paymentFeesList, viewModelItemDecorations);
            this.seatSelectionLayout.setOnClickListener(viewModelSeatSelectionClickListener);
        }
        // The write phase uses the same masks as the read phase, so a view is touched in a pass
        // exactly when its value was re-read in that pass.
        if ((dirtyFlags & 0xc004L) != 0) {
            ViewBindings.setViewVisible(this.arBaggageContainer, viewModelArBaggageMeasurementVisibleGetValue);
        }
        // TextViewBindingAdapter.setText is given the possibly null carry-on count text.
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.carryOnBagsCount, viewModelCarryOnBagsCountTextGetValue);
        }
        // Unboxed earlier, so this is a plain boolean and never null here.
        if ((dirtyFlags & 0xc010L) != 0) {
            this.carryOnBagsDecrement.setEnabled(viewModelCarryOnBagsDecrementEnabledGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.carryOnBagsIncrement.setEnabled(viewModelCarryOnBagsIncrementEnabledGetValue);
        }
        // Carry-on row visibility uses mask 0xd000, matching its read block above.
        if ((dirtyFlags & 0xd000L) != 0) {
            ViewBindings.setViewVisible(this.carryOnBagsLayout, viewModelCarryOnBagsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.checkedBagsCount, viewModelCheckedBagsCountTextGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.checkedBagsDecrement.setEnabled(viewModelCheckedBagsDecrementEnabledGetValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.checkedBagsIncrement.setEnabled(viewModelCheckedBagsIncrementEnabledGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            ViewBindings.setViewVisible(this.checkedBagsLayout, viewModelCheckedBagsVisibleGetValue);
        }
        // The title LiveData feeds feeAssistantTitle; its mask 0xc020 matches the read block for
        // field 5.
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.feeAssistantTitle, viewModelBaggageFeesHorizontalFilterTitleGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // Bit 1 drives two views: mboundView11 and the seat selection row share one visibility
            // value, so they always show or hide together.
            ViewBindings.setViewVisible(this.mboundView11, viewModelSeatSelectionVisibleGetValue);
            ViewBindings.setViewVisible(this.seatSelectionLayout, viewModelSeatSelectionVisibleGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            ViewBindings.setViewVisible(this.paymentFeesContainer, viewModelPaymentFeesVisibleGetValue);
        }
        // Items are handed to RecyclerViewBindings whenever bit 13 or a global bit is set, with
        // null as the third argument.
        if ((dirtyFlags & 0xe000L) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.paymentFeesList, viewModelPaymentFeeItemsGetValue, null);
        }
        // CompoundButtonBindingAdapter.setChecked receives the unboxed value, false when the
        // LiveData or its value is missing. It changes the checkbox only when the state differs
        // from the current one.
        if ((dirtyFlags & 0xc080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.seatSelectionCheckBox, viewModelSeatSelectionSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkedBagsVisible
        flag 1 (0x2L): viewModel.seatSelectionVisible
        flag 2 (0x4L): viewModel.arBaggageMeasurementVisible
        flag 3 (0x8L): viewModel.checkedBagsIncrementEnabled
        flag 4 (0x10L): viewModel.carryOnBagsDecrementEnabled
        flag 5 (0x20L): viewModel.baggageFeesHorizontalFilterTitle
        flag 6 (0x40L): viewModel.carryOnBagsIncrementEnabled
        flag 7 (0x80L): viewModel.seatSelectionSelected
        flag 8 (0x100L): viewModel.checkedBagsCountText
        flag 9 (0x200L): viewModel.carryOnBagsCountText
        flag 10 (0x400L): viewModel.paymentFeesVisible
        flag 11 (0x800L): viewModel.checkedBagsDecrementEnabled
        flag 12 (0x1000L): viewModel.carryOnBagsVisible
        flag 13 (0x2000L): viewModel.paymentFeeItems
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): invalidate all
    flag mapping end*/
}
