/*
 * Binds a FlightResultsOverlayViewModel to a bar of fee, filter and saved-item buttons plus a
 * tooltip, and drives an included saved-items layout from the same view model. Changes are tracked
 * as bits in mDirtyFlags, always under synchronized(this): bits 0 to 19 each belong to one
 * observed LiveData slot, bit 20 is set by setViewModel and bit 21 by invalidateAll. LiveData
 * changes pass through onFieldChange to a per-slot handler that sets only its own bit.
 * executeBindings takes and clears the bits, re-reads and re-registers only the affected LiveData,
 * writes only the matching views, and then runs the included layout's pending bindings. The
 * constructor's closing invalidateAll is what forces the first full pass over every view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel;

/**
 * Extends FlightResultsNavigationButtonsBinding, whose constructor receives the shared view
 * references. This class adds the root layout, the included saved-items binding and the tooltip
 * views, and implements the dirty-bit bookkeeping and the view updates.
 */
public class StreamingResultsFeesBinding extends FlightResultsNavigationButtonsBinding {
    /**
     * Describes the layout included inside this one. The static block fills it so mapBindings can
     * place the included binding at slot 16.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to binding slots for views looked up by id. The static block puts
     * buttonsBarrier at slot 17.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit set of pending work. Bit n (1 << n) for n from 0 to 19 marks a change in LiveData slot
     * n, 0x100000 marks a new view model and 0x200000 marks a full invalidate. Every read and
     * write happens inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Slot 0 of the bindings array. executeBindings applies the view model's viewVisibility to it,
     * which shows or hides the whole bar.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Child binding for the included saved-items layout. It is registered with setContainedBinding
     * so its pending state, invalidation and lifecycle owner follow this binding.
     */
    private final SavedEventsViewBinding savedItemsLayout;
    /**
     * Slot 14. It receives the tooltip click listener and the toolTipVisibility value.
     */
    private final FrameLayout tooltipContainer;
    /**
     * Slot 15. Its text comes from the view model's tooltipText LiveData.
     */
    private final TextView tooltipText;

