/*
 * Binds one hotel price-alert list row to the LiveData fields of its model, and sends the row's
 * switch toggle and foreground click back to that model. Each LiveData the model exposes gets one
 * observation slot and one dirty bit. A change sets its bit, and executeBindings takes a snapshot
 * of the bits, clears them, rereads only the affected values and pushes them into the views.
 * Replacing the model, or calling invalidateAll, sets a bit that every block tests, so every value
 * is reread. The included delete-search layout shares the model, the lifecycle owner and the
 * rebind pass with this row.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem;

@SuppressWarnings("unchecked")
public class PriceAlertHotelSearchItemBindingImpl extends PriceAlertHotelSearchItemBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Describes the single include: under the view at index 0, the delete-search layout fills slot
     * 11 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 15 is the size of the bindings array that mapBindings fills; the constructor below reads
        // every index from 0 to 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"pricealert_listitem_deletesearch"}, new int[]{11}, new int[]{R.layout.pricealert_listitem_deletesearch});
        // Views that have an id but no binding expression still get slots 12 to 14, so the
        // superclass constructor can receive thumbnail and both dividers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 12);
        sViewsWithIds.put(R.id.topDivider, 13);
        sViewsWithIds.put(R.id.bottomDivider, 14);
    }

    /**
     * Child binding for the included delete-search layout; it gets the same model in
     * executeBindings and is executed at the end of each pass.
     */
    private final com.pelratra.android.databinding.PriceAlertListItemDeleteSearchBinding mboundView0;
    /**
     * Root FrameLayout at index 0, which is the parent of the include.
     */
    private final android.widget.FrameLayout mboundView01;
    /**
     * View at index 2; the foreground click listener is attached to it.
     */
    private final android.view.View mboundView2;
    /**
     * Both listeners are created once in the constructor and attached only when the
     * full-invalidation bit 0x2000 is set.
     */
    private final android.view.View.OnClickListener mCallback275;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback276;
    /**
     * Bits 0x1 to 0x800 stand for LiveData slots 0 to 11, in the order used by onFieldChange;
     * 0x1000 means the model was replaced and 0x2000 means full invalidation. The field starts as
     * -1 (all bits set) until the constructor's invalidateAll overwrites it with 0x2000. Every
     * access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root, fills the 15 slots using sIncludes and sViewsWithIds, and hands
     * the array to the private constructor.
     */
    public PriceAlertHotelSearchItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PriceAlertHotelSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData slots and matches cases 0 to 11 of onFieldChange. Each cast
        // picks a view by index, so the argument order must match the slot mapping.
        super(bindingComponent, root, 12, (androidx.appcompat.widget.SwitchCompat) bindings[10], (View) bindings[14], (com.pelratra.android.core.uicomponents.FitTextView) bindings[7], (com.pelratra.android.core.uicomponents.FitTextView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (com.pelratra.android.core.uicomponents.FitTextView) bindings[9], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[12], (View) bindings[13]);
        // Once mapBindings has used the tags on bound views to locate them, those tags are
        // cleared.
        this.alertsSwitch.setTag(null);
        this.checkinDate.setTag(null);
        this.checkoutDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (com.pelratra.android.databinding.PriceAlertListItemDeleteSearchBinding) bindings[11];
        // Registers the include as a child of this binding, so the include's rebind requests go
        // through this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.roomsGuests.setTag(null);
        this.searchLocation.setTag(null);
        // Links this binding to the root view, so it can be looked up from that view later.
        setRootTag(root);
        // Each listener gets `this` plus a source id (1 for click, 2 for check). The callback
        // methods at the end ignore sourceId because each one handles a single source.
        this.mCallback275 = new ViewClickListener(this, 1);
        this.mCallback276 = new CompoundButtonCheckedListener(this, 2);
        // Runs last, so the first executeBindings reads every value and attaches the listeners;
        // after this call the flags hold 0x2000 instead of -1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the lock; the include is asked outside it. Pending work in
        // either one counts.
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2000 is set, but every block in executeBindings tests a mask that contains
            // 0x2000, so all values are reread and the listener block runs as well. The include is
            // invalidated too, and requestRebind schedules the pass.
            mDirtyFlags = 8192L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted, and it goes to setModel. Any other id returns false and
        // leaves the binding unchanged; an object of the wrong type throws ClassCastException at
        // the cast.
        if (38 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.listitems.HotelsExactDatesPriceAlertListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.listitems.HotelsExactDatesPriceAlertListItem Model) {
        // The model is stored before 0x1000 is set, so the next pass reads the new model,
        // registers its LiveData and passes it to the include. With a null model, every getter is
        // skipped, each slot is registered with null, and the views get null text, translation 0,
        // an unchecked switch and text color 0.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells anyone observing this binding's bindable property 38 that the model changed.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the include observes its LiveData under the same lifecycle as
        // this row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument passed to updateLiveDataRegistration in
        // executeBindings; for example, slot 1 is checkinDateText. An unknown slot returns false,
        // and then nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRoomGuestsText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCheckinDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPriceChangeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelPriceChangeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelPriceInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelCheckState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelPriceChangeVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelCheckoutDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelSearchLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelPriceChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets its bit only when fieldId is 0; any other fieldId returns false. A true
     * result lets the base class schedule a rebind. Slot 0 sets 0x1.
     */
    private boolean onChangeModelRoomGuestsText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelRoomGuestsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot n sets bit 1 << n, so slot 1 sets 0x2. On the next pass only the blocks masked with
     * 0x3002 (read and apply for checkinDate) match.
     */
    private boolean onChangeModelCheckinDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelCheckinDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceChangeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceChangeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceChangeVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckoutDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelCheckoutDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInfoTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearchLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSearchLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, the highest LiveData bit; 0x1000 and 0x2000 belong to setModel and
     * invalidateAll.
     */
    private boolean onChangeModelInfoText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once, so the whole pass uses one model even if setModel runs meanwhile.
        com.pelratra.android.pricealerts.newpricealerts.listitems.HotelsExactDatesPriceAlertListItem Model = mModel;
        java.lang.String roomGuestsText = null;
        java.lang.String checkinDateText = null;
        java.lang.Integer priceChangeTextColorGetValue = null;
        float foregroundTranslationX = 0f;
        java.lang.String priceInfoGetValue = null;
        java.lang.Boolean checkStateGetValue = null;
        java.lang.Boolean alertsSwitchBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Integer> Model_priceChangeDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> Model_checkState = null;
        androidx.lifecycle.LiveData<java.lang.String> Model_roomGuestsText = null;
        java.lang.Integer priceChangeDrawableGetValue = null;
        java.lang.Boolean priceChangeVisibilityGetValue = null;
        java.lang.String checkoutDateText = null;
        java.lang.Boolean infoTextVisibilityGetValue = null;
        java.lang.String modelSearchLocationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelInfoTextVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> Model_searchLocation = null;
        androidx.lifecycle.LiveData<java.lang.String> Model_price = null;
        java.lang.String infoTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ModelInfoText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelPriceChangeVisibility = null;
        java.lang.String modelPriceChangeTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ModelPriceChangeText = null;
        androidx.lifecycle.LiveData<java.lang.String> ModelCheckoutDateText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelPriceChangeTextColor = null;
        androidx.lifecycle.LiveData<java.lang.String> ModelCheckinDateText = null;

        // 0x3fff covers all 14 bits. When none is set, no value is read and every apply block
        // below is skipped too.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask is 0x3000 plus one slot bit. Example: only checkinDateText changed, so
            // dirty is 0x2; 0x2 & 0x3001 is 0 and this block is skipped, while 0x2 & 0x3002 is
            // nonzero and the block at 307 runs.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (Model != null) {
                        // read model.roomGuestsText
                        Model_roomGuestsText = Model.getRoomGuestsText();
                    }
                    // The slot is re-registered before its value is read, so a new model's
                    // LiveData replaces the old one and later emissions reach onFieldChange(0,
                    // ...).
                    updateLiveDataRegistration(0, Model_roomGuestsText);


                    if (Model_roomGuestsText != null) {
                        // read model.roomGuestsText.getValue()
                        roomGuestsText = Model_roomGuestsText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (Model != null) {
                        // read model.checkinDateText
                        ModelCheckinDateText = Model.getCheckinDateText();
                    }
                    updateLiveDataRegistration(1, ModelCheckinDateText);


                    if (ModelCheckinDateText != null) {
                        // read model.checkinDateText.getValue()
                        checkinDateText = ModelCheckinDateText.getValue();
                    }
            }
            // safeUnbox turns a null color into 0, so setTextColor later never unboxes null; with
            // a null model the color becomes 0.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (Model != null) {
                        // read model.priceChangeTextColor
                        ModelPriceChangeTextColor = Model.getPriceChangeTextColor();
                    }
                    updateLiveDataRegistration(2, ModelPriceChangeTextColor);


                    if (ModelPriceChangeTextColor != null) {
                        // read model.priceChangeTextColor.getValue()
                        priceChangeTextColorGetValue = ModelPriceChangeTextColor.getValue();
                    }


                // read safeUnbox(model.priceChangeTextColor.getValue())
                priceChangeTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(priceChangeTextColorGetValue);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (Model != null) {
                        // read model.priceChangeDrawable
                        Model_priceChangeDrawable = Model.getPriceChangeDrawable();
                    }
                    updateLiveDataRegistration(3, Model_priceChangeDrawable);


                    if (Model_priceChangeDrawable != null) {
                        // read model.priceChangeDrawable.getValue()
                        priceChangeDrawableGetValue = Model_priceChangeDrawable.getValue();
                    }
            }
            // foregroundTranslationX comes from a plain getter, not from LiveData, so it has no
            // slot. It is reread only on setModel or invalidateAll; changing it inside the model
            // alone does not move the view.
            if ((dirtyFlags & 0x3000L) != 0) {


                    if (Model != null) {
                        // read model.foregroundTranslationX
                        foregroundTranslationX = Model.getForegroundTranslationX();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (Model != null) {
                        // read model.priceInfo
                        Model_price = Model.getPriceInfo();
                    }
                    updateLiveDataRegistration(4, Model_price);


                    if (Model_price != null) {
                        // read model.priceInfo.getValue()
                        priceInfoGetValue = Model_price.getValue();
                    }
            }
            // safeUnbox maps a null check state to false; alertsSwitchBoolean also starts as
            // false.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (Model != null) {
                        // read model.checkState
                        Model_checkState = Model.getCheckState();
                    }
                    updateLiveDataRegistration(5, Model_checkState);


                    if (Model_checkState != null) {
                        // read model.checkState.getValue()
                        checkStateGetValue = Model_checkState.getValue();
                    }


                // read safeUnbox(model.checkState.getValue())
                alertsSwitchBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checkStateGetValue);
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (Model != null) {
                        // read model.priceChangeVisibility
                        ModelPriceChangeVisibility = Model.getPriceChangeVisibility();
                    }
                    updateLiveDataRegistration(6, ModelPriceChangeVisibility);


                    if (ModelPriceChangeVisibility != null) {
                        // read model.priceChangeVisibility.getValue()
                        priceChangeVisibilityGetValue = ModelPriceChangeVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (Model != null) {
                        // read model.checkoutDateText
                        ModelCheckoutDateText = Model.getCheckoutDateText();
                    }
                    updateLiveDataRegistration(7, ModelCheckoutDateText);


                    if (ModelCheckoutDateText != null) {
                        // read model.checkoutDateText.getValue()
                        checkoutDateText = ModelCheckoutDateText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (Model != null) {
                        // read model.infoTextVisibility
                        ModelInfoTextVisibility = Model.getInfoTextVisibility();
                    }
                    updateLiveDataRegistration(8, ModelInfoTextVisibility);


                    if (ModelInfoTextVisibility != null) {
                        // read model.infoTextVisibility.getValue()
                        infoTextVisibilityGetValue = ModelInfoTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (Model != null) {
                        // read model.searchLocation
                        Model_searchLocation = Model.getSearchLocation();
                    }
                    updateLiveDataRegistration(9, Model_searchLocation);


                    if (Model_searchLocation != null) {
                        // read model.searchLocation.getValue()
                        modelSearchLocationGetValue = Model_searchLocation.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (Model != null) {
                        // read model.priceChangeText
                        ModelPriceChangeText = Model.getPriceChangeText();
                    }
                    updateLiveDataRegistration(10, ModelPriceChangeText);


                    if (ModelPriceChangeText != null) {
                        // read model.priceChangeText.getValue()
                        modelPriceChangeTextGetValue = ModelPriceChangeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (Model != null) {
                        // read model.infoText
                        ModelInfoText = Model.getInfoText();
                    }
                    updateLiveDataRegistration(11, ModelInfoText);


                    if (ModelInfoText != null) {
                        // read model.infoText.getValue()
                        infoTextGetValue = ModelInfoText.getValue();
                    }
            }
        }
        // The apply blocks use the same masks as the reads, so a view is touched only when its
        // value was reread in this pass.
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, alertsSwitchBoolean);
        }
        // The listeners are attached only on full invalidation, not on setModel: they are final
        // and read mModel when an event fires, so they never need rebinding.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback276, null);
            this.mboundView2.setOnClickListener(mCallback275);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkinDate, checkinDateText);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutDate, checkoutDateText);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // The translation is set only when getBuildSdkInt() is at least 11.
            if (getBuildSdkInt() >= 11) {

                    this.frameForeground.setTranslationX(foregroundTranslationX);
            }
            // The include receives the same model instance, under the same 0x3000 condition as the
            // translation.
            this.mboundView0.setModel(Model);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, infoTextGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.info, infoTextVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, priceInfoGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceChange, modelPriceChangeTextGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.priceChange.setTextColor(priceChangeTextColorGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceChange, priceChangeVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Only the first drawable argument is supplied; the other three are passed as null.
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawableGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomsGuests, roomGuestsText);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchLocation, modelSearchLocationGetValue);
        }
        // The included binding's pending work runs after this row's views are updated, in the same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // model
        PriceAlertItem Model = mModel;
        // model != null
        boolean ModelJavaLangObjectNull = false;



        // mModel is read when the event fires, not when the row was bound. With a null model the
        // toggle is ignored; otherwise the new checked state callbackArg_1 is passed on. The
        // button and sourceId are unused.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {



            Model.onAlertSwitchChanged(callbackArg_1);
        }
    }
    /**
     * A click on the view at index 2 calls onForegroundClicked on the current model, or does
     * nothing when the model is null; sourceId and the clicked view are unused.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        PriceAlertItem Model = mModel;
        // model != null
        boolean ModelJavaLangObjectNull = false;



        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {



            Model.onForegroundClicked();
        }
    }
}
