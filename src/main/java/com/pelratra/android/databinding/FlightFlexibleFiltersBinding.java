/*
 * Binds a filter panel to a FlexibleOptionsFilterViewModel; the panel holds three included
 * option-item bindings, a header line, a reset button and a title. Each LiveData the view model
 * exposes is observed in its own slot. A change reaches onFieldChange, which routes it by slot to
 * an onChange method that sets one bit in mDirtyFlags. executeBindings then takes and clears those
 * bits, re-reads only the values whose masks match, passes the three filter models to the included
 * bindings and finally runs those bindings. setViewModel and invalidateAll set the two bits that
 * every mask contains, so either one forces a full re-read.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlexibleOptionsFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlightFilterViewModel;

public class FlightFlexibleFiltersBinding extends FlightsExposedFlexibleOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root layout; its visibility and bottom padding come from the view model.
     */
    private final ConstraintLayout boundView0;
    /**
     * Pending-change bits: 0x1 option model, 0x2 changes item, 0x4 refund item, 0x8 option item,
     * 0x10 refund model, 0x20 visibility, 0x40 clear visibility, 0x80 changes model, 0x100 header
     * flag, 0x200 new view model, 0x400 full invalidation. It starts with all bits set, but the
     * constructor's invalidateAll replaces that with 0x400. Every read and write holds this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven view slots in total; slot 0, the root, includes the same option-item layout three
        // times, at slots 3, 4 and 5, and these become the three contained bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"streamingsearch_flights_filters_exposed_flexible_option_item", "streamingsearch_flights_filters_exposed_flexible_option_item", "streamingsearch_flights_filters_exposed_flexible_option_item"}, new int[]{3, 4, 5}, new int[]{R.layout.streamingsearch_flights_filters_exposed_flexible_option_item, R.layout.streamingsearch_flights_filters_exposed_flexible_option_item, R.layout.streamingsearch_flights_filters_exposed_flexible_option_item});
        sViewsWithIds = new SparseIntArray();
        // The title view has an id but no binding expression, so it is only located and stored in
        // slot 6.
        sViewsWithIds.put(com.facebook.stetho.R.id.title, 6);
    }

    public FlightFlexibleFiltersBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-element array from the view tree using the include and id
        // tables above, and the private constructor picks views out of that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Handles reports from the included changes item binding, slot 1; only field id 0 marks bit
     * 0x2. That bit is in none of executeBindings' masks: it only keeps the binding pending until
     * the next pass, which runs the included bindings anyway.
     */
    private boolean onChangeFlexibleChangesOption(FlightFilterFlexibleOptionItemBinding flexibleChangesOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the option item binding in slot 3, marking bit 0x8.
     */
    private boolean onChangeFlexibleOptionOption(FlightFilterFlexibleOptionItemBinding flexibleOptionOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the refund item binding in slot 2, marking bit 0x4.
     */
    private boolean onChangeFlexibleRefundOption(FlightFilterFlexibleOptionItemBinding flexibleRefundOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6: bit 0x40 makes the next pass re-read the clear-visibility LiveData and update only
     * the reset button's visibility.
     */
    private boolean onChangeViewModelClearVisibility(LiveData<Integer> viewModelClearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7: bit 0x80 makes the next pass hand the current changes filter model to the changes
     * item binding.
     */
    private boolean onChangeViewModelFlexibleChangesFilterModel(LiveData<FlightFilterViewModel> viewModelFlexibleChangesFilterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0: bit 0x1 makes the next pass re-read the option filter model for the option item
     * binding.
     */
    private boolean onChangeViewModelFlexibleOptionFilterModel(LiveData<FlightFilterViewModel> viewModelFlexibleOptionFilterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4: bit 0x10 makes the next pass re-read the refund filter model for the refund item
     * binding.
     */
    private boolean onChangeViewModelFlexibleRefundFilterModel(LiveData<FlightFilterViewModel> viewModelFlexibleRefundFilterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8: bit 0x100 makes the next pass re-read the header-line visibility flag.
     */
    private boolean onChangeViewModelHeaderVisible(MutableLiveData<Boolean> viewModelHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5: root visibility. For example, a new value posted here sets mDirtyFlags to 0x20,
     * which passes the 0x7f1 and 0x620 checks but no other mask, so the next pass only calls
     * setVisibility on the root.
     */
    private boolean onChangeViewModelVisibility(LiveData<Integer> viewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means that a change reported during
            // the rest of this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int resetVisibleViewVisibilityUi = 0;
        int viewUiVisibilityUnknown = 0;
        int flexibleOptionsHeaderVisibilityUi = 0;
        FlexibleOptionsFilterViewModel viewModel = this.mViewModel;
        int viewPadding = 0;
        FlightFilterViewModel viewModelFlexibleOptionFilterModel = null;
        android.view.View.OnClickListener viewModelOnClearClickListener = null;
        FlightFilterViewModel viewModelFlexibleChangesFilterModel = null;
        FlightFilterViewModel viewModelFlexibleRefundFilterModel = null;
        Integer viewModelVisibilityGet = null;
        int viewModelVisibilityIntUnbox = 0;
        boolean viewModelVisibilityNull = false;
        int viewModelClearVisibilityNull1024 = 0;
        Integer viewModelClearVisibilityGet = null;

        boolean viewModelClearVisibilityNull2048 = false;
        int isFlexibleChangeUiVisible = 0;
        LiveData<FlightFilterViewModel> viewModelFlexibleOptionFilterModel1 = null;
        LiveData<FlightFilterViewModel> viewModelFlexibleRefundFilterModel1 = null;
        LiveData<Integer> viewModelVisibility = null;
        LiveData<Integer> viewModelClearVisibility = null;
        LiveData<FlightFilterViewModel> viewModelFlexibleChangesFilterModel1 = null;
        MutableLiveData<Boolean> viewModelHeaderVisible = null;
        Boolean viewModelHeaderVisibleGet = null;
        // 0x7f1 is every LiveData bit plus 0x200 and 0x400. It leaves out 0x2, 0x4 and 0x8 because
        // changes inside the included bindings need no value read here.
        if ((dirtyFlags & 0x7f1L) != 0L) {
            // Each group below re-reads one value when its own bit, the new-view-model bit 0x200
            // or the full-invalidation bit 0x400 is set; 0x601, for example, is 0x1 plus those
            // two.
            if ((dirtyFlags & 0x601L) != 0L) {
                if (viewModel != null) {
                    viewModelFlexibleOptionFilterModel1 = viewModel.getFlexibleOptionFilterModel();
                }
                // Registering in slot 0 ties this LiveData to case 0 of onFieldChange; a new view
                // model brings new LiveData objects, so registration is redone every time this
                // group runs.
                updateLiveDataRegistration(0, viewModelFlexibleOptionFilterModel1);
                if (viewModelFlexibleOptionFilterModel1 != null) {
                    viewModelFlexibleOptionFilterModel = viewModelFlexibleOptionFilterModel1.getValue();
                }
            }
            // Padding and the clear listener come from plain getters with no LiveData, so they are
            // refreshed only for a new view model or a full invalidation.
            if ((dirtyFlags & 0x600L) != 0L) {
                if (viewModel != null) {
                    viewPadding = viewModel.getPaddingBottom();
                    viewModelOnClearClickListener = viewModel.getOnClearClickListener();
                }
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                if (viewModel != null) {
                    viewModelFlexibleRefundFilterModel1 = viewModel.getFlexibleRefundFilterModel();
                }
                updateLiveDataRegistration(4, viewModelFlexibleRefundFilterModel1);
                if (viewModelFlexibleRefundFilterModel1 != null) {
                    viewModelFlexibleRefundFilterModel = viewModelFlexibleRefundFilterModel1.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                if (viewModel != null) {
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateLiveDataRegistration(5, viewModelVisibility);
                if (viewModelVisibility != null) {
                    viewModelVisibilityGet = viewModelVisibility.getValue();
                }
                viewModelVisibilityNull = (viewModelVisibilityGet == null);
                if ((dirtyFlags & 0x620L) != 0L) {
                    if (viewModelVisibilityNull) {
                        dirtyFlags |= 0x4000;
                    } else {
                        dirtyFlags |= 0x2000;
                    }
                }
                // A missing visibility value hides the whole section
                if (viewModelVisibilityNull) {
                    // 8 is View.GONE, so the hidden section also gives up its layout space.
                    viewUiVisibilityUnknown = 8;
                } else {
                    // Unboxing happens only after the null check, so a LiveData with no value
                    // cannot cause an exception here.
                    viewModelVisibilityIntUnbox = viewModelVisibilityGet;
                    viewUiVisibilityUnknown = viewModelVisibilityIntUnbox;
                }
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                if (viewModel != null) {
                    viewModelClearVisibility = viewModel.getClearVisibility();
                }
                updateLiveDataRegistration(6, viewModelClearVisibility);
                if (viewModelClearVisibility != null) {
                    viewModelClearVisibilityGet = viewModelClearVisibility.getValue();
                }
                viewModelClearVisibilityNull2048 = (viewModelClearVisibilityGet == null);
                if ((dirtyFlags & 0x640L) != 0L) {
                    if (viewModelClearVisibilityNull2048) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }
                // A missing clear visibility value makes the reset button invisible
                if (viewModelClearVisibilityNull2048) {
                    // 4 is View.INVISIBLE, so the button keeps its space while hidden.
                    isFlexibleChangeUiVisible = 4;
                } else {
                    viewModelClearVisibilityNull1024 = viewModelClearVisibilityGet;
                    isFlexibleChangeUiVisible = viewModelClearVisibilityNull1024;
                }
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                if (viewModel != null) {
                    viewModelFlexibleChangesFilterModel1 = viewModel.getFlexibleChangesFilterModel();
                }
                updateLiveDataRegistration(7, viewModelFlexibleChangesFilterModel1);
                if (viewModelFlexibleChangesFilterModel1 != null) {
                    viewModelFlexibleChangesFilterModel = viewModelFlexibleChangesFilterModel1.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                if (viewModel != null) {
                    viewModelHeaderVisible = viewModel.getHeaderVisible();
                }
                updateLiveDataRegistration(8, viewModelHeaderVisible);
                if (viewModelHeaderVisible != null) {
                    viewModelHeaderVisibleGet = viewModelHeaderVisible.getValue();
                }
            }
        }
        // These copies use the same mask that guards the matching setter below, so a value reaches
        // a view only in passes that recomputed it.
        if ((dirtyFlags & 0x640L) != 0L) {
            resetVisibleViewVisibilityUi = isFlexibleChangeUiVisible;
        }
        if ((dirtyFlags & 0x620) != 0L) {
            flexibleOptionsHeaderVisibilityUi = viewUiVisibilityUnknown;
        }
        if ((dirtyFlags & 0x680) != 0L) {
            // The included binding receives whatever the LiveData currently holds, including null
            // when it has no value or there is no view model.
            this.flexibleChangesOption.setViewModel(viewModelFlexibleChangesFilterModel);
        }
        if ((dirtyFlags & 0x601) != 0L) {
            this.flexibleOptionOption.setViewModel(viewModelFlexibleOptionFilterModel);
        }
        if ((dirtyFlags & 0x610) != 0L) {
            this.flexibleRefundOption.setViewModel(viewModelFlexibleRefundFilterModel);
        }
        if ((dirtyFlags & 0x700) != 0L) {
            ViewBindings.setViewVisible(this.headerLine, viewModelHeaderVisibleGet);
        }
        if ((dirtyFlags & 0x620) != 0L) {
            this.boundView0.setVisibility(flexibleOptionsHeaderVisibilityUi);
        }
        if ((dirtyFlags & 0x600) != 0L) {
            // Only the bottom-padding argument is supplied; the other arguments are null.
            ViewBindings.setPadding(this.boundView0, null, null, null, viewPadding, null, null);
            this.reset.setOnClickListener(viewModelOnClearClickListener);
        }
        if ((dirtyFlags & 0x640) != 0L) {
            this.reset.setVisibility(resetVisibleViewVisibilityUi);
        }
        // The included bindings run on every pass whatever bits were set, which is how changes
        // reported through bits 0x2, 0x4 and 0x8 get applied.
        executeBindingsOn(this.flexibleOptionOption);
        executeBindingsOn(this.flexibleChangesOption);
        executeBindingsOn(this.flexibleRefundOption);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or any included binding still has work to do.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.flexibleOptionOption.hasPendingBindings() || this.flexibleChangesOption.hasPendingBindings() || this.flexibleRefundOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing loses nothing: 0x400 is in every mask executeBindings
            // tests, so the pass re-reads every value and re-registers every LiveData.
            this.mDirtyFlags = 1024L;
        }

        // The included bindings are invalidated too, because their own values are not rebuilt from
        // this binding's bits.
        this.flexibleOptionOption.invalidateAll();
        this.flexibleChangesOption.invalidateAll();
        this.flexibleRefundOption.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is a slot number: a LiveData registered through updateLiveDataRegistration
        // (0 and 4 to 8) or an included binding (1 to 3). These cases must stay in step with those
        // numbers, or the casts fail.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelFlexibleOptionFilterModel((LiveData<FlightFilterViewModel>)object, fieldId);
            case 1:
                return this.onChangeFlexibleChangesOption((FlightFilterFlexibleOptionItemBinding)object, fieldId);
            case 2:
                return this.onChangeFlexibleRefundOption((FlightFilterFlexibleOptionItemBinding)object, fieldId);
            case 3:
                return this.onChangeFlexibleOptionOption((FlightFilterFlexibleOptionItemBinding)object, fieldId);
            case 4:
                return this.onChangeViewModelFlexibleRefundFilterModel((LiveData<FlightFilterViewModel>)object, fieldId);
            case 5:
                return this.onChangeViewModelVisibility((LiveData<Integer>)object, fieldId);
            case 6:
                return this.onChangeViewModelClearVisibility((LiveData<Integer>)object, fieldId);
            case 7:
                return this.onChangeViewModelFlexibleChangesFilterModel((LiveData<FlightFilterViewModel>)object, fieldId);
            case 8:
                return this.onChangeViewModelHeaderVisible((MutableLiveData<Boolean>)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to each included binding so that their LiveData observers follow the same
        // lifecycle.
        this.flexibleOptionOption.setLifecycleOwner(lifecycleOwner);
        this.flexibleChangesOption.setLifecycleOwner(lifecycleOwner);
        this.flexibleRefundOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 86 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (86 == variableId) {
            this.setViewModel((FlexibleOptionsFilterViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FlexibleOptionsFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 makes the next pass re-read every view-model value and re-register all six
            // LiveData slots.
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    private FlightFlexibleFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the number of observable slots; the views in slots 1 to 6 go to the superclass,
        // which exposes them as fields such as headerLine, reset and the three option items.
        super(bindingComponent, root, 9, (FlightFilterFlexibleOptionItemBinding) bindings[4], (FlightFilterFlexibleOptionItemBinding) bindings[3], (FlightFilterFlexibleOptionItemBinding) bindings[5], (LinearLayout) bindings[1], (Button) bindings[2], (FitTextView) bindings[6]);
        // Clears the tags mapBindings matched on; the root's tag is set separately by setRootTag.
        this.headerLine.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.reset.setTag(null);
        // Registers the three includes as contained bindings of this one.
        this.setContainedBinding(this.flexibleChangesOption);
        this.setContainedBinding(this.flexibleOptionOption);
        this.setContainedBinding(this.flexibleRefundOption);
        this.setRootTag(root);
        // Forces the first full bind, so values show without waiting for a change.
        this.invalidateAll();
    }
}
