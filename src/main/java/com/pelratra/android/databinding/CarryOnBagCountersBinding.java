/*
 * Binds the bag-counter sheet to an IncludedBagsViewModel. It shows the carry-on and checked bag
 * counts, enables or disables the four plus and minus buttons, shows or hides the two sections and
 * the divider, and forwards six kinds of click to the view model. LiveData observers, setViewModel
 * and invalidateAll each set bits in mDirtyFlags and schedule a rebind. executeBindings then takes
 * and clears those bits under the lock, reads only the view-model values whose bits are set, and
 * writes them to the views. Clicks travel the other way, through numbered OnClickListener
 * callbacks into _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.frontdoor.cartype.IncludedBagsViewModel;
import com.pelratra.android.generated.callback.OnClickListener;

public class CarryOnBagCountersBinding extends FrontDoorBagsBottomSheetBinding implements OnClickListener.Listener {
    
    /**
     * No included layouts, so hasPendingBindings has no child bindings to check.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the title and explanation view ids to slots 12 and 13 of the bindings array; the static
     * block fills it.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout, held so its tag can be reset; mboundView1 is the text view whose click
     * becomes the cancel action.
     */
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    /**
     * Each callback wraps this binding with a source id that _internalCallbackOnClick switches on:
     * 38→1, 39→2, 40→3, 41→4, 42→5, 43→6.
     */
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback41;
    /**
     * Bits: 0x1 checked count, 0x2 carry-on minus enabled, 0x4 checked minus enabled, 0x8 carry-on
     * plus enabled, 0x10 checked plus enabled, 0x20 carry-on count, 0x40 view model replaced, 0x80
     * full rebind. It starts with all bits set, but the constructor's invalidateAll replaces that
     * with 0x80 alone.
     */
    private long mDirtyFlags = -1L;
    
    public CarryOnBagCountersBinding(final DataBindingComponent bindingComponent, final View root) {
        // Scans the root for 14 views into an array the private constructor unpacks by index;
        // slots 12 and 13 are found by view id through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    
    private CarryOnBagCountersBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 6 as the local field count, one slot per LiveData that executeBindings registers
        // under ids 0 to 5.
        super(bindingComponent, root, 6, (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[7], (TextView)bindings[9], (TextView)bindings[4], (AppCompatButton)bindings[5], (AppCompatButton)bindings[10], (View)bindings[6], (TextView)bindings[11], (TextView)bindings[13], (AppCompatButton)bindings[3], (AppCompatButton)bindings[8], (TextView)bindings[12]);
        // Resets the tags that mapBindings used to find these views.
        this.carryOnBags.setTag((Object)null);
        this.checkedBags.setTag((Object)null);
        this.checkedCount.setTag((Object)null);
        this.count.setTag((Object)null);
        this.decrementButton.setTag((Object)null);
        this.decrementCheckedButton.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.done.setTag((Object)null);
        this.incrementButton.setTag((Object)null);
        this.incrementCheckedButton.setTag((Object)null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        this.setRootTag(root);
        // The callbacks must exist before invalidateAll, because the first pass attaches them to
        // the buttons.
        this.mCallback39 = new OnClickListener(this, 2);
        this.mCallback43 = new OnClickListener(this, 6);
        this.mCallback42 = new OnClickListener(this, 5);
        this.mCallback40 = new OnClickListener(this, 3);
        this.mCallback38 = new OnClickListener(this, 1);
        this.mCallback41 = new OnClickListener(this, 4);
        // Sets 0x80 and schedules the first pass; only that bit attaches the click listeners, so
        // without this call no button would respond.
        this.invalidateAll();
    }
    
    /**
     * Reached through onFieldChange for local id 5. A fieldId of 0 means the LiveData value itself
     * changed, so bit 0x20 is set and true asks for a rebind; any other fieldId is ignored.
     */
    private boolean onChangeViewModelCarryOnBagsLiveCount(final MutableLiveData<String> viewModelCarryOnBagsLiveCount, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Local id 1: sets 0x2, so the next pass recomputes only the carry-on minus button's enabled
     * state, unless other bits are also set.
     */
    private boolean onChangeViewModelCarryOnDecrementButtonEnabled(final MutableLiveData<Boolean> viewModelCarryOnDecrementButtonEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Local id 3: sets 0x8 for the carry-on plus button.
     */
    private boolean onChangeViewModelCarryOnIncrementButtonEnabled(final MutableLiveData<Boolean> viewModelCarryOnIncrementButtonEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Local id 0: sets 0x1 for the checked count text.
     */
    private boolean onChangeViewModelCheckedBagsLiveCount(final MutableLiveData<String> viewModelCheckedBagsLiveCount, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Local id 2: sets 0x4 for the checked minus button.
     */
    private boolean onChangeViewModelCheckedDecrementButtonEnabled(final MutableLiveData<Boolean> viewModelCheckedDecrementButtonEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Local id 4: sets 0x10 for the checked plus button.
     */
    private boolean onChangeViewModelCheckedIncrementButtonEnabled(final MutableLiveData<Boolean> viewModelCheckedIncrementButtonEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        switch(sourceId) {
            // Source 1 comes from mboundView1; sources 2 and 3 come from the carry-on plus and
            // minus buttons, 4 and 5 from the checked ones, and 6 from done.
            case 1: {
                final IncludedBagsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCancelButtonClicked();
                    break;
                }
                break;
            }
            case 2: {
                final IncludedBagsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCarryOnIncrementButtonClick();
                    break;
                }
                break;
            }
            case 3: {
                final IncludedBagsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCarryOnDecrementButtonClick();
                    break;
                }
                break;
            }
            case 4: {
                final IncludedBagsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCheckedIncrementButtonClick();
                    break;
                }
                break;
            }
            case 5: {
                final IncludedBagsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCheckedDecrementButtonClick();
                    break;
                }
                break;
            }
            case 6: {
                final IncludedBagsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onDoneButtonClicked();
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        // These defaults stand when the view model is null: counts show null text, all buttons are
        // disabled and the sections and divider are hidden.
        String checkedBagsCount = null;
        String carryOnBagsCount = null;
        boolean carryOnDecrementEnabled = false;
        boolean checkedDecrementEnabled = false;
        boolean carryOnIncrementEnabled = false;
        boolean checkedIncrementEnabled = false;
        boolean carryOnBagsVisible = false;
        boolean checkedBagsVisible = false;
        boolean dividerVisible = false;
        final long dirtyFlags;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final IncludedBagsViewModel mViewModel = this.mViewModel;
        // Every mask below includes 0xC0, so a new view model or a full rebind recomputes every
        // value.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            // Example: if only the checked count changed, dirtyFlags is 0x1. That bit meets 0xC1
            // here but none of 0xC2, 0xC4, 0xC8, 0xD0 or 0xE0, so only this read and the matching
            // setText run.
            if ((dirtyFlags & 0xC1L) != 0x0L) {
                LiveData<String> checkedBagsLiveCount = null;
                if (mViewModel != null) {
                    checkedBagsLiveCount = mViewModel.getCheckedBagsLiveCount();
                }
                // Registration id 0 must match case 0 in onFieldChange and bit 0x1. Passing null
                // drops the previous registration, so a null view model stops observing the old
                // LiveData.
                this.updateLiveDataRegistration(0, checkedBagsLiveCount);
                if (checkedBagsLiveCount != null) {
                    checkedBagsCount = checkedBagsLiveCount.getValue();
                }
            }
            if ((dirtyFlags & 0xC2L) != 0x0L) {
                LiveData<Boolean> carryOnDecrementButtonEnabled = null;
                if (mViewModel != null) {
                    carryOnDecrementButtonEnabled = mViewModel.getCarryOnDecrementButtonEnabled();
                }
                this.updateLiveDataRegistration(1, carryOnDecrementButtonEnabled);
                Boolean carryOnDecrementValue = null;
                if (carryOnDecrementButtonEnabled != null) {
                    carryOnDecrementValue = carryOnDecrementButtonEnabled.getValue();
                }
                // safeUnbox turns a null value into false, so a LiveData with no value yet leaves
                // the button disabled.
                carryOnDecrementEnabled = ViewDataBinding.safeUnbox(carryOnDecrementValue);
            }
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                LiveData<Boolean> checkedDecrementButtonEnabled = null;
                if (mViewModel != null) {
                    checkedDecrementButtonEnabled = mViewModel.getCheckedDecrementButtonEnabled();
                }
                this.updateLiveDataRegistration(2, checkedDecrementButtonEnabled);
                Boolean checkedDecrementValue = null;
                if (checkedDecrementButtonEnabled != null) {
                    checkedDecrementValue = checkedDecrementButtonEnabled.getValue();
                }
                checkedDecrementEnabled = ViewDataBinding.safeUnbox(checkedDecrementValue);
            }
            // These three plain getters are not observed. They are read only on a new view model
            // or a full rebind, so a later change in them shows only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xC0L) != 0x0L && mViewModel != null) {
                dividerVisible = mViewModel.getDividerVisible();
                carryOnBagsVisible = mViewModel.getCarryOnBagsVisible();
                checkedBagsVisible = mViewModel.getCheckednBagsVisible();
            }
            if ((dirtyFlags & 0xC8L) != 0x0L) {
                LiveData<Boolean> carryOnIncrementButtonEnabled = null;
                if (mViewModel != null) {
                    carryOnIncrementButtonEnabled = mViewModel.getCarryOnIncrementButtonEnabled();
                }
                this.updateLiveDataRegistration(3, carryOnIncrementButtonEnabled);
                Boolean carryOnIncrementValue = null;
                if (carryOnIncrementButtonEnabled != null) {
                    carryOnIncrementValue = carryOnIncrementButtonEnabled.getValue();
                }
                carryOnIncrementEnabled = ViewDataBinding.safeUnbox(carryOnIncrementValue);
            }
            if ((dirtyFlags & 0xD0L) != 0x0L) {
                LiveData<Boolean> checkedIncrementButtonEnabled = null;
                if (mViewModel != null) {
                    checkedIncrementButtonEnabled = mViewModel.getCheckedIncrementButtonEnabled();
                }
                this.updateLiveDataRegistration(4, checkedIncrementButtonEnabled);
                Boolean checkedIncrementValue = null;
                if (checkedIncrementButtonEnabled != null) {
                    checkedIncrementValue = checkedIncrementButtonEnabled.getValue();
                }
                checkedIncrementEnabled = ViewDataBinding.safeUnbox(checkedIncrementValue);
            }
            if ((dirtyFlags & 0xE0L) != 0x0L) {
                LiveData<String> carryOnBagsLiveCount = null;
                if (mViewModel != null) {
                    carryOnBagsLiveCount = mViewModel.getCarryOnBagsLiveCount();
                }
                this.updateLiveDataRegistration(5, carryOnBagsLiveCount);
                if (carryOnBagsLiveCount != null) {
                    carryOnBagsCount = carryOnBagsLiveCount.getValue();
                }
            }
        }
        // The write phase uses the same masks as the reads, so each view is touched only when its
        // value was just recomputed.
        if ((dirtyFlags & 0xC0L) != 0x0L) {
            ViewBindings.setViewVisible(this.carryOnBags, carryOnBagsVisible);
            ViewBindings.setViewVisible(this.checkedBags, checkedBagsVisible);
            ViewBindings.setViewVisible(this.divider, dividerVisible);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.checkedCount, checkedBagsCount);
        }
        if ((dirtyFlags & 0xE0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.count, carryOnBagsCount);
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            this.decrementButton.setEnabled(carryOnDecrementEnabled);
        }
        // Listeners are attached only on a full rebind. Replacing the view model does not reattach
        // them, and need not, since clicks read mViewModel when they happen.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            this.decrementButton.setOnClickListener(this.mCallback40);
            this.decrementCheckedButton.setOnClickListener(this.mCallback42);
            this.done.setOnClickListener(this.mCallback43);
            this.incrementButton.setOnClickListener(this.mCallback39);
            this.incrementCheckedButton.setOnClickListener(this.mCallback41);
            this.mboundView1.setOnClickListener(this.mCallback38);
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            this.decrementCheckedButton.setEnabled(checkedDecrementEnabled);
        }
        if ((dirtyFlags & 0xC8L) != 0x0L) {
            this.incrementButton.setEnabled(carryOnIncrementEnabled);
        }
        if ((dirtyFlags & 0xD0L) != 0x0L) {
            this.incrementCheckedButton.setEnabled(checkedIncrementEnabled);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags; 0x80 is in every mask, so the next pass refreshes
        // all views and listeners.
        synchronized(this) {
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModelCheckedBagsLiveCount((MutableLiveData<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelCarryOnDecrementButtonEnabled((MutableLiveData<Boolean>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelCheckedDecrementButtonEnabled((MutableLiveData<Boolean>)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelCarryOnIncrementButtonEnabled((MutableLiveData<Boolean>)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelCheckedIncrementButtonEnabled((MutableLiveData<Boolean>)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelCarryOnBagsLiveCount((MutableLiveData<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean viewModel = false;
        if (86 == n) {
            this.setViewModel((IncludedBagsViewModel)o);
            viewModel = true;
        }
        return viewModel;
    }
    
    @Override
    public void setViewModel(final IncludedBagsViewModel mViewModel) {
        // The model is stored before bit 0x40 is set, so the scheduled pass reads the new one.
        // That bit is in every read mask, so each LiveData is re-registered against the new
        // model's instances.
        this.mViewModel = mViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of property 86 on this binding, then schedules executeBindings.
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }
    
    static {
        sIncludes = null;
        // Slots 12 and 13 are never written by executeBindings; they are only passed to the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        CarryOnBagCountersBinding.sViewsWithIds.put(R.id.title, 12);
        CarryOnBagCountersBinding.sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.explanation, 13);
    }
}
