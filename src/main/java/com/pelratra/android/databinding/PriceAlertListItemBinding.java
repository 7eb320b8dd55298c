/*
 * Binds one saved-hotel price-alert list row to a SavedHotelItem model. The model's LiveData
 * values fill the row's texts, visibilities, color, drawable, image, translation and switch state.
 * Taps on the row, on the trip shortcut and on the alert switch go back to the model. The parts
 * share one 64-bit dirty mask. setModel, invalidateAll and the LiveData change callbacks
 * (onFieldChange) set bits in it under a lock, and executeBindings takes and clears the mask, then
 * reads and applies only the values whose bits are set. An included delete-search binding gets the
 * same model, lifecycle owner and invalidation, and its bindings run at the end of each pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel;
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedHotelItem;

/**
 * The class is the callback target for both clicks and checked changes. The three listener objects
 * built in the constructor carry source ids 1, 2 and 3 and call back into the _internalCallback
 * methods at the end, which branch on that id.
 */
public class PriceAlertListItemBinding extends ListItemSavedHotelBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {
    // views
    private final FrameLayout mboundView0;
    /**
     * View in binding slot 2 that only receives the foreground click listener (callback 1); no
     * data is bound to it.
     */
    private final View mboundView2;

    /**
     * Describes the single include: slot 0, the root, holds the pricealert_listitem_deletesearch
     * layout, whose binding lands in slot 15 of the 18-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag. Their slot numbers (14, 16, 17) are
     * the indices the constructor reads for the stars container and the two dividers.
     */
    private static final SparseIntArray sViewsWithIds;
    // callbacks
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    /**
     * Kept as fields so the full-rebind step in executeBindings attaches the same instances built
     * once in the constructor; ids 1 and 2 pick the branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    static {
        // The slot count of 18 must match the count passed to mapBindings and to the superclass
        // constructor: slots 0 to 13 are tagged views, 14, 16 and 17 are id-only views, and 15 is
        // the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[]{"pricealert_listitem_deletesearch"},
                new int[]{15},
                new int[]{R.layout.pricealert_listitem_deletesearch});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.starsContainer, 14);
        sViewsWithIds.put(R.id.topDivider, 16);
        sViewsWithIds.put(R.id.bottomDivider, 17);
    }

    /**
     * Binding of the included delete-search layout; this class forwards invalidation, the
     * lifecycle owner, the model and execution to it.
     */
    private final PriceAlertListItemDeleteSearchBinding mboundView15;
    /**
     * Bits 0 to 17 (0x1 to 0x20000) each stand for one observed LiveData slot, numbered like
     * onFieldChange's localFieldId. Bit 18 (0x40000) marks a new model and bit 19 (0x80000) a full
     * rebind. The start value -1 sets every bit, but invalidateAll in the constructor overwrites
     * it with 0x80000 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public PriceAlertListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns, by slot, the 18 views and the
        // include binding; the private constructor then casts them and hands them out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PriceAlertListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, and each index
        // follows the slot layout from sIncludes and sViewsWithIds. Changing the layout's tags or
        // ids means changing these indices.
        super(bindingComponent, root, 18
                , ((SwitchCompat) (bindings[13]))
                , ((View) (bindings[17]))
                , ((FitTextView) (bindings[8]))
                , ((FitTextView) (bindings[10]))
                , ((ConstraintLayout) (bindings[1]))
                , ((TextView) (bindings[5]))
                , ((FitTextView) (bindings[11]))
                , ((TextView) (bindings[4]))
                , ((TextView) (bindings[6]))
                , ((TextView) (bindings[7]))
                , ((FitTextView) (bindings[9]))
                , ((View) (bindings[14]))
                , ((ImageView) (bindings[3]))
                , ((View) (bindings[16]))
                , ((Button) (bindings[12]))
        );
        // Clears the tags on the bound views once mapBindings has used them to locate the views.
        this.alertsSwitch.setTag(null);
        this.checkinDate.setTag(null);
        this.checkoutDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.location.setTag(null);
        this.name.setTag(null);
        this.mboundView15 = (PriceAlertListItemDeleteSearchBinding) bindings[15];
        // Registering the include as contained links it to this binding, so its rebind requests go
        // through this one.
        setContainedBinding(this.mboundView15);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.roomsGuests.setTag(null);
        this.thumbnail.setTag(null);
        this.viewTrip.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from the row's
        // view.
        setRootTag(root);
        // listeners
        mCallback3 = new CompoundButtonCheckedListener(this, 3);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback1 = new ViewClickListener(this, 1);
        // Schedules the first full pass. Until a model is set, that pass applies null texts, an
        // unchecked switch and a color of 0, and it attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 0x80000 alone is enough: every read and apply mask
        // in executeBindings includes it.
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        // The include is invalidated separately because its pending work is kept in its own flags,
        // not in this mask.
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use; any set bit, including 0x80000 from
            // invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so callers see the row as unsettled until both
        // bindings have run.
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is handled. Any other id returns false and leaves the binding
        // unchanged, so the caller can see the variable was not set.
        boolean variableSet = true;
        // 38 is the binding variable id of model
        if (38 == variableId) {
            setModel((SavedHotelItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SavedHotelItem Model) {
        // The field is written outside the lock and only the flag inside. executeBindings copies
        // mModel into a local once per pass, so each pass works against a single model.
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x40000 is part of every read mask. A new model therefore re-reads all 18
            // LiveData values, re-registers their observers on the new model and reapplies the
            // translation and the include's model.
            mDirtyFlags |= 0x40000L;
        }
        // Tells any listeners of this binding that property 38 changed, then schedules the pass
        // that applies it.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData observers registered during binding only follow updates once a lifecycle owner
        // is set.
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the include's observers on the same owner as this row's.
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Called with the slot number that executeBindings gave to updateLiveDataRegistration. The
        // cast in each case depends on the slot numbers there staying in step with this switch.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeModelCheckinDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 1:
                return onChangeModelPriceChangeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) variable, fieldId);
            case 2:
                return onChangeModelPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 3:
                return onChangeModelAlertSwitchVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, fieldId);
            case 4:
                return onChangeModelLocationText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 5:
                return onChangeModelCheckoutDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 6:
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, fieldId);
            case 7:
                return onChangeModelPriceChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 8:
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 9:
                return onChangeModelThumbnailUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 10:
                return onChangeModelPriceTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, fieldId);
            case 11:
                return onChangeModelAlertCheckState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, fieldId);
            case 12:
                return onChangeModelPriceChangeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) variable, fieldId);
            case 13:
                return onChangeModelTripShortcutTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, fieldId);
            case 14:
                return onChangeModelRoomsGuestsText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 15:
                return onChangeModelPriceChangeVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, fieldId);
            case 16:
                return onChangeModelTripShortcutText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 17:
                return onChangeModelHotelNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 sets bit 0x1. Only fieldId 0 marks the binding dirty, and true reports that it did.
     * In the next pass only blocks whose mask contains 0x1 run, here the check-in date read and
     * apply (mask 0xc0001).
     */
    private boolean onChangeModelCheckinDateText(MutableLiveData<String> ModelCheckinDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which reruns only the read and the setTextColor call for the price-change
     * color (mask 0xc0002).
     */
    private boolean onChangeModelPriceChangeTextColor(MutableLiveData<Integer> ModelPriceChangeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4, which refreshes only the price text (mask 0xc0004).
     */
    private boolean onChangeModelPriceText(MutableLiveData<String> ModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8, which reapplies only the alert switch visibility (mask 0xc0008).
     */
    private boolean onChangeModelAlertSwitchVisibility(MutableLiveData<Boolean> ModelAlertSwitchVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 sets 0x10, which rewrites only the location text.
     */
    private boolean onChangeModelLocationText(MutableLiveData<String> ModelLocationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20, which rewrites only the checkout date text.
     */
    private boolean onChangeModelCheckoutDateText(MutableLiveData<String> ModelCheckoutDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40, which reapplies only the info view's visibility.
     */
    private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 sets 0x80, which rewrites only the price-change text, not its color, visibility or
     * drawable.
     */
    private boolean onChangeModelPriceChangeText(MutableLiveData<String> ModelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 sets 0x100, which rewrites only the info text.
     */
    private boolean onChangeModelInfoText(MutableLiveData<String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 sets 0x200, which reloads the thumbnail from its URL.
     */
    private boolean onChangeModelThumbnailUrl(MutableLiveData<String> ModelThumbnailUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 sets 0x400, which reapplies only the price visibility.
     */
    private boolean onChangeModelPriceTextVisibility(MutableLiveData<Boolean> ModelPriceTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 sets 0x800, which re-reads the checked state and sets it on the alert switch.
     */
    private boolean onChangeModelAlertCheckState(MutableLiveData<Boolean> ModelAlertCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 sets 0x1000, which reapplies the price-change drawable.
     */
    private boolean onChangeModelPriceChangeDrawable(MutableLiveData<Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 sets 0x2000, which reapplies only the trip shortcut visibility.
     */
    private boolean onChangeModelTripShortcutTextVisibility(MutableLiveData<Boolean> ModelTripShortcutTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 sets 0x4000, which rewrites only the rooms and guests text.
     */
    private boolean onChangeModelRoomsGuestsText(MutableLiveData<String> ModelRoomsGuestsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 sets 0x8000, which reapplies only the price-change visibility.
     */
    private boolean onChangeModelPriceChangeVisibility(MutableLiveData<Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 sets 0x10000. Its mask below is 0xd0000, that is 0x80000 | 0x40000 | 0x10000.
     */
    private boolean onChangeModelTripShortcutText(MutableLiveData<String> ModelTripShortcutText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 sets 0x20000, the highest LiveData bit; its mask below is 0xe0000, that is 0x80000 |
     * 0x40000 | 0x20000.
     */
    private boolean onChangeModelHotelNameText(MutableLiveData<String> ModelHotelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under one lock means a LiveData change that arrives during
        // this pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCheckinDateText = null;
        java.lang.String modelPriceText = null;
        java.lang.String modelLocationText = null;
        java.lang.String modelCheckoutDateText = null;
        java.lang.String modelPriceChangeText = null;
        java.lang.String modelInfoText = null;
        java.lang.Integer modelPriceChangeDrawable = null;
        java.lang.Boolean modelPriceTextVisibility = null;
        java.lang.Boolean modelInfoTextVisibility = null;
        java.lang.String modelRoomsGuestsText = null;
        java.lang.String modelHotelNameText = null;
        // Defaults to 0, so a null model places the foreground with no horizontal offset.
        float modelForegroundTranslationX = 0f;
        // Primitives start at 0 and false, and safeUnbox below turns a null LiveData value into
        // these same defaults.
        int androidxDatabindingViewDataBindingSafeUnboxModelPriceChangeTextColor = 0;
        java.lang.Boolean modelPriceChangeVisibility = null;
        // mModel is read once here; every read below uses this local even if setModel runs while
        // the pass is in progress.
        SavedHotelItem model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelAlertCheckState = false;
        java.lang.String modelThumbnailUrl = null;
        java.lang.Boolean modelTripShortcutTextVisibility = null;
        java.lang.String modelTripShortcutText = null;
        java.lang.Boolean modelAlertSwitchVisibility = null;

        // 0xfffff covers bits 0 to 19, every flag this class sets. If none is set, nothing is read
        // and every apply check below is skipped as well.
        if ((dirtyFlags & 0xfffffL) != 0) {

            // Each read mask is the value's own bit plus 0xc0000 (new model or full rebind). For
            // example, a hotel-name change sets only 0x20000, and 0x20000 & 0xc0001 is 0, so this
            // block is skipped while the 0xe0000 block further down runs.
            if ((dirtyFlags & 0xc0001L) != 0) {
                // read model.getCheckinDateText().getValue()
                LiveData<String> modelCheckinDateTextLiveData = (((model) != null) ? (model.getCheckinDateText()) : (null));
                // The slot is re-pointed at the current model's LiveData on every read, so after
                // setModel the old model's LiveData stops driving this row; a null model passes
                // null.
                updateLiveDataRegistration(0, modelCheckinDateTextLiveData);
                modelCheckinDateText = (((modelCheckinDateTextLiveData) != null) ? (modelCheckinDateTextLiveData.getValue()) : (null));
            }
            // Translation X comes from a plain getter, not from LiveData, so it has no slot of its
            // own and is refreshed only on a new model or a full rebind.
            if ((dirtyFlags & 0xc0000L) != 0) {
                if (model != null) {
                    // read model.getForegroundTranslationX()
                    modelForegroundTranslationX = model.getForegroundTranslationX();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                // read safeUnbox(model.getPriceChangeTextColor().getValue())
                LiveData<Integer> modelPriceChangeTextColorLiveData = (((model) != null) ? (model.getPriceChangeTextColor()) : (null));
                updateLiveDataRegistration(1, modelPriceChangeTextColorLiveData);
                // A null color value unboxes to 0, which as an ARGB color int is fully
                // transparent.
                androidxDatabindingViewDataBindingSafeUnboxModelPriceChangeTextColor = ViewDataBinding.safeUnbox((((modelPriceChangeTextColorLiveData) != null) ? (modelPriceChangeTextColorLiveData.getValue()) : (null)));
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                // read model.getPriceText().getValue()
                LiveData<String> modelPriceTextLiveData = (((model) != null) ? (model.getPriceText()) : (null));
                updateLiveDataRegistration(2, modelPriceTextLiveData);
                modelPriceText = (((modelPriceTextLiveData) != null) ? (modelPriceTextLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                // read safeUnbox(model.getAlertCheckState().getValue())
                LiveData<Boolean> modelAlertCheckState = (((model) != null) ? (model.getAlertCheckState()) : (null));
                updateLiveDataRegistration(11, modelAlertCheckState);
                // A null check state unboxes to false, so the switch shows unchecked until the
                // LiveData holds a value.
                androidxDatabindingViewDataBindingSafeUnboxModelAlertCheckState = ViewDataBinding.safeUnbox((((modelAlertCheckState) != null) ? (modelAlertCheckState.getValue()) : (null)));
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                // read model.getAlertSwitchVisibility().getValue()
                LiveData<Boolean> modelAlertSwitchVisibilityLiveData = (((model) != null) ? (model.getAlertSwitchVisibility()) : (null));
                updateLiveDataRegistration(3, modelAlertSwitchVisibilityLiveData);
                modelAlertSwitchVisibility = (((modelAlertSwitchVisibilityLiveData) != null) ? (modelAlertSwitchVisibilityLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                // read model.getLocationText().getValue()
                LiveData<String> modelLocationTextLiveData = (((model) != null) ? (model.getLocationText()) : (null));
                updateLiveDataRegistration(4, modelLocationTextLiveData);
                modelLocationText = (((modelLocationTextLiveData) != null) ? (modelLocationTextLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                // read model.getCheckoutDateText().getValue()
                LiveData<String> modelCheckoutDateTextLiveData = (((model) != null) ? (model.getCheckoutDateText()) : (null));
                updateLiveDataRegistration(5, modelCheckoutDateTextLiveData);
                modelCheckoutDateText = (((modelCheckoutDateTextLiveData) != null) ? (modelCheckoutDateTextLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                // read model.getPriceChangeText().getValue()
                LiveData<String> modelPriceChangeTextLiveData = (((model) != null) ? (model.getPriceChangeText()) : (null));
                updateLiveDataRegistration(7, modelPriceChangeTextLiveData);
                modelPriceChangeText = (((modelPriceChangeTextLiveData) != null) ? (modelPriceChangeTextLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                // read model.getInfoText().getValue()
                LiveData<String> modelInfoTextLiveData = (((model) != null) ? (model.getInfoText()) : (null));
                updateLiveDataRegistration(8, modelInfoTextLiveData);
                modelInfoText = (((modelInfoTextLiveData) != null) ? (modelInfoTextLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                // read model.getThumbnailUrl().getValue()
                LiveData<String> modelThumbnailUrlLiveData = (((model) != null) ? (model.getThumbnailUrl()) : (null));
                updateLiveDataRegistration(9, modelThumbnailUrlLiveData);
                modelThumbnailUrl = (((modelThumbnailUrlLiveData) != null) ? (modelThumbnailUrlLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                // read model.getPriceChangeDrawable().getValue()
                LiveData<Integer> modelPriceChangeDrawableLiveData = (((model) != null) ? (model.getPriceChangeDrawable()) : (null));
                updateLiveDataRegistration(12, modelPriceChangeDrawableLiveData);
                modelPriceChangeDrawable = (((modelPriceChangeDrawableLiveData) != null) ? (modelPriceChangeDrawableLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                // read model.getPriceTextVisibility().getValue()
                LiveData<Boolean> modelPriceTextVisibilityLiveData = (((model) != null) ? (model.getPriceTextVisibility()) : (null));
                updateLiveDataRegistration(10, modelPriceTextVisibilityLiveData);
                modelPriceTextVisibility = (((modelPriceTextVisibilityLiveData) != null) ? (modelPriceTextVisibilityLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                // read model.getInfoTextVisibility().getValue()
                LiveData<Boolean> modelInfoTextVisibilityLiveData = (((model) != null) ? (model.getInfoTextVisibility()) : (null));
                updateLiveDataRegistration(6, modelInfoTextVisibilityLiveData);
                modelInfoTextVisibility = (((modelInfoTextVisibilityLiveData) != null) ? (modelInfoTextVisibilityLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                // read model.getTripShortcutTextVisibility().getValue()
                LiveData<Boolean> modelTripShortcutTextVisibilityLiveData = (((model) != null) ? (model.getTripShortcutTextVisibility()) : (null));
                updateLiveDataRegistration(13, modelTripShortcutTextVisibilityLiveData);
                modelTripShortcutTextVisibility = (((modelTripShortcutTextVisibilityLiveData) != null) ? (modelTripShortcutTextVisibilityLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                // read model.getRoomsGuestsText().getValue()
                LiveData<String> modelRoomsGuestsTextLiveData = (((model) != null) ? (model.getRoomsGuestsText()) : (null));
                updateLiveDataRegistration(14, modelRoomsGuestsTextLiveData);
                modelRoomsGuestsText = (((modelRoomsGuestsTextLiveData) != null) ? (modelRoomsGuestsTextLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                // read model.getPriceChangeVisibility().getValue()
                LiveData<Boolean> modelPriceChangeVisibilityLiveData = (((model) != null) ? (model.getPriceChangeVisibility()) : (null));
                updateLiveDataRegistration(15, modelPriceChangeVisibilityLiveData);
                modelPriceChangeVisibility = (((modelPriceChangeVisibilityLiveData) != null) ? (modelPriceChangeVisibilityLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xd0000L) != 0) {
                // read model.getTripShortcutText().getValue()
                LiveData<String> modelTripShortcutTextLiveData = (((model) != null) ? (model.getTripShortcutText()) : (null));
                updateLiveDataRegistration(16, modelTripShortcutTextLiveData);
                modelTripShortcutText = (((modelTripShortcutTextLiveData) != null) ? (modelTripShortcutTextLiveData.getValue()) : (null));
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                // read model.getHotelNameText().getValue()
                LiveData<String> modelHotelNameTextLiveData = (((model) != null) ? (model.getHotelNameText()) : (null));
                updateLiveDataRegistration(17, modelHotelNameTextLiveData);
                modelHotelNameText = (((modelHotelNameTextLiveData) != null) ? (modelHotelNameTextLiveData.getValue()) : (null));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0800L) != 0) {
            // The apply checks use the same masks as the reads, so a view is written only in a
            // pass that also read its value. This checked-state write comes before the listeners
            // are attached in the full-rebind block below, so the first pass does not reach
            // onAlertSwitchChanged. In later passes a state change made here can reach mCallback3
            // just as a tap would.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, androidxDatabindingViewDataBindingSafeUnboxModelAlertCheckState);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            ViewBindings.setViewVisible(this.alertsSwitch, modelAlertSwitchVisibility);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Listeners are attached only in full-rebind passes (bit 0x80000), which the
            // constructor starts. Because the InverseBindingListener is null, binding never writes
            // the switch state back to the model; that happens only through onAlertSwitchChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback3, (androidx.databinding.InverseBindingListener) null);
            this.mboundView2.setOnClickListener(mCallback1);
            this.viewTrip.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkinDate, modelCheckinDateText);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutDate, modelCheckoutDateText);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            // setTranslationX needs API level 11, so older builds skip it.
            if (getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(modelForegroundTranslationX);
            }
            // Set under the same mask as the translation, so the include gets this row's model
            // whenever a new model or a full rebind is applied.
            this.mboundView15.setModel(model);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, modelInfoText);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            ViewBindings.setViewVisible(this.info, modelInfoTextVisibility);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, modelLocationText);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            // Uses mask 0xe0000, so the name is rewritten for its own slot 17, a new model or a
            // full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelHotelNameText);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPriceText);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            ViewBindings.setViewVisible(this.price, modelPriceTextVisibility);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceChange, modelPriceChangeText);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            this.priceChange.setTextColor(androidxDatabindingViewDataBindingSafeUnboxModelPriceChangeTextColor);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            ViewBindings.setViewVisible(this.priceChange, modelPriceChangeVisibility);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            // Only the first of the four drawable arguments is supplied; the other three are
            // passed as null.
            ViewBindings.setSvgDrawableIntoTextView(this.priceChange, modelPriceChangeDrawable, null, null, null);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomsGuests, modelRoomsGuestsText);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            // The thumbnail is reloaded only when the URL slot changes, a new model arrives or a
            // full rebind runs, not on other field changes.
            ImageViewBindings.setImageFromUrl(this.thumbnail, modelThumbnailUrl);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTrip, modelTripShortcutText);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            ViewBindings.setViewVisible(this.viewTrip, modelTripShortcutTextVisibility);
        }
        // Runs the include's pending bindings at the end of this pass, after setModel above may
        // have marked it dirty.
        executeBindingsOn(mboundView15);
    }

    /**
     * Branches on the sourceId of each ViewClickListener: 2 is the trip shortcut and 1 is the
     * foreground view. Each branch copies mModel into a local first, so the null check and the
     * call use one reference; with no model the tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        switch (sourceId) {
            case 2: {
                SavedEventViewModel model = mModel;

                if ((model) != (null)) {
                    model.onViewTripShortcutClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                SavedHotelItem model = mModel;

                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onForegroundClicked();
                }
                break;
            }
        }
    }

    /**
     * Only one checked-change source (id 3) exists, so sourceId is not checked. The new checked
     * state goes to the model, and the event is dropped when no model is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {

        SavedEventViewModel model = mModel;
        if ((model) != (null)) {
            model.onAlertSwitchChanged(callbackArg_1);
        }
    }
}
