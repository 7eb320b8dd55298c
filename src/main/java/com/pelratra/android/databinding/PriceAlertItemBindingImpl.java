/*
 * Keeps one price-alert list row in step with a TopCitiesPriceAlertItem model. Each LiveData the
 * model exposes is observed under its own local field id. A value change, a new model or a full
 * invalidation sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes those
 * bits, rereads only the LiveData they select, and pushes the values into the row's text views,
 * switch, visibility and foreground offset. Foreground clicks and alert-switch toggles go back to
 * the model, and an included delete-search binding shares the model, lifecycle owner and rebind
 * passes.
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
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem;
import com.pelratra.android.pricealerts.newpricealerts.listitems.TopCitiesPriceAlertItem;

/**
 * The two callback interfaces let the listener objects built in the constructor, which receive
 * this instance, deliver clicks and switch toggles to the two _internalCallback methods.
 */
public class PriceAlertItemBindingImpl extends PriceAlertTopCitiesItemBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {
    /**
     * Filled in the static block and passed to mapBindings: the include table for root index 0,
     * and the ids of views that are mapped but carry no expressions.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included delete-search layout, taken from bindings slot 12. It receives this
     * binding's model, lifecycle owner and invalidation.
     */
    private final PriceAlertListItemDeleteSearchBinding mboundView0;
    private final FrameLayout mboundView01;
    private final View mboundView2;
    /**
     * Attached to mboundView2 only during a full-invalidate pass (bit 16384); the switch listener
     * below is attached in the same pass.
     */
    private final View.OnClickListener mCallback227;
    private final CompoundButton.OnCheckedChangeListener mCallback228;
    /**
     * Bits 0 to 12 each mark one LiveData, with bit = 1 << local field id (nonStopText is field 1,
     * bit 2). Bit 13 (8192) marks a new model and bit 14 (16384) a full invalidation. Every read
     * and write happens under the instance lock.
     */
    private long mDirtyFlags;

    public PriceAlertItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Maps the 16 views of the inflated layout into an array; the private constructor casts
        // each slot into a typed field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChangeModel handler accepts only field id 0. It ORs in its LiveData's bit and returns
     * true so the caller schedules a rebind. Any other id returns false and leaves the flags
     * untouched.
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

    private boolean onChangeModelDepartureTimeFrameText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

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

