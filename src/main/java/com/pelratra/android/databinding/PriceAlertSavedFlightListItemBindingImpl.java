/*
 * Binds one saved-flight price-alert list row to a SavedFlightItem model. It reads text,
 * visibility, colour, checked state and drawable values from the model's LiveData fields and
 * pushes them into the mapped views. A 14-bit dirty mask records what must be refreshed: setModel,
 * invalidateAll and LiveData change callbacks through onFieldChange set bits. executeBindings then
 * takes and clears the mask under the object lock and updates only the views whose bits were set.
 * The included delete-search binding receives the same model and lifecycle owner, and is
 * invalidated and executed together with this binding. Click and checked-change listeners are
 * built once in the constructor and act on whatever model is current when the event fires.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PriceAlertSavedFlightListItemBindingImpl extends PriceAlertSavedFlightListItemBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback, com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Describes the one included layout in a 14-slot binding array: the delete-search layout sits
     * inside the view in slot 0, and its own binding is stored in slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
            0, new String[] {"pricealert_listitem_deletesearch"}, new int[] {11}, new int[] {com.pelratra.android.checkfelix.R.layout.pricealert_listitem_deletesearch});
        // Views that have ids but no expressions still get slots so they can be passed to the
        // superclass constructor; the top and bottom dividers take slots 12 and 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.topDivider, 12);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.bottomDivider, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    /**
     * Its click listener is mCallback183 (source id 1), which forwards to the model's
     * onForegroundClicked.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Binding of the included delete-search layout, taken from slot 11; it is given the same model
     * as this row in executeBindings.
     */
    @NonNull
    private final com.pelratra.android.databinding.PriceAlertListItemDeleteSearchBinding mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback184;
    /**
     * Checked-change listener installed on alertsSwitch; it forwards the new checked state to the
     * model's onAlertSwitchChanged.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback185;
    /**
     * Click listener for mboundView2; mCallback184 is the one for the viewTrip button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback183;

    public PriceAlertSavedFlightListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 14 slots (0 to 13), sized
        // to match sIncludes and sViewsWithIds; the private constructor casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PriceAlertSavedFlightListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here is the number of observable local fields, one for each LiveData that
        // executeBindings registers under ids 0 to 11.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.pelratra.android.common.uicomponents.StackImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.Button) bindings[9]
            );
        // Once each view has been mapped into the array, its layout tag is cleared to null.
        this.airline.setTag(null);
        this.alertsSwitch.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.legsWrapper.setTag(null);
        this.logos.setTag(null);
        // Registering the included binding with setContainedBinding makes this binding its
        // container, so the two are scheduled and executed together.
        this.mboundView0 = (com.pelratra.android.databinding.PriceAlertListItemDeleteSearchBinding) bindings[11];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.viewTrip.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback184 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        mCallback185 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 3);
        mCallback183 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Sets only the invalidateAll bit, so the first executeBindings pass installs the
        // listeners and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 38 is the id of the "model" variable
            if (38 == variableId) {
                setModel((com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so its LiveData observation follows the same
        // lifecycle as this row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPriceChangeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAlertSwitchVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelPriceChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelPriceTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelAlertCheckState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelPriceChangeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeModelTripShortcutTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeModelPriceChangeVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelTripShortcutText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same rule: only fieldId 0 counts as a change, sets that
     * field's bit and returns true, and any other fieldId is ignored. Here bit 0 (0x1) drives the
     * text colour of priceChange.
     */
    private boolean onChangeModelPriceChangeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) drives the text of price.
     */
    private boolean onChangeModelPriceText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) drives the visibility of alertsSwitch.
     */
    private boolean onChangeModelAlertSwitchVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelAlertSwitchVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) drives the visibility of info.
     */
    private boolean onChangeModelInfoTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives the text of priceChange.
     */
    private boolean onChangeModelPriceChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) drives the text of info.
     */
    private boolean onChangeModelInfoText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) drives the visibility of price.
     */
    private boolean onChangeModelPriceTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPriceTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) drives the checked state of alertsSwitch.
     */
    private boolean onChangeModelAlertCheckState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelAlertCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) drives the drawable set on priceChange.
     */
    private boolean onChangeModelPriceChangeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) drives the visibility of viewTrip.
     */
    private boolean onChangeModelTripShortcutTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelTripShortcutTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) drives the visibility of priceChange.
     */
    private boolean onChangeModelPriceChangeVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) drives the text of viewTrip.
     */
    private boolean onChangeModelTripShortcutText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripShortcutText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits and lead to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. When it is null, every value below keeps its
        // default (null, 0, 0f or false), and each LiveData registration is replaced with null.
        com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem model = mModel;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPriceChangeTextColor = null;
        java.lang.Integer modelPriceChangeTextColorGetValue = null;
        int safeUnboxModelPriceChangeTextColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelPriceText = null;
        java.lang.String modelPriceTextGetValue = null;
        com.pelratra.android.appbase.ui.adapter.ListBindingAdapter<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelLegsAdapter = null;
        java.lang.String modelAirlineNameText = null;
        float modelForegroundTranslationX = 0;
        java.util.List<java.lang.String> modelAirlineLogos = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelAlertSwitchVisibility = null;
        java.lang.Boolean modelAlertSwitchVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelInfoTextVisibility = null;
        java.lang.Boolean modelInfoTextVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPriceChangeText = null;
        java.lang.String modelPriceChangeTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelInfoText = null;
        java.lang.String modelInfoTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPriceTextVisibility = null;
        java.lang.Boolean modelPriceTextVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelAlertCheckState = null;
        java.lang.Boolean modelAlertCheckStateGetValue = null;
        boolean safeUnboxModelAlertCheckStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPriceChangeDrawable = null;
        java.lang.Integer modelPriceChangeDrawableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelTripShortcutTextVisibility = null;
        java.lang.Boolean modelTripShortcutTextVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPriceChangeVisibility = null;
        java.lang.Boolean modelPriceChangeVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTripShortcutText = null;
        java.lang.String modelTripShortcutTextGetValue = null;

        // 0x3fff covers all 14 bits. Each block below tests its own field bit plus bit 12 (model)
        // and bit 13 (invalidateAll), so a new model or a full invalidation refreshes everything,
        // while one LiveData change refreshes only its own views. Example: priceText gets a value,
        // onFieldChange sets 0x2, and dirtyFlags & 0x3002 is the only read block that passes, so
        // only the text of price is set.
        if ((dirtyFlags & 0x3fffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                    if (model != null) {
                        // read model.priceChangeTextColor
                        modelPriceChangeTextColor = model.getPriceChangeTextColor();
                    }
                    // Registering under local id 0 sends later changes of this LiveData to
                    // onFieldChange case 0. Registering another LiveData, or null, under the same
                    // id takes the place of the previous one.
                    updateLiveDataRegistration(0, modelPriceChangeTextColor);


                    // A missing LiveData or a null value leaves the Integer null, and safeUnbox
                    // turns it into 0, so setTextColor later receives colour 0 (fully
                    // transparent).
                    if (modelPriceChangeTextColor != null) {
                        // read model.priceChangeTextColor.getValue()
                        modelPriceChangeTextColorGetValue = modelPriceChangeTextColor.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.priceChangeTextColor.getValue())
                    safeUnboxModelPriceChangeTextColorGetValue = ViewDataBinding.safeUnbox(modelPriceChangeTextColorGetValue);
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (model != null) {
                        // read model.priceText
                        modelPriceText = model.getPriceText();
                    }
                    updateLiveDataRegistration(1, modelPriceText);


                    if (modelPriceText != null) {
                        // read model.priceText.getValue()
                        modelPriceTextGetValue = modelPriceText.getValue();
                    }
            }
            // These four values are plain getter results, not LiveData, so nothing observes them.
            // They change on screen only after setModel or invalidateAll sets bit 12 or 13.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (model != null) {
                        // read model.legsAdapter
                        modelLegsAdapter = model.getLegsAdapter();
                        // read model.airlineNameText
                        modelAirlineNameText = model.getAirlineNameText();
                        // read model.foregroundTranslationX
                        modelForegroundTranslationX = model.getForegroundTranslationX();
                        // read model.airlineLogos
                        modelAirlineLogos = model.getAirlineLogos();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (model != null) {
                        // read model.alertSwitchVisibility
                        modelAlertSwitchVisibility = model.getAlertSwitchVisibility();
                    }
                    updateLiveDataRegistration(2, modelAlertSwitchVisibility);


                    if (modelAlertSwitchVisibility != null) {
                        // read model.alertSwitchVisibility.getValue()
                        modelAlertSwitchVisibilityGetValue = modelAlertSwitchVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (model != null) {
                        // read model.infoTextVisibility
                        modelInfoTextVisibility = model.getInfoTextVisibility();
                    }
                    updateLiveDataRegistration(3, modelInfoTextVisibility);


                    if (modelInfoTextVisibility != null) {
                        // read model.infoTextVisibility.getValue()
                        modelInfoTextVisibilityGetValue = modelInfoTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (model != null) {
                        // read model.priceChangeText
                        modelPriceChangeText = model.getPriceChangeText();
                    }
                    updateLiveDataRegistration(4, modelPriceChangeText);


                    if (modelPriceChangeText != null) {
                        // read model.priceChangeText.getValue()
                        modelPriceChangeTextGetValue = modelPriceChangeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (model != null) {
                        // read model.infoText
                        modelInfoText = model.getInfoText();
                    }
                    updateLiveDataRegistration(5, modelInfoText);


                    if (modelInfoText != null) {
                        // read model.infoText.getValue()
                        modelInfoTextGetValue = modelInfoText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (model != null) {
                        // read model.priceTextVisibility
                        modelPriceTextVisibility = model.getPriceTextVisibility();
                    }
                    updateLiveDataRegistration(6, modelPriceTextVisibility);


                    if (modelPriceTextVisibility != null) {
                        // read model.priceTextVisibility.getValue()
                        modelPriceTextVisibilityGetValue = modelPriceTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (model != null) {
                        // read model.alertCheckState
                        modelAlertCheckState = model.getAlertCheckState();
                    }
                    updateLiveDataRegistration(7, modelAlertCheckState);


                    // A missing LiveData or a null checked state unboxes to false, which leaves
                    // the switch unchecked.
                    if (modelAlertCheckState != null) {
                        // read model.alertCheckState.getValue()
                        modelAlertCheckStateGetValue = modelAlertCheckState.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.alertCheckState.getValue())
                    safeUnboxModelAlertCheckStateGetValue = ViewDataBinding.safeUnbox(modelAlertCheckStateGetValue);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (model != null) {
                        // read model.priceChangeDrawable
                        modelPriceChangeDrawable = model.getPriceChangeDrawable();
                    }
                    updateLiveDataRegistration(8, modelPriceChangeDrawable);


                    if (modelPriceChangeDrawable != null) {
                        // read model.priceChangeDrawable.getValue()
                        modelPriceChangeDrawableGetValue = modelPriceChangeDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (model != null) {
                        // read model.tripShortcutTextVisibility
                        modelTripShortcutTextVisibility = model.getTripShortcutTextVisibility();
                    }
                    updateLiveDataRegistration(9, modelTripShortcutTextVisibility);


                    if (modelTripShortcutTextVisibility != null) {
                        // read model.tripShortcutTextVisibility.getValue()
                        modelTripShortcutTextVisibilityGetValue = modelTripShortcutTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (model != null) {
                        // read model.priceChangeVisibility
                        modelPriceChangeVisibility = model.getPriceChangeVisibility();
                    }
                    updateLiveDataRegistration(10, modelPriceChangeVisibility);


                    if (modelPriceChangeVisibility != null) {
                        // read model.priceChangeVisibility.getValue()
                        modelPriceChangeVisibilityGetValue = modelPriceChangeVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (model != null) {
                        // read model.tripShortcutText
                        modelTripShortcutText = model.getTripShortcutText();
                    }
                    updateLiveDataRegistration(11, modelTripShortcutText);


                    if (modelTripShortcutText != null) {
                        // read model.tripShortcutText.getValue()
                        modelTripShortcutTextGetValue = modelTripShortcutText.getValue();
                    }
            }
        }
        // Applies the model-wide values. The included binding receives the same model here, and
        // executeBindingsOn at the end applies its pending work after this binding's own views are
        // set.
        if ((dirtyFlags & 0x3000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airline, modelAirlineNameText);
            this.legsWrapper.setAdapter(modelLegsAdapter);
            com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem.loadImagesIntoStackView(this.logos, modelAirlineLogos);
            this.mboundView0.setModel(model);
            // View.setTranslationX exists only from API 11, so the call is guarded by the build
            // SDK level.
            if (getBuildSdkInt() >= 11) {
            this.frameForeground.setTranslationX(modelForegroundTranslationX);
            }
        }
        // The checked state is applied before the switch's visibility, and both use values read
        // above in this same pass.
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, safeUnboxModelAlertCheckStateGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.alertsSwitch, modelAlertSwitchVisibilityGetValue);
        }
        // Listeners are installed only when bit 13 is set, as by the constructor's invalidateAll.
        // A new model does not need them re-installed, because each handler reads mModel at the
        // moment the event fires.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback185, null);
            this.mboundView2.setOnClickListener(mCallback183);
            this.viewTrip.setOnClickListener(mCallback184);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, modelInfoTextGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.info, modelInfoTextVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPriceTextGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.price, modelPriceTextVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceChange, modelPriceChangeTextGetValue);
        }
        // The colour comes from the safeUnbox result, so a null colour value becomes 0 rather than
        // an unboxing exception.
        if ((dirtyFlags & 0x3001L) != 0) {

            this.priceChange.setTextColor(safeUnboxModelPriceChangeTextColorGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceChange, modelPriceChangeVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.priceChange, modelPriceChangeDrawableGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTrip, modelTripShortcutTextGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.viewTrip, modelTripShortcutTextVisibilityGetValue);
        }
        // Runs the included binding's pending bindings after setModel has passed the model to it
        // above.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg0, boolean callbackArg1) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel model = mModel;



        // With no model, the switch change is dropped. Otherwise the new checked state
        // (callbackArg1) is handed to onAlertSwitchChanged, and sourceId is not used.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onAlertSwitchChanged(callbackArg1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 1 belongs to mCallback183, the listener on mboundView2. The click does
            // nothing when no model is bound.
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onForegroundClicked();
                }
                break;
            }
            // Source id 2 belongs to mCallback184, the listener on viewTrip. Any id not listed
            // matches no case, and that click is ignored.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onViewTripShortcutClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.priceChangeTextColor
        flag 1 (0x2L): model.priceText
        flag 2 (0x4L): model.alertSwitchVisibility
        flag 3 (0x8L): model.infoTextVisibility
        flag 4 (0x10L): model.priceChangeText
        flag 5 (0x20L): model.infoText
        flag 6 (0x40L): model.priceTextVisibility
        flag 7 (0x80L): model.alertCheckState
        flag 8 (0x100L): model.priceChangeDrawable
        flag 9 (0x200L): model.tripShortcutTextVisibility
        flag 10 (0x400L): model.priceChangeVisibility
        flag 11 (0x800L): model.tripShortcutText
        flag 12 (0x1000L): model
        flag 13 (0x2000L): invalidateAll
    flag mapping end*/
}
