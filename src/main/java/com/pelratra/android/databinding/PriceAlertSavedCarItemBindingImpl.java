/*
 * Binds a price-alert list row for a saved car rental to its CarRentalAlertItem model and sends
 * taps and switch toggles back to that model. Dirty-flag bits 0–11 each stand for one LiveData
 * property of the model, bit 12 (0x1000) for a model replacement and bit 13 (0x2000) for a full
 * invalidation. The setters and LiveData change handlers only set bits and request a rebind.
 * executeBindings then reads, re-observes and applies just the sections whose bit or the
 * model/invalidate bits are set. The model is also passed to an included delete-search row
 * binding, whose pending work is flushed at the end of each pass.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.CarRentalAlertItem;

/**
 * Serves as the listener target for its own views: the click and checked-change listeners built in
 * the constructor call back into the two _internalCallback methods with a numeric source id.
 */
public class PriceAlertSavedCarItemBindingImpl extends PriceAlertSavedCarItemBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Tells mapBindings that root slot 0 hosts one included layout whose binding lands at index 14
     * of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two divider views, which carry no binding expressions, to array indexes 15 and 16
     * so they can still be handed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View mboundView2;
    /**
     * Switch listener with source id 4; it is attached only on a full-invalidation pass.
     */
    @Nullable
    private final View.OnClickListener mCallback74;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback75;
    @NonNull
    private final FrameLayout mboundView01;
    /**
     * Binding for the included delete-search layout; it receives the same model and lifecycle
     * owner as this row.
     */
    @NonNull
    private final PriceAlertListItemDeleteSearchBinding mboundView0;
    @Nullable
    private final View.OnClickListener mCallback72;
    @Nullable
    private final View.OnClickListener mCallback73;
    /**
     * Pending-update bitmask read and cleared by executeBindings and written by every setter and
     * change handler. All access is synchronized on this binding.
     */
    private long mDirtyFlags;

    static {
        // The 17 view slots are indexes 0 to 16 of the array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"pricealert_listitem_deletesearch"}, new int[] {14}, new int[] {R.layout.pricealert_listitem_deletesearch});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 15);
        sViewsWithIds.put(R.id.bottomDivider, 16);
    }

    public PriceAlertSavedCarItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to collect the 17 views, then hands the filled array to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PriceAlertSavedCarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed as the local field count is the number of LiveData slots, 0 to 11, watched
        // through updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (TextView) bindings[4], (SwitchCompat) bindings[13], (View) bindings[16], (TextView) bindings[11], (FitTextView) bindings[10]
            , (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[9], (FitTextView) bindings[8], (TextView) bindings[6]
            , (TextView) bindings[7], (ImageView) bindings[3], (View) bindings[15], (Button) bindings[12]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 0x2000.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the markers that mapBindings used to find these views, so
        // normal tag use by other code is left free.
        this.agency.setTag(null);
        this.alertsSwitch.setTag(null);
        this.dropoffAddress.setTag(null);
        this.dropoffDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (PriceAlertListItemDeleteSearchBinding) bindings[14];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.pickupAddress.setTag(null);
        this.pickupDate.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.thumbnail.setTag(null);
        this.viewTrip.setTag(null);
        setRootTag(root);
        // Source ids: 1 is the foreground frame, 2 is the plain view at slot 2, 3 is the trip
        // shortcut button, 4 is the alerts switch. They must match the cases in the callback
        // methods.
        this.mCallback74 = new ViewClickListener(this, 3);
        this.mCallback75 = new CompoundButtonCheckedListener(this, 4);
        this.mCallback72 = new ViewClickListener(this, 1);
        this.mCallback73 = new ViewClickListener(this, 2);
        // Runs after the listeners exist, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 0x2000 alone is enough, because every section in
            // executeBindings tests a mask that includes 0x2000.
            this.mDirtyFlags = 8192;
        }
        // Also invalidates the included row so that it rebinds in full too.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Updates still waiting in the included row count as pending here as well.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 38 is the only variable this layout accepts; any other id returns false so the caller
        // can tell that it was not applied.
        if (38 == variableId) {
            setModel((CarRentalAlertItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CarRentalAlertItem Model) {
        // Assigning the field before setting the dirty bit means the next pass reads the new
        // model.
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1000 makes every section re-read from the new model and move all 12 LiveData
            // observations onto its properties.
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding can observe its own LiveData with the same owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so slot n here must
        // match the registration index used in executeBindings. An unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeModelPriceChangeTextColor((MutableLiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeModelPriceText((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeModelAlertSwitchVisibility((MutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeModelInfoTextVisibility((MutableLiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeModelPriceChangeText((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeModelInfoText((MutableLiveData<String>) object, fieldId);
            }
            case 6: {
                return onChangeModelPriceTextVisibility((MutableLiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeModelAlertCheckState((MutableLiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return onChangeModelPriceChangeDrawable((MutableLiveData<Integer>) object, fieldId);
            }
            case 9: {
                return onChangeModelTripShortcutTextVisibility((MutableLiveData<Boolean>) object, fieldId);
            }
            case 10: {
                return onChangeModelPriceChangeVisibility((MutableLiveData<Boolean>) object, fieldId);
            }
            case 11: {
                return onChangeModelTripShortcutText((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModelPriceChangeTextColor(MutableLiveData<Integer> ModelPriceChangeTextColor, int fieldId) {
        // A fieldId of 0 is the whole-value change that a LiveData observer reports; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceText(MutableLiveData<String> ModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAlertSwitchVisibility(MutableLiveData<Boolean> ModelAlertSwitchVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeText(MutableLiveData<String> ModelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoText(MutableLiveData<String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceTextVisibility(MutableLiveData<Boolean> ModelPriceTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAlertCheckState(MutableLiveData<Boolean> ModelAlertCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeDrawable(MutableLiveData<Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTripShortcutTextVisibility(MutableLiveData<Boolean> ModelTripShortcutTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeVisibility(MutableLiveData<Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTripShortcutText(MutableLiveData<String> ModelTripShortcutText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a LiveData change that arrives while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int priceChangeTextColor =0;
        String priceText =null;
        Boolean alertSwitchVisibility =null;
        Boolean infoTextVisibility =null;
        String priceChangeText =null;
        String infoText =null;
        Boolean priceTextVisibility =null;
        boolean alertCheckState =false;
        Integer priceChangeDrawable =null;
        Boolean tripShortcutTextVisibility =null;
        Boolean priceChangeVisibility =null;
        String tripShortcutText =null;
        CarRentalAlertItem model = mModel;
        String modelDropoffAddress = null;
        String modelThumbnailUrl = null;
        String modelPickupAddress = null;
        String modelAgency = null;
        String modelPickupDate = null;
        String modelDropoffDate = null;

        // 0x3fff covers bits 0–13, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // The plain string properties have no change notification, so they are re-read only
            // when the model is replaced or everything is invalidated. With a null model they stay
            // null and the text views are cleared.
            if ((dirtyFlags & 0x3000L) != 0) {

                if (model != null) {
                    // read model.dropoffAddress
                    modelDropoffAddress = model.getDropoffAddress();
                    // read model.thumbnailUrl
                    modelThumbnailUrl = model.getThumbnailUrl();
                    // read model.pickupAddress
                    modelPickupAddress = model.getPickupAddress();
                    // read model.agency
                    modelAgency = model.getAgency();
                    // read model.pickupDate
                    modelPickupDate = model.getPickupDate();
                    // read model.dropoffDate
                    modelDropoffDate = model.getDropoffDate();
                }
            }
            // Example: a change to the price-change color alone leaves dirtyFlags at 0x1. That
            // passes this test but not 0x3000, so only this LiveData is re-read and only the text
            // color is set.
            if ((dirtyFlags & 0x3001L) != 0) {

                    LiveData<Integer> modelPriceChangeTextColor = null;
                    if (model != null) {
                        // read model.getPriceChangeTextColor()
                        modelPriceChangeTextColor = model.getPriceChangeTextColor();
                    }


                    // Moves the slot-0 observer to the current LiveData, or drops it when the
                    // model or property is null, so the old model's LiveData no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, modelPriceChangeTextColor);


                    // safeUnbox turns a null Integer into 0, so a missing value sets color 0.
                    if (modelPriceChangeTextColor != null) {
                        // read model.getPriceChangeTextColor().getValue()
                        priceChangeTextColor = ViewDataBinding.safeUnbox(modelPriceChangeTextColor.getValue());
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    LiveData<String> modelPriceText = null;
                    if (model != null) {
                        // read model.getPriceText()
                        modelPriceText = model.getPriceText();
                    }


                    updateLiveDataRegistration(1, modelPriceText);


                    if (modelPriceText != null) {
                        // read model.getPriceText().getValue()
                        priceText = modelPriceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    LiveData<Boolean> modelAlertSwitchVisibility = null;
                    if (model != null) {
                        // read model.getAlertSwitchVisibility()
                        modelAlertSwitchVisibility = model.getAlertSwitchVisibility();
                    }


                    updateLiveDataRegistration(2, modelAlertSwitchVisibility);


                    if (modelAlertSwitchVisibility != null) {
                        // read model.getAlertSwitchVisibility().getValue()
                        alertSwitchVisibility = modelAlertSwitchVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    LiveData<Boolean> modelInfoTextVisibility = null;
                    if (model != null) {
                        // read model.getInfoTextVisibility()
                        modelInfoTextVisibility = model.getInfoTextVisibility();
                    }


                    updateLiveDataRegistration(3, modelInfoTextVisibility);


                    if (modelInfoTextVisibility != null) {
                        // read model.getInfoTextVisibility().getValue()
                        infoTextVisibility = modelInfoTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    LiveData<String> modelPriceChangeText = null;
                    if (model != null) {
                        // read model.getPriceChangeText()
                        modelPriceChangeText = model.getPriceChangeText();
                    }


                    updateLiveDataRegistration(4, modelPriceChangeText);


                    if (modelPriceChangeText != null) {
                        // read model.getPriceChangeText().getValue()
                        priceChangeText = modelPriceChangeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    LiveData<String> modelInfoText = null;
                    if (model != null) {
                        // read model.getInfoText()
                        modelInfoText = model.getInfoText();
                    }


                    updateLiveDataRegistration(5, modelInfoText);


                    if (modelInfoText != null) {
                        // read model.getInfoText().getValue()
                        infoText = modelInfoText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    LiveData<Boolean> modelPriceTextVisibility = null;
                    if (model != null) {
                        // read model.getPriceTextVisibility()
                        modelPriceTextVisibility = model.getPriceTextVisibility();
                    }


                    updateLiveDataRegistration(6, modelPriceTextVisibility);


                    if (modelPriceTextVisibility != null) {
                        // read model.getPriceTextVisibility().getValue()
                        priceTextVisibility = modelPriceTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    LiveData<Boolean> modelAlertCheckState = null;
                    if (model != null) {
                        // read model.getAlertCheckState()
                        modelAlertCheckState = model.getAlertCheckState();
                    }


                    updateLiveDataRegistration(7, modelAlertCheckState);


                    // A null Boolean is unboxed to false, so the switch shows unchecked.
                    if (modelAlertCheckState != null) {
                        // read model.getAlertCheckState().getValue()
                        alertCheckState = ViewDataBinding.safeUnbox(modelAlertCheckState.getValue());
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    LiveData<Integer> modelPriceChangeDrawable = null;
                    if (model != null) {
                        // read model.getPriceChangeDrawable()
                        modelPriceChangeDrawable = model.getPriceChangeDrawable();
                    }


                    updateLiveDataRegistration(8, modelPriceChangeDrawable);


                    if (modelPriceChangeDrawable != null) {
                        // read model.getPriceChangeDrawable().getValue()
                        priceChangeDrawable = modelPriceChangeDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    LiveData<Boolean> modelTripShortcutTextVisibility = null;
                    if (model != null) {
                        // read model.getTripShortcutTextVisibility()
                        modelTripShortcutTextVisibility = model.getTripShortcutTextVisibility();
                    }


                    updateLiveDataRegistration(9, modelTripShortcutTextVisibility);


                    if (modelTripShortcutTextVisibility != null) {
                        // read model.getTripShortcutTextVisibility().getValue()
                        tripShortcutTextVisibility = modelTripShortcutTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    LiveData<Boolean> modelPriceChangeVisibility = null;
                    if (model != null) {
                        // read model.getPriceChangeVisibility()
                        modelPriceChangeVisibility = model.getPriceChangeVisibility();
                    }


                    updateLiveDataRegistration(10, modelPriceChangeVisibility);


                    if (modelPriceChangeVisibility != null) {
                        // read model.getPriceChangeVisibility().getValue()
                        priceChangeVisibility = modelPriceChangeVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    LiveData<String> modelTripShortcutText = null;
                    if (model != null) {
                        // read model.getTripShortcutText()
                        modelTripShortcutText = model.getTripShortcutText();
                    }


                    updateLiveDataRegistration(11, modelTripShortcutText);


                    if (modelTripShortcutText != null) {
                        // read model.getTripShortcutText().getValue()
                        tripShortcutText = modelTripShortcutText.getValue();
                    }
            }
        }
        // Applies the plain model strings and the thumbnail only when they were re-read above.
        if ((dirtyFlags & 0x3000L) != 0) {
            TextViewBindingAdapter.setText(this.agency, modelAgency);
            TextViewBindingAdapter.setText(this.dropoffAddress, modelDropoffAddress);
            TextViewBindingAdapter.setText(this.dropoffDate, modelDropoffDate);

            // The included row gets the same model. Its own bindings run in the flush at the end
            // of this method.
            this.mboundView0.setModel(model);
            TextViewBindingAdapter.setText(this.pickupAddress, modelPickupAddress);
            TextViewBindingAdapter.setText(this.pickupDate, modelPickupDate);

            ImageViewBindings.setImageUrl(this.thumbnail, modelThumbnailUrl, null, null, null, null, null, null, null, null, null);
        }
        // The checked state and the switch's listener are in separate sections. The checked-change
        // listener attached below calls back into the model for each change the listener receives.
        if ((dirtyFlags & 0x3080L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, alertCheckState);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            ViewBindings.setViewVisible(this.alertsSwitch, alertSwitchVisibility);
        }
        // Listeners depend on no model value, so they are attached only on a full invalidation.
        // The callbacks look up mModel when they fire, so a new model needs no reattachment.
        if ((dirtyFlags & 0x2000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback75, null);
            this.frameForeground.setOnClickListener(mCallback72);
            this.mboundView2.setOnClickListener(mCallback73);
            this.viewTrip.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            TextViewBindingAdapter.setText(this.info, infoText);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            ViewBindings.setViewVisible(this.info, infoTextVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.price, priceText);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            ViewBindings.setViewVisible(this.price, priceTextVisibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.priceChange, priceChangeText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.priceChange.setTextColor(priceChangeTextColor);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            ViewBindings.setViewVisible(this.priceChange, priceChangeVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            ViewBindings.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawable, null, null, null);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            TextViewBindingAdapter.setText(this.viewTrip, tripShortcutText);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            ViewBindings.setViewVisible(this.viewTrip, tripShortcutTextVisibility);
        }
        // Runs the included binding's pending updates now, in the same pass, instead of waiting
        // for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CarRentalAlertItem model = mModel;


        // Cases 1 and 2 both call onForegroundClicked, so the foreground frame and the slot-2 view
        // act the same. A null model makes every tap do nothing.
        switch(sourceId) {
            case 2: {

                if (model != null) {



                    model.onForegroundClicked();
                }
                break;
            }
            case 3: {

                if (model != null) {



                    model.onViewTripShortcutClicked();
                }
                break;
            }
            case 1: {

                if (model != null) {



                    model.onForegroundClicked();
                }
                break;
            }
        }
    }
    /**
     * Only the alerts switch uses this callback, so sourceId is not checked. The new checked state
     * is passed to the model, and nothing happens while no model is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        CarRentalAlertItem model = mModel;


        if (model != null) {



            model.onAlertSwitchChanged(callbackArg_1);
        }
    }
}