    private boolean onChangeModelNonStopText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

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
     * 4096 is the highest LiveData bit; together with 8192 and 16384 it makes the 28672 mask that
     * gates searchLocation in executeBindings.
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

    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId, CompoundButton compoundButton, boolean isChecked) {
        // The model is read once into a local, so the null check and the call see the same object;
        // with no model bound, the toggle is dropped.
        PriceAlertItem priceAlertItem = this.mModel;
        if (priceAlertItem != null) {
            priceAlertItem.onAlertSwitchChanged(isChecked);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // With no model bound the click is ignored; sourceId does not change which model method
        // runs.
        PriceAlertItem priceAlertItem = this.mModel;
        if (priceAlertItem != null) {
            priceAlertItem.onForegroundClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int priceChangeTextColorValue;
        float foregroundTranslationX;
        Integer priceChangeDrawableValue;
        boolean checkStateValue;
        String nonStopTextValue;
        String priceInfoValue;
        String departureTimeFrameTextValue;
        String returnTimeFrameTextValue;
        String maxPriceTextValue;
        Boolean infoTextVisibilityValue;
        String priceChangeTextValue;
        String infoTextValue;
        Boolean priceChangeVisibilityValue;
        String searchLocationValue;
        // Snapshot and clear under the lock: a LiveData change that arrives during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TopCitiesPriceAlertItem topCitiesPriceAlertItem = this.mModel;
        // 32767 covers bits 0 to 14. If none is set, nothing is read, and the else branch gives
        // every local its default.
        if ((32767 & dirtyFlags) != 0) {
            // Every mask below is 24576 (model bit 8192 plus invalidate bit 16384) ORed with one
            // LiveData bit. For example, 24577 = 24576 + 1 is priceChangeTextColor, so this value
            // is reread on its own change, a new model or a full invalidate.
            if ((dirtyFlags & 24577) != 0) {
                LiveData<Integer> priceChangeTextColor = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getPriceChangeTextColor() : null;
                // Moves the observer for field 0 to the current model's LiveData, or drops it when
                // the model is null, so a replaced model's LiveData stops triggering this binding.
                updateLiveDataRegistration(0, priceChangeTextColor);
                // safeUnbox turns a missing value into 0, so setTextColor always gets a primitive
                // int.
                priceChangeTextColorValue = ViewDataBinding.safeUnbox(priceChangeTextColor != null ? priceChangeTextColor.getValue() : null);
            } else {
                priceChangeTextColorValue = 0;
            }
            if ((dirtyFlags & 24578) != 0) {
                LiveData<String> nonStopText = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getNonStopText() : null;
                updateLiveDataRegistration(1, nonStopText);
                nonStopTextValue = nonStopText != null ? nonStopText.getValue() : null;
            } else {
                nonStopTextValue = null;
            }
            if ((dirtyFlags & 24580) != 0) {
                LiveData<String> priceInfo = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getPriceInfo() : null;
                updateLiveDataRegistration(2, priceInfo);
                priceInfoValue = priceInfo != null ? priceInfo.getValue() : null;
            } else {
                priceInfoValue = null;
            }
            if ((dirtyFlags & 24584) != 0) {
                LiveData<String> departureTimeFrameText = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getDepartureTimeFrameText() : null;
                updateLiveDataRegistration(3, departureTimeFrameText);
                departureTimeFrameTextValue = departureTimeFrameText != null ? departureTimeFrameText.getValue() : null;
            } else {
                departureTimeFrameTextValue = null;
            }
            if ((dirtyFlags & 24592) != 0) {
                LiveData<String> returnTimeFrameText = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getReturnTimeFrameText() : null;
                updateLiveDataRegistration(4, returnTimeFrameText);
                returnTimeFrameTextValue = returnTimeFrameText != null ? returnTimeFrameText.getValue() : null;
            } else {
                returnTimeFrameTextValue = null;
            }
            if ((dirtyFlags & 24608) != 0) {
                LiveData<Boolean> checkState = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getCheckState() : null;
                updateLiveDataRegistration(5, checkState);
                // A missing value unboxes to false, so a model whose checkState holds nothing
                // leaves the switch unchecked.
                checkStateValue = ViewDataBinding.safeUnbox(checkState != null ? checkState.getValue() : null);
            } else {
                checkStateValue = false;
            }
            if ((dirtyFlags & 24640) != 0) {
                LiveData<String> maxPriceText = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getMaxPriceText() : null;
                updateLiveDataRegistration(6, maxPriceText);
                maxPriceTextValue = maxPriceText != null ? maxPriceText.getValue() : null;
            } else {
                maxPriceTextValue = null;
            }
            if ((dirtyFlags & 24704) != 0) {
                LiveData<Boolean> infoTextVisibility = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getInfoTextVisibility() : null;
                updateLiveDataRegistration(7, infoTextVisibility);
                // The visibility value stays boxed and may be null; it is handed to
                // ViewBindings.setViewVisible unchanged.
                infoTextVisibilityValue = infoTextVisibility != null ? infoTextVisibility.getValue() : null;
            } else {
                infoTextVisibilityValue = null;
            }
            if ((dirtyFlags & 24832) != 0) {
                LiveData<String> priceChangeText = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getPriceChangeText() : null;
                updateLiveDataRegistration(8, priceChangeText);
                priceChangeTextValue = priceChangeText != null ? priceChangeText.getValue() : null;
            } else {
                priceChangeTextValue = null;
            }
            if ((dirtyFlags & 25088) != 0) {
                LiveData<String> infoText = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getInfoText() : null;
                updateLiveDataRegistration(9, infoText);
                infoTextValue = infoText != null ? infoText.getValue() : null;
            } else {
                infoTextValue = null;
            }
            if ((dirtyFlags & 25600) != 0) {
                LiveData<Integer> priceChangeDrawable = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getPriceChangeDrawable() : null;
                updateLiveDataRegistration(10, priceChangeDrawable);
                priceChangeDrawableValue = priceChangeDrawable != null ? priceChangeDrawable.getValue() : null;
            } else {
                priceChangeDrawableValue = null;
            }
            // Read from a plain getter, not LiveData, so it has no registration and refreshes only
            // when mask 24576 matches (new model or full invalidate). With no model it is 0.
            foregroundTranslationX = (dirtyFlags & 24576) != 0 ? topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getForegroundTranslationX() : 0.0f : 0.0f;
            if ((dirtyFlags & 26624) != 0) {
                LiveData<Boolean> priceChangeVisibility = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getPriceChangeVisibility() : null;
                updateLiveDataRegistration(11, priceChangeVisibility);
                priceChangeVisibilityValue = priceChangeVisibility != null ? priceChangeVisibility.getValue() : null;
            } else {
                priceChangeVisibilityValue = null;
            }
            if ((dirtyFlags & 28672) != 0) {
                LiveData<String> searchLocation = topCitiesPriceAlertItem != null ? topCitiesPriceAlertItem.getSearchLocation() : null;
                updateLiveDataRegistration(12, searchLocation);
                searchLocationValue = searchLocation != null ? searchLocation.getValue() : null;
            } else {
                searchLocationValue = null;
            }
        } else {
            // No relevant bit is set, so these defaults are never written to a view: every view
            // update below is gated by a mask that would also fail.
            foregroundTranslationX = 0.0f;
            priceChangeDrawableValue = null;
            checkStateValue = false;
            priceChangeTextColorValue = 0;
            nonStopTextValue = null;
            priceInfoValue = null;
            departureTimeFrameTextValue = null;
            returnTimeFrameTextValue = null;
            maxPriceTextValue = null;
            infoTextVisibilityValue = null;
            priceChangeTextValue = null;
            infoTextValue = null;
            priceChangeVisibilityValue = null;
            searchLocationValue = null;
        }
        if ((dirtyFlags & 24608) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, checkStateValue);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers once,
        // so a model swap does not reattach them.
        if ((dirtyFlags & 16384) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, this.mCallback228, null);
            this.mboundView2.setOnClickListener(this.mCallback227);
        }
        if ((dirtyFlags & 24584) != 0) {
            TextViewBindingAdapter.setText(this.departDate, departureTimeFrameTextValue);
        }
        if ((dirtyFlags & 24576) != 0) {
            // View.setTranslationX exists only from API level 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(foregroundTranslationX);
            }
            // The included binding receives the model under the same mask as the translation, so
            // it follows every model swap.
            this.mboundView0.setModel(topCitiesPriceAlertItem);
        }
        if ((dirtyFlags & 25088) != 0) {
            TextViewBindingAdapter.setText(this.info, infoTextValue);
        }
        if ((dirtyFlags & 24704) != 0) {
            ViewBindings.setViewVisible(this.info, infoTextVisibilityValue);
        }
        if ((dirtyFlags & 24640) != 0) {
            TextViewBindingAdapter.setText(this.maxPrice, maxPriceTextValue);
        }
        if ((dirtyFlags & 24578) != 0) {
            TextViewBindingAdapter.setText(this.nonstop, nonStopTextValue);
        }
        if ((dirtyFlags & 24580) != 0) {
            TextViewBindingAdapter.setText(this.price, priceInfoValue);
        }
        if ((dirtyFlags & 24832) != 0) {
            TextViewBindingAdapter.setText(this.priceChange, priceChangeTextValue);
        }
        if ((dirtyFlags & 24577) != 0) {
            this.priceChange.setTextColor(priceChangeTextColorValue);
        }
        if ((dirtyFlags & 26624) != 0) {
            ViewBindings.setViewVisible(this.priceChange, priceChangeVisibilityValue);
        }
        if ((dirtyFlags & 25600) != 0) {
            // The drawable lands in the priceChange text view, the same view whose text, colour
            // and visibility are set just above.
            ViewBindings.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawableValue, null, null, null);
        }
        if ((dirtyFlags & 24592) != 0) {
            TextViewBindingAdapter.setText(this.returnDate, returnTimeFrameTextValue);
        }
        if ((dirtyFlags & 28672) != 0) {
            TextViewBindingAdapter.setText(this.searchLocation, searchLocationValue);
        }
        // Runs the included binding's pending work on every pass, even when none of this binding's
        // bits was set.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included one counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 16384 alone still matches every mask in
            // executeBindings, since each mask contains it.
            this.mDirtyFlags = 16384;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, 0 to 12. An unknown id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelPriceChangeTextColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeModelNonStopText((MutableLiveData) object, fieldId);
            case 2:
                return onChangeModelPriceInfo((MutableLiveData) object, fieldId);
            case 3:
                return onChangeModelDepartureTimeFrameText((MutableLiveData) object, fieldId);
            case 4:
                return onChangeModelReturnTimeFrameText((MutableLiveData) object, fieldId);
            case 5:
                return onChangeModelCheckState((MutableLiveData) object, fieldId);
            case 6:
                return onChangeModelMaxPriceText((MutableLiveData) object, fieldId);
            case 7:
                return onChangeModelInfoTextVisibility((MutableLiveData) object, fieldId);
            case 8:
                return onChangeModelPriceChangeText((MutableLiveData) object, fieldId);
            case 9:
                return onChangeModelInfoText((MutableLiveData) object, fieldId);
            case 10:
                return onChangeModelPriceChangeDrawable((MutableLiveData) object, fieldId);
            case 11:
                return onChangeModelPriceChangeVisibility((MutableLiveData) object, fieldId);
            case 12:
                return onChangeModelSearchLocation((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // LiveData registrations are observed against a lifecycle owner, so the included binding
        // is given the same owner as this one.
        super.setLifecycleOwner(owner);
        this.mboundView0.setLifecycleOwner(owner);
    }

    @Override
    public void setModel(TopCitiesPriceAlertItem topCitiesPriceAlertItem) {
        // The field is written before the flag, so the pass that requestRebind schedules reads the
        // new model; bit 8192 makes every LiveData and the translation be reread.
        this.mModel = topCitiesPriceAlertItem;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        // Notifies observers of this binding under id 38, the same id that setVariable accepts.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is handled; any other id returns false so the caller can tell the
        // value was not applied.
        if (38 != variableId) {
            return false;
        }
        setModel((TopCitiesPriceAlertItem) variable);
        return true;
    }

    private PriceAlertItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1, 3 to 11 and 13 to 15 hold the typed views handed to the superclass; 0 is the
        // root frame, 2 the clickable foreground view and 12 the included binding. 13 is the
        // number of local field ids available for LiveData registration.
        super(bindingComponent, view, 13, (SwitchCompat) bindings[11], (View) bindings[15], (FitTextView) bindings[7], (ConstraintLayout) bindings[1], (TextView) bindings[4], (FitTextView) bindings[10], (FitTextView) bindings[9], (TextView) bindings[5], (TextView) bindings[6], (FitTextView) bindings[8], (TextView) bindings[3], (ImageView) bindings[13], (View) bindings[14]);
        // -1 sets every bit until invalidateAll at the end overwrites it with 16384.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate the bound views.
        this.alertsSwitch.setTag(null);
        this.departDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.maxPrice.setTag(null);
        PriceAlertListItemDeleteSearchBinding priceAlertListItemDeleteSearchBinding = (PriceAlertListItemDeleteSearchBinding) bindings[12];
        this.mboundView0 = priceAlertListItemDeleteSearchBinding;
        setContainedBinding(priceAlertListItemDeleteSearchBinding);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView01 = frameLayout;
        frameLayout.setTag(null);
        View view2 = (View) bindings[2];
        this.mboundView2 = view2;
        view2.setTag(null);
        this.nonstop.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.returnDate.setTag(null);
        this.searchLocation.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(view);
        // Source ids 1 and 2 come back as sourceId in the matching _internalCallback method.
        this.mCallback227 = new ViewClickListener(this, 1);
        this.mCallback228 = new CompoundButtonCheckedListener(this, 2);
        // Schedules the first full pass, which attaches the listeners and binds whatever model is
        // set by then.
        invalidateAll();
    }

    static {
        // 16 matches the view count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includedLayouts;
        // The layout included under root index 0 fills bindings slot 12 and is inflated from
        // pricealert_listitem_deletesearch.
        includedLayouts.setIncludes(0, new String[]{"pricealert_listitem_deletesearch"}, new int[]{12}, new int[]{R.layout.pricealert_listitem_deletesearch});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no expressions still get fixed slots 13 to 15, so the superclass
        // receives them.
        sparseIntArray.put(R.id.thumbnail, 13);
        sViewsWithIds.put(R.id.topDivider, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
    }
}
