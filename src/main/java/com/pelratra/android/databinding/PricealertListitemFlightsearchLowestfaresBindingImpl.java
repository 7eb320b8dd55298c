/*
 * Keeps the views of a price-alert list row in step with a FlightsLowestFaresPriceAlertListItem
 * whose displayed fields are LiveData. Each of the thirteen LiveData fields owns one bit of
 * mDirtyFlags. A change notification reaches onFieldChange, whose per-field helper sets that bit,
 * and executeBindings later snapshots and clears the flags, re-reads only the dirty fields and
 * pushes them into their views. Two higher bits mean "model replaced" (setModel) and "refresh
 * everything" (invalidateAll), and either one forces every field through. Switch toggles and
 * foreground clicks come back through the two callback methods to the model, and an included
 * delete-search binding gets the same model, lifecycle owner and rebind passes.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsLowestFaresPriceAlertListItem;
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem;

public class PricealertListitemFlightsearchLowestfaresBindingImpl extends PricealertListitemFlightsearchLowestfaresBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists ids of views that have no binding expressions, at slots 13 to 15, so mapBindings still
     * places them in the array the constructor reads from.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with id 1; forwards clicks on mboundView2 to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback214;
    /**
     * Created once in the constructor with id 2; forwards alertsSwitch toggles to
     * _internalCallbackOnCheckedChanged1.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback215;
    /**
     * Pending work as bits: 1 through 4096 each mark one model LiveData, 8192 (0x2000) marks a new
     * model and 16384 (0x4000) a full refresh. Every read and write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Binding of the included delete-search layout; it receives the model, the lifecycle owner and
     * a rebind from this binding.
     */
    private final PriceAlertListItemDeleteSearchBinding mboundView0;
    private final FrameLayout mboundView01;
    /**
     * View at slot 2 that carries the foreground click listener.
     */
    private final View mboundView2;

    static {
        // Sixteen view slots. The root at slot 0 includes the delete-search layout, whose binding
        // is stored at slot 12.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"pricealert_listitem_deletesearch"}, new int[]{12}, new int[]{R.layout.pricealert_listitem_deletesearch});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.thumbnail, 13);
        sViewsWithIds.put(R.id.topDivider, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
    }

    /**
     * Public entry point: mapBindings walks the inflated tree into a 16-slot array using sIncludes
     * and sViewsWithIds, and the private constructor picks the views out of it.
     */
    public PricealertListitemFlightsearchLowestfaresBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Like every onChangeModel helper, it reacts only to field id 0, the whole LiveData value. It
     * sets this field's bit (32, the switch state) and returns true so a rebind follows. Any other
     * id returns false and changes nothing.
     */
    private boolean onChangeModelCheckState(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 8 drives the departDate text.
     */
    private boolean onChangeModelDepartureTimeFrameText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 512 drives the info text; its visibility has a separate bit (128).
     */
    private boolean onChangeModelInfoText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeModelMaxPriceText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 2 drives the nonstop text.
     */
    private boolean onChangeModelNonStopText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 1024 drives the drawable set into priceChange.
     */
    private boolean onChangeModelPriceChangeDrawable(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeModelPriceChangeText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 1, the lowest, drives priceChange's text color.
     */
    private boolean onChangeModelPriceChangeTextColor(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelPriceChangeVisibility(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeModelPriceInfo(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelReturnTimeFrameText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 4096 is the highest field bit, which is why its mask is 0x7000 rather than 0x6xxx.
     */
    private boolean onChangeModelSearchLocation(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Fires when the alert switch toggles. The listener id is ignored because only one switch is
     * wired. mModel is read at call time, so a toggle before any model is set does nothing.
     */
    @Override
    // com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback
    public final void _internalCallbackOnCheckedChanged1(int i, CompoundButton compoundButton, boolean z) {
        PriceAlertItem priceAlertItem = this.mModel;
        if (priceAlertItem != null) {
            priceAlertItem.onAlertSwitchChanged(z);
        }
    }

    /**
     * Fires on a foreground click. As with the switch, the id is ignored and a null model makes
     * the click a no-op.
     */
    @Override
    // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        PriceAlertItem priceAlertItem = this.mModel;
        if (priceAlertItem != null) {
            priceAlertItem.onForegroundClicked();
        }
    }

    /**
     * Works in two passes: the first reads every dirty LiveData into locals, and the second writes
     * each local to its view under the same mask.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FlightsLowestFaresPriceAlertListItem model = this.mModel;
        int priceChangeTextColorValue = 0;
        String nonStopTextValue = null;
        String priceInfoValue = null;
        String departureTimeFrameTextValue = null;
        String returnTimeFrameTextValue = null;
        boolean checkStateValue = false;
        String maxPriceTextValue = null;
        Boolean infoTextVisibilityValue = null;
        String priceChangeTextValue = null;
        String infoTextValue = null;
        Integer priceChangeDrawableValue = null;
        float foregroundTranslationX = 0.0f;
        Boolean priceChangeVisibilityValue = null;
        String searchLocationValue = null;
        // 0x7fff covers all fifteen bits. Each field mask joins its own bit with 0x2000 and
        // 0x4000. Example: a new priceChangeText value sets 0x100, and 0x100 & 0x6100 is nonzero,
        // so only that read and its setText run.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData priceChangeTextColor = model != null ? model.getPriceChangeTextColor() : null;
                // Re-registers local observer id 0 on whatever LiveData the current model returns.
                // When the model is null this passes null, which detaches the observer from the
                // old model's LiveData.
                updateLiveDataRegistration(0, priceChangeTextColor);
                // safeUnbox turns a null value or a missing LiveData into 0, so the color is
                // always a plain int.
                priceChangeTextColorValue = ViewDataBinding.safeUnbox(priceChangeTextColor != null ? (Integer) priceChangeTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData nonStopText = model != null ? model.getNonStopText() : null;
                updateLiveDataRegistration(1, nonStopText);
                if (nonStopText != null) {
                    nonStopTextValue = (String) nonStopText.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData priceInfo = model != null ? model.getPriceInfo() : null;
                updateLiveDataRegistration(2, priceInfo);
                if (priceInfo != null) {
                    priceInfoValue = (String) priceInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData departureTimeFrameText = model != null ? model.getDepartureTimeFrameText() : null;
                updateLiveDataRegistration(3, departureTimeFrameText);
                if (departureTimeFrameText != null) {
                    departureTimeFrameTextValue = (String) departureTimeFrameText.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData returnTimeFrameText = model != null ? model.getReturnTimeFrameText() : null;
                updateLiveDataRegistration(4, returnTimeFrameText);
                if (returnTimeFrameText != null) {
                    returnTimeFrameTextValue = (String) returnTimeFrameText.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData checkState = model != null ? model.getCheckState() : null;
                updateLiveDataRegistration(5, checkState);
                // A null state unboxes to false, leaving the switch off.
                checkStateValue = ViewDataBinding.safeUnbox(checkState != null ? (Boolean) checkState.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData maxPriceText = model != null ? model.getMaxPriceText() : null;
                updateLiveDataRegistration(6, maxPriceText);
                if (maxPriceText != null) {
                    maxPriceTextValue = (String) maxPriceText.getValue();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData infoTextVisibility = model != null ? model.getInfoTextVisibility() : null;
                updateLiveDataRegistration(7, infoTextVisibility);
                if (infoTextVisibility != null) {
                    infoTextVisibilityValue = (Boolean) infoTextVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData priceChangeText = model != null ? model.getPriceChangeText() : null;
                updateLiveDataRegistration(8, priceChangeText);
                if (priceChangeText != null) {
                    priceChangeTextValue = (String) priceChangeText.getValue();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData infoText = model != null ? model.getInfoText() : null;
                updateLiveDataRegistration(9, infoText);
                if (infoText != null) {
                    infoTextValue = (String) infoText.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData priceChangeDrawable = model != null ? model.getPriceChangeDrawable() : null;
                updateLiveDataRegistration(10, priceChangeDrawable);
                if (priceChangeDrawable != null) {
                    priceChangeDrawableValue = (Integer) priceChangeDrawable.getValue();
                }
            }
            // The translation comes from a plain getter, not LiveData, so it is re-read only when
            // the model is replaced or everything is refreshed.
            if ((dirtyFlags & 0x6000L) != 0 && model != null) {
                foregroundTranslationX = model.getForegroundTranslationX();
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData priceChangeVisibility = model != null ? model.getPriceChangeVisibility() : null;
                updateLiveDataRegistration(11, priceChangeVisibility);
                if (priceChangeVisibility != null) {
                    priceChangeVisibilityValue = (Boolean) priceChangeVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData searchLocation = model != null ? model.getSearchLocation() : null;
                updateLiveDataRegistration(12, searchLocation);
                if (searchLocation != null) {
                    searchLocationValue = (String) searchLocation.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, checkStateValue);
        }
        // The listeners depend on no model value, so they are attached only on a full refresh; the
        // callbacks look up mModel when they fire.
        if ((dirtyFlags & 0x4000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, this.mCallback215, null);
            this.mboundView2.setOnClickListener(this.mCallback214);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.departDate, departureTimeFrameTextValue);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // setTranslationX needs API level 11, hence the check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(foregroundTranslationX);
            }
            // Hands the same model to the included binding; that binding's own pass runs through
            // executeBindingsOn at the end.
            this.mboundView0.setModel(model);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            TextViewBindingAdapter.setText(this.info, infoTextValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // The Boolean is passed boxed, so a null value reaches setViewVisible as null.
            ViewBindings.setViewVisible(this.info, infoTextVisibilityValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.maxPrice, maxPriceTextValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.nonstop, nonStopTextValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.price, priceInfoValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.priceChange, priceChangeTextValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.priceChange.setTextColor(priceChangeTextColorValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            ViewBindings.setViewVisible(this.priceChange, priceChangeVisibilityValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // Only the first drawable slot comes from the model; the other three are always null
            // here.
            ViewBindings.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawableValue, null, null, null);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            TextViewBindingAdapter.setText(this.returnDate, returnTimeFrameTextValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            TextViewBindingAdapter.setText(this.searchLocation, searchLocationValue);
        }
        // Runs the included binding's pending work after this row's views are set.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    /**
     * Reports pending work if any own bit is set; otherwise it defers to the included binding.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    /**
     * Replaces the flags rather than ORing them. 0x4000 appears in every mask of executeBindings,
     * so all views and listeners are rewritten. The included binding is invalidated too before the
     * rebind is scheduled.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from local observer id i, the ids given to updateLiveDataRegistration, to
     * its helper; i2 is the field id checked there. Unknown ids return false, so no rebind is
     * requested.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeModelPriceChangeTextColor((MutableLiveData) obj, i2);
            case 1:
                return onChangeModelNonStopText((MutableLiveData) obj, i2);
            case 2:
                return onChangeModelPriceInfo((MutableLiveData) obj, i2);
            case 3:
                return onChangeModelDepartureTimeFrameText((MutableLiveData) obj, i2);
            case 4:
                return onChangeModelReturnTimeFrameText((MutableLiveData) obj, i2);
            case 5:
                return onChangeModelCheckState((MutableLiveData) obj, i2);
            case 6:
                return onChangeModelMaxPriceText((MutableLiveData) obj, i2);
            case 7:
                return onChangeModelInfoTextVisibility((MutableLiveData) obj, i2);
            case 8:
                return onChangeModelPriceChangeText((MutableLiveData) obj, i2);
            case 9:
                return onChangeModelInfoText((MutableLiveData) obj, i2);
            case 10:
                return onChangeModelPriceChangeDrawable((MutableLiveData) obj, i2);
            case 11:
                return onChangeModelPriceChangeVisibility((MutableLiveData) obj, i2);
            case 12:
                return onChangeModelSearchLocation((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Forwards the owner so the included binding's LiveData observers follow the same lifecycle.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the model and sets 0x2000, so every field is re-read and re-registered on the new
     * model. It then notifies observers of variable id 38 and schedules a rebind.
     */
    @Override
    public void setModel(FlightsLowestFaresPriceAlertListItem flightsLowestFaresPriceAlertListItem) {
        this.mModel = flightsLowestFaresPriceAlertListItem;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 38, the model; other ids return false with nothing changed. A value
     * of the wrong type fails the cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (38 != i) {
            return false;
        }
        setModel((FlightsLowestFaresPriceAlertListItem) obj);
        return true;
    }

    /**
     * Picks views from the mapped array by slot: 0 is the root FrameLayout, 12 the included
     * binding, 13 to 15 the id-only views and the rest the bound widgets. The 13 passed to super
     * is the number of local observer slots, matching ids 0 to 12.
     */
    private PricealertListitemFlightsearchLowestfaresBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 13, (SwitchCompat) objArr[11], (View) objArr[15], (FitTextView) objArr[7], (ConstraintLayout) objArr[1], (TextView) objArr[4], (FitTextView) objArr[10], (FitTextView) objArr[9], (TextView) objArr[5], (TextView) objArr[6], (FitTextView) objArr[8], (TextView) objArr[3], (ImageView) objArr[13], (View) objArr[14]);
        // -1 sets every bit until invalidateAll at the end narrows the flags to 0x4000.
        this.mDirtyFlags = -1;
        // Clears the binding tags each view carried from inflation, now that the view is held in a
        // field.
        this.alertsSwitch.setTag(null);
        this.departDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.maxPrice.setTag(null);
        PriceAlertListItemDeleteSearchBinding priceAlertListItemDeleteSearchBinding = (PriceAlertListItemDeleteSearchBinding) objArr[12];
        this.mboundView0 = priceAlertListItemDeleteSearchBinding;
        // Registers the included binding as a child so the base class can track it with this one.
        setContainedBinding(priceAlertListItemDeleteSearchBinding);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView01 = frameLayout;
        frameLayout.setTag(null);
        View view2 = (View) objArr[2];
        this.mboundView2 = view2;
        view2.setTag(null);
        this.nonstop.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.returnDate.setTag(null);
        this.searchLocation.setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(view);
        // Ids 1 and 2 come back as the first argument of the callbacks, which ignore them.
        this.mCallback214 = new ViewClickListener(this, 1);
        this.mCallback215 = new CompoundButtonCheckedListener(this, 2);
        invalidateAll();
    }
}