    /**
     * Entry constructor. It resolves all 18 view slots, indices 0 to 17, from the root using the
     * include and id tables built in the static block.
     */
    public StreamingResultsFeesBinding(DataBindingComponent bindingComponent, View root) {
        // The 18 here must match the size of the IncludedLayouts table and the highest slot index
        // plus one. Otherwise the casts in the next constructor read the wrong or missing entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    /**
     * Receives the slot array filled by mapBindings. It casts each slot to its view type, clears
     * the tags that mapBindings used for lookup, and then requests the first full bind.
     */
    private StreamingResultsFeesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 passed up is the number of local observer slots. It matches onFieldChange cases 0
        // to 19 and the slot ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 20, (TextView) bindings[8], (Barrier) bindings[17], (TextView) bindings[3], (ImageView) bindings[12], (ImageView) bindings[2], (TextView) bindings[4], (ImageView) bindings[11], (LinearLayout) bindings[6], (ImageView) bindings[13], (ImageView) bindings[7], (LinearLayout) bindings[10], (View) bindings[9], (LinearLayout) bindings[1], (View) bindings[5]);
        // All bits are set here only until invalidateAll at the end of the constructor replaces
        // the value with 0x200000.
        this.mDirtyFlags = -1;
        // Clears the binding-lookup tags left on the inherited views so the tags no longer mark
        // them as bound views.
        this.activeCount.setTag(null);
        this.feesCount.setTag(null);
        this.feesFiltersToolTipTriangle.setTag(null);
        this.feesIcon.setTag(null);
        this.feesLabel.setTag(null);
        this.feesToolTipTriangle.setTag(null);
        this.filters.setTag(null);
        this.filtersToolTipTriangle.setTag(null);
        this.icon.setTag(null);
        // The root view sits at slot 0 of the array, as the entry constructor lays it out.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 16 holds a binding object rather than a View, because the static block declares it
        // as an included layout.
        this.savedItemsLayout = (SavedEventsViewBinding) bindings[16];
        // Registers the child so that the base class treats the included layout as part of this
        // binding.
        setContainedBinding(this.savedItemsLayout);
        this.tooltipContainer = (FrameLayout) bindings[14];
        this.tooltipContainer.setTag(null);
        this.tooltipText = (TextView) bindings[15];
        this.tooltipText.setTag(null);
        this.savedItem.setTag(null);
        this.savedItemDivider.setTag(null);
        this.toggleFees.setTag(null);
        this.toggleFeesDivider.setTag(null);
        // Links the root view to this binding so the root can be mapped back to this binding
        // object.
        setRootTag(root);
        // Sets bit 21, which every mask in executeBindings contains. The first pass therefore
        // reads every LiveData and writes every view.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x200000, bit 21. Every mask in executeBindings includes bit
     * 21, for example 0x300001 and 0x380000, so the next pass refreshes all 20 slots and the click
     * listeners. The included layout is invalidated too, and a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR. Any finer-grained bits already set are covered
            // anyway, because bit 21 selects every branch.
            this.mDirtyFlags = 2097152;
        }
        // Done outside the lock. The child keeps its own flags and lock.
        this.savedItemsLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any bit set or the included layout has pending work. The
     * child is checked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.savedItemsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 86, the same id setViewModel announces through
     * notifyPropertyChanged. Any other id returns false so the caller knows the variable does not
     * belong to this layout. A value under id 86 that is not a FlightResultsOverlayViewModel fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (86 != variableId) {
            return false;
        }
        setViewModel((FlightResultsOverlayViewModel) variable);
        return true;
    }

    /**
     * Stores the view model and sets bit 20 (0x100000). Each mask in executeBindings includes that
     * bit, so every LiveData is re-fetched from the new model and re-registered, and the click
     * listeners are replaced. Passing null takes the same path, and executeBindings then
     * unregisters every slot and writes default values.
     */
    @Override // com.pelratra.android.databinding.FlightResultsNavigationButtonsBinding
    public void setViewModel(FlightResultsOverlayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps bits already pending from LiveData changes. Bit 20 then widens the next
            // pass to every slot.
            this.mDirtyFlags |= 1048576;
        }
        // Lets observers of this binding see that the view model variable changed.
        notifyPropertyChanged(86);
        // Schedules executeBindings. The view update happens there, not here.
        super.requestRebind();
    }

    /**
     * Dispatches a change from observer slot localFieldId to the handler that owns that slot. The
     * slot numbers are the ones given to updateLiveDataRegistration in executeBindings. A return
     * of true tells the base class a rebind is needed, and an unknown slot returns false.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFeesIconVisibility((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelSavedItemsVisible((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelFeeCountVisibility((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelFilterCountText((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelFeeCountText((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelFiltersIconVisibility((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelFiltersToolTipTriangleVisibility((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelFeesToolTipTriangleVisibility((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelFeesIcon((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelViewVisibility((LiveData) object, fieldId);
            case 10:
                return onChangeViewModelFeesBackground((MediatorLiveData) object, fieldId);
            case 11:
                return onChangeViewModelToolTipVisibility((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelFiltersVisible((LiveData) object, fieldId);
            case 13:
                return onChangeViewModelFiltersButtonBackground((MediatorLiveData) object, fieldId);
            case 14:
                return onChangeViewModelTooltipText((LiveData) object, fieldId);
            case 15:
                return onChangeViewModelFeesFiltersToolTipTriangleVisibility((LiveData) object, fieldId);
            case 16:
                return onChangeViewModelFeesVisibility((LiveData) object, fieldId);
            case 17:
                return onChangeViewModelSavedItemDividerVisible((LiveData) object, fieldId);
            case 18:
                return onChangeViewModelFeesText((LiveData) object, fieldId);
            case 19:
                return onChangeViewModelFilterCountVisibility((LiveData) object, fieldId);
            // Slots outside 0 to 19 never get registered by executeBindings, so they are ignored.
            default:
                return false;
        }
    }

    /**
     * Slot 0, feesIconVisibility. Only a change reported with field id 0 counts. It sets bit 1,
     * which the 0x300001 mask in executeBindings turns into a re-read and a new visibility on
     * feesIcon.
     */
    private boolean onChangeViewModelFeesIconVisibility(LiveData<Integer> feesIconVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1, savedItemsVisible. It sets bit 2, and the 0x300002 mask then refreshes savedItem's
     * visibility through ViewBindings.setViewVisible.
     */
    private boolean onChangeViewModelSavedItemsVisible(LiveData<Boolean> savedItemsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2, feeCountVisibility. It sets bit 4, and the 0x300004 mask then re-resolves
     * feesCount's visibility, falling back to 8 when the value is null.
     */
    private boolean onChangeViewModelFeeCountVisibility(LiveData<Integer> feeCountVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3, filterCountText. It sets bit 8, which the 0x300008 mask turns into new text on
     * activeCount.
     */
    private boolean onChangeViewModelFilterCountText(LiveData<String> filterCountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4, feeCountText. It sets bit 16, which the 0x300010 mask turns into new text on
     * feesCount.
     */
    private boolean onChangeViewModelFeeCountText(LiveData<String> feeCountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5, filtersIconVisibility. It sets bit 32, and the 0x300020 mask then reapplies the
     * visibility of icon, with 0 when the value is null.
     */
    private boolean onChangeViewModelFiltersIconVisibility(LiveData<Integer> filtersIconVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6, filtersToolTipTriangleVisibility. It sets bit 64, and the 0x300040 mask then updates
     * filtersToolTipTriangle, with 8 when the value is null.
     */
    private boolean onChangeViewModelFiltersToolTipTriangleVisibility(LiveData<Integer> filtersToolTipTriangleVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7, feesToolTipTriangleVisibility. It sets bit 128, and the 0x300080 mask then updates
     * feesToolTipTriangle, with 8 when the value is null.
     */
    private boolean onChangeViewModelFeesToolTipTriangleVisibility(LiveData<Integer> feesToolTipTriangleVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8, feesIcon. It sets bit 256, and the 0x300100 mask then passes the value to
     * ImageViewBindings.setAndroidImageSource on feesIcon.
     */
    private boolean onChangeViewModelFeesIcon(LiveData<Integer> feesIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9, viewVisibility. It sets bit 512, and the 0x300200 mask then sets rootLayout's
     * visibility, with 0 when the value is null.
     */
    private boolean onChangeViewModelViewVisibility(LiveData<Integer> viewVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 10, feesBackground. It sets bit 1024 (1 << 10), and the 0x300400 mask then sets
     * toggleFees' background from the unboxed value, with 0 when the value is null.
     */
    private boolean onChangeViewModelFeesBackground(MediatorLiveData<Integer> feesBackground, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 11, toolTipVisibility. It sets bit 2048, and the 0x300800 mask then sets
     * tooltipContainer's visibility, with 8 when the value is null.
     */
    private boolean onChangeViewModelToolTipVisibility(LiveData<Integer> toolTipVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 12, filtersVisible. It sets bit 4096, and the 0x301000 mask then sends the Boolean to
     * ViewBindings.setViewVisible for filters.
     */
    private boolean onChangeViewModelFiltersVisible(LiveData<Boolean> filtersVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 13, filtersButtonBackground. It sets bit 8192, and the 0x302000 mask then sets filters'
     * background from the unboxed value.
     */
    private boolean onChangeViewModelFiltersButtonBackground(MediatorLiveData<Integer> filtersButtonBackground, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 14, tooltipText. It sets bit 16384, and the 0x304000 mask then rewrites the tooltipText
     * view's text.
     */
    private boolean onChangeViewModelTooltipText(LiveData<CharSequence> tooltipText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Slot 15, feesFiltersToolTipTriangleVisibility. It sets bit 32768, and the 0x308000 mask then
     * updates feesFiltersToolTipTriangle, with 8 when the value is null.
     */
    private boolean onChangeViewModelFeesFiltersToolTipTriangleVisibility(LiveData<Integer> feesFiltersToolTipTriangleVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Slot 16, feesVisibility. It sets bit 65536, and the 0x310000 mask then applies one
     * visibility to both toggleFees and toggleFeesDivider, with 8 when the value is null.
     */
    private boolean onChangeViewModelFeesVisibility(LiveData<Integer> feesVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Slot 17, savedItemDividerVisible. It sets bit 131072, and the 0x320000 mask then passes the
     * Boolean to ViewBindings.setViewVisible for savedItemDivider.
     */
    private boolean onChangeViewModelSavedItemDividerVisible(LiveData<Boolean> savedItemDividerVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Slot 18, feesText. It sets bit 262144, and the 0x340000 mask then passes the unboxed
     * Integer, or 0 when it is null, to ViewBindings.setTextResId on feesLabel.
     */
    private boolean onChangeViewModelFeesText(LiveData<Integer> feesText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        return true;
    }

    /**
     * Slot 19, filterCountVisibility. It sets bit 524288 (1 << 19), and the 0x380000 mask then
     * sets activeCount's visibility, with 8 when the value is null.
     */
    private boolean onChangeViewModelFilterCountVisibility(LiveData<Integer> filterCountVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 524288;
        }
        return true;
    }

    /**
     * The owner is forwarded to the included layout so its LiveData observers start and stop with
     * the same lifecycle as this binding's observers.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.savedItemsLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * One pass applies all pending changes. It snapshots the bits, fetches each affected LiveData
     * from the view model, re-registers it in its slot and reads its current value. It then turns
     * nullable Integers into visibility ints and writes only the views whose mask matches.
     * Example: a feesText update alone leaves dirtyFlags at 0x40000. Only the 0x340000 branch
     * runs, and feesLabel alone is rewritten.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step means a LiveData change that arrives during this
        // pass sets a fresh bit for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        // That later call sets bit 20 again and triggers another pass.
        FlightResultsOverlayViewModel viewModel = this.mViewModel;
        Integer feesIconVisibilityValue;
        boolean feesIconVisibilityNull;
        Integer feeCountVisibilityValue;
        boolean feeCountVisibilityNull;
        String filterCountTextValue;
        String feeCountTextValue;
        Integer filtersIconVisibilityValue;
        boolean filtersIconVisibilityNull;
        Integer filtersToolTipTriangleVisibilityValue;
        boolean filtersToolTipTriangleVisibilityNull;
        Integer feesToolTipTriangleVisibilityValue;
        boolean feesToolTipTriangleVisibilityNull;
        Integer feesIconValue;
        Integer viewVisibilityValue;
        boolean viewVisibilityNull;
        int feesBackgroundValue;
        Integer toolTipVisibilityValue;
        boolean toolTipVisibilityNull;
        Boolean filtersVisibleValue;
        int filtersButtonBackgroundValue;
        CharSequence tooltipTextValue;
        Integer feesFiltersToolTipTriangleVisibilityValue;
        boolean feesFiltersToolTipTriangleVisibilityNull;
        Integer feesVisibilityValue;
        boolean feesVisibilityNull;
        Boolean savedItemDividerVisibleValue;
        int feesTextValue;
        Integer filterCountVisibilityValue;
        boolean filterCountVisibilityNull;
        Boolean savedItemsVisibleValue;
        View.OnClickListener savedItemsClickListener;
        View.OnClickListener feesClickListener;
        View.OnClickListener filtersClickListener;
        View.OnClickListener tooltipClickListener;
        // 0x3fffff covers bits 0 to 21. When none are set, the else branch sets every local to its
        // default, and the view writes below are skipped because their masks are zero too.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            // Bit 0 plus the view-model and invalidate bits. The same mask is recomputed later to
            // decide whether feesIcon's visibility is written.
            long feesIconVisibilityMask = dirtyFlags & 0x300001L;
            if (feesIconVisibilityMask != 0L) {
                LiveData<Integer> feesIconVisibility;
                // With no view model the slot is registered with null, which drops any earlier
                // observation. The value then counts as null.
                if (viewModel != null) {
                    feesIconVisibility = viewModel.getFeesIconVisibility();
                } else {
                    feesIconVisibility = null;
                }
                // Points observer slot 0 at the current LiveData, so that later changes on it
                // arrive in onFieldChange case 0 and set bit 1.
                updateLiveDataRegistration(0, feesIconVisibility);
                if (feesIconVisibility != null) {
                    feesIconVisibilityValue = feesIconVisibility.getValue();
                } else {
                    feesIconVisibilityValue = null;
                }
                // This flag chooses the fallback applied later. For this slot a null value
                // resolves to 0 rather than to a value from the LiveData.
                feesIconVisibilityNull = feesIconVisibilityValue == null;
                // record which branch of the null check was taken
                if (feesIconVisibilityMask != 0L) {
                    dirtyFlags |= feesIconVisibilityNull ? 8388608L : 4194304L;
                }
            } else {
                feesIconVisibilityValue = null;
                feesIconVisibilityNull = false;
            }
            // Click listeners are plain getters, not LiveData, so only a view model change or a
            // full invalidate refreshes them. With a null view model they become null, which
            // clears the listeners on the views.
            if ((dirtyFlags & 0x300000L) != 0L && viewModel != null) {
                savedItemsClickListener = viewModel.getSavedItemsClickListener();
                feesClickListener = viewModel.getFeesClickListener();
                filtersClickListener = viewModel.getFiltersClickListener();
                tooltipClickListener = viewModel.getTooltipClickListener();
            } else {
                savedItemsClickListener = null;
                feesClickListener = null;
                filtersClickListener = null;
                tooltipClickListener = null;
            }
            // The Boolean is kept boxed. ViewBindings.setViewVisible receives it as is, null
            // included.
            if ((dirtyFlags & 0x300002L) != 0L) {
                LiveData<Boolean> savedItemsVisible;
                if (viewModel != null) {
                    savedItemsVisible = viewModel.getSavedItemsVisible();
                } else {
                    savedItemsVisible = null;
                }
                updateLiveDataRegistration(1, savedItemsVisible);
                if (savedItemsVisible != null) {
                    savedItemsVisibleValue = savedItemsVisible.getValue();
                } else {
                    savedItemsVisibleValue = null;
                }
            } else {
                savedItemsVisibleValue = null;
            }
            // The same pattern as slot 0, for slot 2. A null value here later resolves to 8, not
            // 0.
            long feeCountVisibilityMask = dirtyFlags & 0x300004L;
            if (feeCountVisibilityMask != 0L) {
                LiveData<Integer> feeCountVisibility;
                if (viewModel != null) {
                    feeCountVisibility = viewModel.getFeeCountVisibility();
                } else {
                    feeCountVisibility = null;
                }
                updateLiveDataRegistration(2, feeCountVisibility);
                if (feeCountVisibility != null) {
                    feeCountVisibilityValue = feeCountVisibility.getValue();
                } else {
                    feeCountVisibilityValue = null;
                }
                feeCountVisibilityNull = feeCountVisibilityValue == null;
                if (feeCountVisibilityMask != 0L) {
                    dirtyFlags |= feeCountVisibilityNull ? 549755813888L : 274877906944L;
                }
            } else {
                feeCountVisibilityValue = null;
                feeCountVisibilityNull = false;
            }
            // Strings are passed to TextViewBindingAdapter.setText without any null fallback.
            if ((dirtyFlags & 0x300008L) != 0L) {
                LiveData<String> filterCountText;
                if (viewModel != null) {
                    filterCountText = viewModel.getFilterCountText();
                } else {
                    filterCountText = null;
                }
                updateLiveDataRegistration(3, filterCountText);
                if (filterCountText != null) {
                    filterCountTextValue = filterCountText.getValue();
                } else {
                    filterCountTextValue = null;
                }
            } else {
                filterCountTextValue = null;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                LiveData<String> feeCountText;
                if (viewModel != null) {
                    feeCountText = viewModel.getFeeCountText();
                } else {
                    feeCountText = null;
                }
                updateLiveDataRegistration(4, feeCountText);
                if (feeCountText != null) {
                    feeCountTextValue = feeCountText.getValue();
                } else {
                    feeCountTextValue = null;
                }
            } else {
                feeCountTextValue = null;
            }
            // Slot 5. As with slot 0, a null value later resolves to 0.
            long filtersIconVisibilityMask = dirtyFlags & 0x300020L;
            if (filtersIconVisibilityMask != 0L) {
                LiveData<Integer> filtersIconVisibility;
                if (viewModel != null) {
                    filtersIconVisibility = viewModel.getFiltersIconVisibility();
                } else {
                    filtersIconVisibility = null;
                }
                updateLiveDataRegistration(5, filtersIconVisibility);
                if (filtersIconVisibility != null) {
                    filtersIconVisibilityValue = filtersIconVisibility.getValue();
                } else {
                    filtersIconVisibilityValue = null;
                }
                filtersIconVisibilityNull = filtersIconVisibilityValue == null;
                if (filtersIconVisibilityMask != 0L) {
                    dirtyFlags |= filtersIconVisibilityNull ? 134217728L : 67108864L;
                }
            } else {
                filtersIconVisibilityValue = null;
                filtersIconVisibilityNull = false;
            }
            // Slot 6. A null value later resolves to 8.
            long filtersToolTipTriangleVisibilityMask = dirtyFlags & 0x300040L;
            if (filtersToolTipTriangleVisibilityMask != 0L) {
                LiveData<Integer> filtersToolTipTriangleVisibility;
                if (viewModel != null) {
                    filtersToolTipTriangleVisibility = viewModel.getFiltersToolTipTriangleVisibility();
                } else {
                    filtersToolTipTriangleVisibility = null;
                }
                updateLiveDataRegistration(6, filtersToolTipTriangleVisibility);
                if (filtersToolTipTriangleVisibility != null) {
                    filtersToolTipTriangleVisibilityValue = filtersToolTipTriangleVisibility.getValue();
                } else {
                    filtersToolTipTriangleVisibilityValue = null;
                }
                filtersToolTipTriangleVisibilityNull = filtersToolTipTriangleVisibilityValue == null;
                if (filtersToolTipTriangleVisibilityMask != 0L) {
                    dirtyFlags |= filtersToolTipTriangleVisibilityNull ? 8589934592L : 4294967296L;
                }
            } else {
                filtersToolTipTriangleVisibilityValue = null;
                filtersToolTipTriangleVisibilityNull = false;
            }
            // Slot 7. A null value later resolves to 8.
            long feesToolTipTriangleVisibilityMask = dirtyFlags & 0x300080L;
            if (feesToolTipTriangleVisibilityMask != 0L) {
                LiveData<Integer> feesToolTipTriangleVisibility;
                if (viewModel != null) {
                    feesToolTipTriangleVisibility = viewModel.getFeesToolTipTriangleVisibility();
                } else {
                    feesToolTipTriangleVisibility = null;
                }
                updateLiveDataRegistration(7, feesToolTipTriangleVisibility);
                if (feesToolTipTriangleVisibility != null) {
                    feesToolTipTriangleVisibilityValue = feesToolTipTriangleVisibility.getValue();
                } else {
                    feesToolTipTriangleVisibilityValue = null;
                }
                feesToolTipTriangleVisibilityNull = feesToolTipTriangleVisibilityValue == null;
                if (feesToolTipTriangleVisibilityMask != 0L) {
                    dirtyFlags |= feesToolTipTriangleVisibilityNull ? 34359738368L : 17179869184L;
                }
            } else {
                feesToolTipTriangleVisibilityValue = null;
                feesToolTipTriangleVisibilityNull = false;
            }
            // The raw Integer, possibly null, goes to ImageViewBindings.setAndroidImageSource
            // unchanged.
            if ((dirtyFlags & 0x300100L) != 0L) {
                LiveData<Integer> feesIcon;
                if (viewModel != null) {
                    feesIcon = viewModel.getFeesIcon();
                } else {
                    feesIcon = null;
                }
                updateLiveDataRegistration(8, feesIcon);
                if (feesIcon != null) {
                    feesIconValue = feesIcon.getValue();
                } else {
                    feesIconValue = null;
                }
            } else {
                feesIconValue = null;
            }
            // Slot 9 controls the root layout. A null value resolves to 0, so the bar keeps the
            // visibility value 0 rather than 8.
            long viewVisibilityMask = dirtyFlags & 0x300200L;
            if (viewVisibilityMask != 0L) {
                LiveData<Integer> viewVisibility;
                if (viewModel != null) {
                    viewVisibility = viewModel.getViewVisibility();
                } else {
                    viewVisibility = null;
                }
                updateLiveDataRegistration(9, viewVisibility);
                if (viewVisibility != null) {
                    viewVisibilityValue = viewVisibility.getValue();
                } else {
                    viewVisibilityValue = null;
                }
                viewVisibilityNull = viewVisibilityValue == null;
                if (viewVisibilityMask != 0L) {
                    dirtyFlags |= viewVisibilityNull ? 536870912L : 268435456L;
                }
            } else {
                viewVisibilityValue = null;
                viewVisibilityNull = false;
            }
            if ((dirtyFlags & 0x300400L) != 0L) {
                MediatorLiveData<Integer> feesBackground;
                if (viewModel != null) {
                    feesBackground = viewModel.getFeesBackground();
                } else {
                    feesBackground = null;
                }
                updateLiveDataRegistration(10, feesBackground);
                // safeUnbox turns a null Integer into 0. A missing LiveData or an unset value
                // therefore gives the background resource 0.
                feesBackgroundValue = ViewDataBinding.safeUnbox(feesBackground != null ? feesBackground.getValue() : null);
            } else {
                feesBackgroundValue = 0;
            }
            // Slot 11. A null value later resolves to 8.
            long toolTipVisibilityMask = dirtyFlags & 0x300800L;
            if (toolTipVisibilityMask != 0L) {
                LiveData<Integer> toolTipVisibility;
                if (viewModel != null) {
                    toolTipVisibility = viewModel.getToolTipVisibility();
                } else {
                    toolTipVisibility = null;
                }
                updateLiveDataRegistration(11, toolTipVisibility);
                if (toolTipVisibility != null) {
                    toolTipVisibilityValue = toolTipVisibility.getValue();
                } else {
                    toolTipVisibilityValue = null;
                }
                toolTipVisibilityNull = toolTipVisibilityValue == null;
                if (toolTipVisibilityMask != 0L) {
                    dirtyFlags |= toolTipVisibilityNull ? 137438953472L : 68719476736L;
                }
            } else {
                toolTipVisibilityValue = null;
                toolTipVisibilityNull = false;
            }
            if ((dirtyFlags & 0x301000L) != 0L) {
                LiveData<Boolean> filtersVisible;
                if (viewModel != null) {
                    filtersVisible = viewModel.getFiltersVisible();
                } else {
                    filtersVisible = null;
                }
                updateLiveDataRegistration(12, filtersVisible);
                if (filtersVisible != null) {
                    filtersVisibleValue = filtersVisible.getValue();
                } else {
                    filtersVisibleValue = null;
                }
            } else {
                filtersVisibleValue = null;
            }
            if ((dirtyFlags & 0x302000L) != 0L) {
                MediatorLiveData<Integer> filtersButtonBackground;
                if (viewModel != null) {
                    filtersButtonBackground = viewModel.getFiltersButtonBackground();
                } else {
                    filtersButtonBackground = null;
                }
                updateLiveDataRegistration(13, filtersButtonBackground);
                // The same unboxing as feesBackground: a null value gives 0 for the filters
                // background resource.
                filtersButtonBackgroundValue = ViewDataBinding.safeUnbox(filtersButtonBackground != null
                        ? filtersButtonBackground.getValue() : null);
            } else {
                filtersButtonBackgroundValue = 0;
            }
            if ((dirtyFlags & 0x304000L) != 0L) {
                LiveData<CharSequence> tooltipText;
                if (viewModel != null) {
                    tooltipText = viewModel.getTooltipText();
                } else {
                    tooltipText = null;
                }
                updateLiveDataRegistration(14, tooltipText);
                if (tooltipText != null) {
                    tooltipTextValue = tooltipText.getValue();
                } else {
                    tooltipTextValue = null;
                }
            } else {
                tooltipTextValue = null;
            }
            // Slot 15. A null value later resolves to 8.
            long feesFiltersToolTipTriangleVisibilityMask = dirtyFlags & 0x308000L;
            if (feesFiltersToolTipTriangleVisibilityMask != 0L) {
                LiveData<Integer> feesFiltersToolTipTriangleVisibility;
                if (viewModel != null) {
                    feesFiltersToolTipTriangleVisibility = viewModel.getFeesFiltersToolTipTriangleVisibility();
                } else {
                    feesFiltersToolTipTriangleVisibility = null;
                }
                updateLiveDataRegistration(15, feesFiltersToolTipTriangleVisibility);
                if (feesFiltersToolTipTriangleVisibility != null) {
                    feesFiltersToolTipTriangleVisibilityValue = feesFiltersToolTipTriangleVisibility.getValue();
                } else {
                    feesFiltersToolTipTriangleVisibilityValue = null;
                }
                feesFiltersToolTipTriangleVisibilityNull = feesFiltersToolTipTriangleVisibilityValue == null;
                if (feesFiltersToolTipTriangleVisibilityMask != 0L) {
                    dirtyFlags |= feesFiltersToolTipTriangleVisibilityNull ? 2199023255552L : 1099511627776L;
                }
            } else {
                feesFiltersToolTipTriangleVisibilityValue = null;
                feesFiltersToolTipTriangleVisibilityNull = false;
            }
            // Slot 16. A null value later resolves to 8, and the result goes to two views.
            long feesVisibilityMask = dirtyFlags & 0x310000L;
            if (feesVisibilityMask != 0L) {
                LiveData<Integer> feesVisibility;
                if (viewModel != null) {
                    feesVisibility = viewModel.getFeesVisibility();
                } else {
                    feesVisibility = null;
                }
                updateLiveDataRegistration(16, feesVisibility);
                if (feesVisibility != null) {
                    feesVisibilityValue = feesVisibility.getValue();
                } else {
                    feesVisibilityValue = null;
                }
                feesVisibilityNull = feesVisibilityValue == null;
                if (feesVisibilityMask != 0L) {
                    dirtyFlags |= feesVisibilityNull ? 2147483648L : 1073741824L;
                }
            } else {
                feesVisibilityValue = null;
                feesVisibilityNull = false;
            }
            if ((dirtyFlags & 0x320000L) != 0L) {
                LiveData<Boolean> savedItemDividerVisible;
                if (viewModel != null) {
                    // The getter for this slot is isSavedItemDividerVisible, not a get-prefixed
                    // name. It still returns LiveData<Boolean>.
                    savedItemDividerVisible = viewModel.isSavedItemDividerVisible();
                } else {
                    savedItemDividerVisible = null;
                }
                updateLiveDataRegistration(17, savedItemDividerVisible);
                if (savedItemDividerVisible != null) {
                    savedItemDividerVisibleValue = savedItemDividerVisible.getValue();
                } else {
                    savedItemDividerVisibleValue = null;
                }
            } else {
                savedItemDividerVisibleValue = null;
            }
            if ((dirtyFlags & 0x340000L) != 0L) {
                LiveData<Integer> feesText;
                if (viewModel != null) {
                    feesText = viewModel.getFeesText();
                } else {
                    feesText = null;
                }
                updateLiveDataRegistration(18, feesText);
                // Null unboxes to 0 before it reaches setTextResId.
                feesTextValue = ViewDataBinding.safeUnbox(feesText != null ? feesText.getValue() : null);
            } else {
                feesTextValue = 0;
            }
            // Slot 19. A null value later resolves to 8.
            long filterCountVisibilityMask = dirtyFlags & 0x380000L;
            if (filterCountVisibilityMask != 0L) {
                LiveData<Integer> filterCountVisibility;
                if (viewModel != null) {
                    filterCountVisibility = viewModel.getFilterCountVisibility();
                } else {
                    filterCountVisibility = null;
                }
                updateLiveDataRegistration(19, filterCountVisibility);
                if (filterCountVisibility != null) {
                    filterCountVisibilityValue = filterCountVisibility.getValue();
                } else {
                    filterCountVisibilityValue = null;
                }
                filterCountVisibilityNull = filterCountVisibilityValue == null;
                if (filterCountVisibilityMask != 0L) {
                    dirtyFlags |= filterCountVisibilityNull ? 33554432L : 16777216L;
                }
            } else {
                filterCountVisibilityValue = null;
                filterCountVisibilityNull = false;
            }
        } else {
            // Defaults for a pass with no relevant bits. None of them are applied, because every
            // write below is guarded by a mask that is zero here.
            savedItemsClickListener = null;
            filtersClickListener = null;
            filterCountVisibilityValue = null;
            feesIconVisibilityValue = null;
            feeCountVisibilityValue = null;
            filterCountTextValue = null;
            feeCountTextValue = null;
            filtersIconVisibilityValue = null;
            feesIconValue = null;
            feesToolTipTriangleVisibilityValue = null;
            filtersToolTipTriangleVisibilityValue = null;
            viewVisibilityValue = null;
            toolTipVisibilityValue = null;
            feesFiltersToolTipTriangleVisibilityValue = null;
            feesVisibilityValue = null;
            tooltipClickListener = null;
            feesClickListener = null;
            filtersVisibleValue = null;
            tooltipTextValue = null;
            savedItemsVisibleValue = null;
            savedItemDividerVisibleValue = null;
            feesTextValue = 0;
            feesIconVisibilityNull = false;
            feeCountVisibilityNull = false;
            filtersIconVisibilityNull = false;
            feesBackgroundValue = 0;
            filtersButtonBackgroundValue = 0;
            filterCountVisibilityNull = false;
            feesToolTipTriangleVisibilityNull = false;
            filtersToolTipTriangleVisibilityNull = false;
            viewVisibilityNull = false;
            toolTipVisibilityNull = false;
            feesFiltersToolTipTriangleVisibilityNull = false;
            feesVisibilityNull = false;
        }
        // From here on, each slot's visibility int is resolved. The value is used only when the
        // same mask is non-zero. Otherwise it is a placeholder 0 that never reaches a view.
        long feesIconVisibilityDirty = dirtyFlags & 0x300001L;
        // feesIcon: a null value gives 0. For example, value 8 gives 8, and null gives 0.
        int resolvedFeesIconVisibility = feesIconVisibilityDirty != 0L && !feesIconVisibilityNull
                ? feesIconVisibilityValue.intValue() : 0;
        long filterCountVisibilityDirty = dirtyFlags & 0x380000L;
        // activeCount: a null value gives 8. For example, value 0 gives 0, and null gives 8.
        int resolvedFilterCountVisibility = filterCountVisibilityDirty != 0L
                ? filterCountVisibilityNull ? 8 : filterCountVisibilityValue.intValue() : 0;
        long filtersIconVisibilityDirty = dirtyFlags & 0x300020L;
        int resolvedFiltersIconVisibility;
        if (filtersIconVisibilityDirty != 0L && !filtersIconVisibilityNull) {
            // Auto-unboxing is reached only when the value is non-null, because the branch first
            // checks filtersIconVisibilityNull.
            resolvedFiltersIconVisibility = filtersIconVisibilityValue;
        } else {
            resolvedFiltersIconVisibility = 0;
        }
        long viewVisibilityDirty = dirtyFlags & 0x300200L;
        // rootLayout: a null value gives 0, unlike the slots that fall back to 8.
        int resolvedViewVisibility = viewVisibilityDirty != 0L
                ? viewVisibilityNull ? 0 : viewVisibilityValue.intValue() : 0;
        long feesVisibilityDirty = dirtyFlags & 0x310000L;
        // Shared by toggleFees and toggleFeesDivider. A null value gives 8.
        int resolvedFeesVisibility = feesVisibilityDirty != 0L
                ? feesVisibilityNull ? 8 : feesVisibilityValue.intValue() : 0;
        long filtersToolTipTriangleVisibilityDirty = dirtyFlags & 0x300040L;
        int resolvedFiltersToolTipTriangleVisibility;
        if (filtersToolTipTriangleVisibilityDirty != 0L) {
            // filtersToolTipTriangle: a null value gives 8.
            resolvedFiltersToolTipTriangleVisibility = filtersToolTipTriangleVisibilityNull ? 8
                    : filtersToolTipTriangleVisibilityValue.intValue();
        } else {
            resolvedFiltersToolTipTriangleVisibility = 0;
        }
        long feesToolTipTriangleVisibilityDirty = dirtyFlags & 0x300080L;
        int resolvedFeesToolTipTriangleVisibility;
        if (feesToolTipTriangleVisibilityDirty != 0L) {
            resolvedFeesToolTipTriangleVisibility = feesToolTipTriangleVisibilityNull ? 8
                    : feesToolTipTriangleVisibilityValue.intValue();
        } else {
            resolvedFeesToolTipTriangleVisibility = 0;
        }
        long toolTipVisibilityDirty = dirtyFlags & 0x300800L;
        // tooltipContainer: a null value gives 8.
        int resolvedToolTipVisibility = toolTipVisibilityDirty != 0L
                ? toolTipVisibilityNull ? 8 : toolTipVisibilityValue.intValue() : 0;
        long feeCountVisibilityDirty = dirtyFlags & 0x300004L;
        int resolvedFeeCountVisibility = feeCountVisibilityDirty != 0L
                ? feeCountVisibilityNull ? 8 : feeCountVisibilityValue.intValue() : 0;
        long feesFiltersToolTipTriangleVisibilityDirty = dirtyFlags & 0x308000L;
        int resolvedFeesFiltersToolTipTriangleVisibility;
        if (feesFiltersToolTipTriangleVisibilityDirty != 0L) {
            resolvedFeesFiltersToolTipTriangleVisibility = feesFiltersToolTipTriangleVisibilityNull ? 8
                    : feesFiltersToolTipTriangleVisibilityValue.intValue();
        } else {
            resolvedFeesFiltersToolTipTriangleVisibility = 0;
        }
        // From here on, views are written in a fixed order. Each write runs only when its slot
        // bit, bit 20 or bit 21 is in the snapshot.
        if ((dirtyFlags & 0x300008L) != 0L) {
            TextViewBindingAdapter.setText(this.activeCount, filterCountTextValue);
        }
        if (filterCountVisibilityDirty != 0L) {
            this.activeCount.setVisibility(resolvedFilterCountVisibility);
        }
        if ((dirtyFlags & 0x300010L) != 0L) {
            TextViewBindingAdapter.setText(this.feesCount, feeCountTextValue);
        }
        if (feeCountVisibilityDirty != 0L) {
            this.feesCount.setVisibility(resolvedFeeCountVisibility);
        }
        if (feesFiltersToolTipTriangleVisibilityDirty != 0L) {
            this.feesFiltersToolTipTriangle.setVisibility(resolvedFeesFiltersToolTipTriangleVisibility);
        }
        // The Integer is passed through as is, including null.
        if ((0x300100L & dirtyFlags) != 0L) {
            ImageViewBindings.setAndroidImageSource(this.feesIcon, feesIconValue);
        }
        if (feesIconVisibilityDirty != 0L) {
            this.feesIcon.setVisibility(resolvedFeesIconVisibility);
        }
        // 0x340000 is bit 18 plus the view-model and invalidate bits. With a null value the
        // resource id passed is 0.
        if ((0x340000L & dirtyFlags) != 0L) {
            ViewBindings.setTextResId(this.feesLabel, feesTextValue);
        }
        if (feesToolTipTriangleVisibilityDirty != 0L) {
            this.feesToolTipTriangle.setVisibility(resolvedFeesToolTipTriangleVisibility);
        }
        // All listener wiring, and the hand-off of the view model to the included layout, happen
        // together, only when the view model changes or a full invalidate runs.
        if ((dirtyFlags & 0x300000L) != 0L) {
            this.filters.setOnClickListener(filtersClickListener);
            // The same saved-items listener is set on both the included layout's root and
            // savedItem, so a tap on either one reaches the same handler.
            this.savedItemsLayout.getRoot().setOnClickListener(savedItemsClickListener);
            // The included binding gets the same view model and schedules its own rebind. That
            // rebind runs in the executeBindingsOn call at the end.
            this.savedItemsLayout.setViewModel(viewModel);
            this.tooltipContainer.setOnClickListener(tooltipClickListener);
            this.savedItem.setOnClickListener(savedItemsClickListener);
            this.toggleFees.setOnClickListener(feesClickListener);
        }
        // Background and visibility of filters come from separate slots, 13 and 12, so each can
        // change without rewriting the other.
        if ((0x302000L & dirtyFlags) != 0L) {
            ViewBindings.setBackgroundResource(this.filters, filtersButtonBackgroundValue);
        }
        if ((0x301000L & dirtyFlags) != 0L) {
            ViewBindings.setViewVisible(this.filters, filtersVisibleValue);
        }
        if (filtersToolTipTriangleVisibilityDirty != 0L) {
            this.filtersToolTipTriangle.setVisibility(resolvedFiltersToolTipTriangleVisibility);
        }
        if (filtersIconVisibilityDirty != 0L) {
            this.icon.setVisibility(resolvedFiltersIconVisibility);
        }
        // Hides or shows the whole bar. The child views keep their own visibility values.
        if (viewVisibilityDirty != 0L) {
            this.rootLayout.setVisibility(resolvedViewVisibility);
        }
        if (toolTipVisibilityDirty != 0L) {
            this.tooltipContainer.setVisibility(resolvedToolTipVisibility);
        }
        if ((0x304000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tooltipText, tooltipTextValue);
        }
        if ((dirtyFlags & 0x300002L) != 0L) {
            ViewBindings.setViewVisible(this.savedItem, savedItemsVisibleValue);
        }
        if ((0x320000L & dirtyFlags) != 0L) {
            ViewBindings.setViewVisible(this.savedItemDivider, savedItemDividerVisibleValue);
        }
        // One resolved value drives both the fee toggle and its divider, so the two are always
        // shown or hidden together.
        if (feesVisibilityDirty != 0L) {
            this.toggleFees.setVisibility(resolvedFeesVisibility);
            this.toggleFeesDivider.setVisibility(resolvedFeesVisibility);
        }
        if ((dirtyFlags & 0x300400L) != 0L) {
            ViewBindings.setBackgroundResource(this.toggleFees, feesBackgroundValue);
        }
        // Runs unconditionally, so the included layout flushes its pending bindings in the same
        // pass. It is called last, after setViewModel above has possibly changed the child's view
        // model.
        ViewDataBinding.executeBindingsOn(this.savedItemsLayout);
    }

    static {
        // The table holds 18 slots to match mapBindings in the entry constructor.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        includes = includedLayouts;
        // The included layout is placed under the view at slot 10. Its binding object goes to slot
        // 16, which the private constructor reads as savedItemsLayout.
        includedLayouts.setIncludes(10, new String[]{"streamingsearch_results_phoenix_savedlayout_savedview"}, new int[]{16}, new int[]{R.layout.streamingsearch_results_phoenix_savedlayout_savedview});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // buttonsBarrier is looked up by id into slot 17, the Barrier passed to the superclass
        // constructor.
        sparseIntArray.put(R.id.buttonsBarrier, 17);
    }
}
