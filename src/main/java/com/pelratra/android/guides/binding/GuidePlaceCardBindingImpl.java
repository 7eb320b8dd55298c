/*
 * Binds one PlaceMapRow to a place card: name, address, number, picture, description, category
 * label and icon, visibility switches and click listeners. Setters and change callbacks only OR
 * bits into mDirtyFlags and schedule a rebind. executeBindings later takes and clears those bits
 * under the lock, reads just the model values whose bits are set, and pushes them into the views.
 * The model is observed as local field 0, and three of its LiveData properties as fields 1 to 3,
 * each with its own bit, so a change to one LiveData redraws only the views that depend on it. The
 * view-deal button gets a ClickForwarder built with this binding as its callback, and
 * _internalCallbackOnClick passes the tap to the current model.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements ClickCallback so the forwarder created in the constructor can hand view-deal clicks
 * back here. The named view fields come from the superclass; the card root and its inner layout
 * are held privately.
 */
public class GuidePlaceCardBindingImpl extends GuidesDetailMapItemPlaceBinding implements com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

    /**
     * Left null because this layout declares no included layouts and no id-only views for
     * mapBindings to look up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The inner ConstraintLayout from slot 1. Like the card root from slot 0, it gets the model's
     * map-card click listener, so a tap on either reaches the same handler.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GuidePlaceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of 9 slots, indices 0 to 8,
        // which the private constructor casts into typed views. Each index must match the layout's
        // binding order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GuidePlaceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields: 0 for the model and 1 to 3 for its LiveData
        // properties, matching the ids handled in onFieldChange. The order of slots passed here
        // must follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags the views carried for mapping, now that each view is held in a field.
        // setRootTag then marks the root with this binding.
        this.categoryIcon.setTag(null);
        this.guidePlaceAddress.setTag(null);
        this.guidePlaceItemDescription.setTag(null);
        this.guidePlaceItemImage.setTag(null);
        this.guidePlaceItemName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.placeNumber.setTag(null);
        this.viewDeal.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
        // Must run after the click forwarder is assigned: invalidateAll sets only the 0x10
        // full-refresh bit and schedules a rebind, and the 0x10 branch of executeBindings is what
        // attaches that forwarder to the view-deal button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because every mask tested in executeBindings (0x1f, 0x11, 0x13,
        // 0x15, 0x19, 0x10) includes 0x10, so 0x10 alone forces every branch and earlier partial
        // bits need not be kept.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a change callback or invalidateAll, means
            // executeBindings still has work to do; only executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the model variable is known here. False tells the caller the id was not taken, and
        // the value is ignored.
        boolean variableSet = true;
        if (com.pelratra.android.guides.GuideBindingIds.model == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under the
            // model id.
            setModel((com.pelratra.android.guides.ui.details.place.PlaceMapRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.guides.ui.details.place.PlaceMapRow Model) {
        // Observes the new model as local field 0, replacing the observation of the previous one,
        // so the new model's change notifications route to onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes executeBindings re-read every model getter and re-register the three
            // LiveData properties, since 0x11, 0x13, 0x15 and 0x19 all include 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its model variable changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // model, 1 icon, 2 description, 3 category label. Returning true makes the framework
        // schedule a rebind; false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.guides.ui.details.place.PlaceMapRow) object, fieldId);
            case 1 :
                return onChangeModelSelectedPlaceTypeIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPlaceTypeLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Reached for a slot with no handler; nothing is marked dirty.
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.PlaceMapRow Model, int fieldId) {
        // Only a whole-object notification (_all) counts. A change reported for one named property
        // of the model returns false and leaves the views unchanged.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedPlaceTypeIcon(androidx.lifecycle.LiveData<java.lang.Integer> ModelSelectedPlaceTypeIcon, int fieldId) {
        // Bit 0x2 matches only the 0x13 mask in executeBindings (0x2 & 0x11, 0x15 and 0x19 are all
        // 0), so a new icon value redraws just the category drawable.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDescription, int fieldId) {
        // Bit 0x4 matches only the 0x15 mask, so a new description value updates the description
        // text and nothing else.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlaceTypeLabel(androidx.lifecycle.LiveData<java.lang.String> ModelPlaceTypeLabel, int fieldId) {
        // Bit 0x8 matches only the 0x19 mask, which re-reads the label and sets the category text.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the pending model changes to the bound views.
     **/
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change that arrives while the views are
        // being written sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model's description
        java.lang.String modelDescriptionGetValue = null;
        // model
        com.pelratra.android.guides.ui.details.place.PlaceMapRow model = mModel;
        // model.pictureUrl
        java.lang.String modelPictureUrl = null;
        // model.selectedPlaceTypeIcon
        androidx.lifecycle.LiveData<java.lang.Integer> modelSelectedPlaceTypeIcon = null;
        // model.mapDescriptionVisible
        boolean modelMapDescriptionVisible = false;
        // model.imagePlaceholderResId
        int modelImagePlaceholderResId = 0;
        // model.viewDealsVisible
        boolean modelViewDealsVisible = false;
        // model.placeNumberVisible
        boolean modelPlaceNumberVisible = false;
        // model.placeName
        java.lang.String modelPlaceName = null;
        // model.onAddressClicked
        android.view.View.OnClickListener modelOnAddressClicked = null;
        // model.placeTypeLabel
        androidx.lifecycle.LiveData<java.lang.String> modelPlaceTypeLabel = null;
        // model.selectedPlaceTypeIcon.value
        java.lang.Integer modelSelectedPlaceTypeIconValue = null;
        // model.address
        java.lang.String modelAddress = null;
        // model.description
        androidx.lifecycle.MutableLiveData<java.lang.String> modelDescription = null;
        // model.mapAddressVisible
        boolean modelMapAddressVisible = false;
        // model.onMapCardClicked
        android.view.View.OnClickListener modelOnMapCardClicked = null;
        // model.placeNumber
        java.lang.String modelPlaceNumber = null;
        // model.placeTypeLabel.value
        java.lang.String modelPlaceTypeLabelValue = null;

        // Every local keeps its default (null, false or 0) when the model or a LiveData is null,
        // so the views get null text and false visibility rather than stale values. 0x1f covers
        // every bit, so any pending change enters this read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Plain getters, read for a new model (0x1) or a full refresh (0x10).
            if ((dirtyFlags & 0x11L) != 0) {

                    if (model != null) {
                        // read model.pictureUrl
                        modelPictureUrl = model.getPictureUrl();
                        // read model.mapDescriptionVisible
                        modelMapDescriptionVisible = model.getMapDescriptionVisible();
                        // read model.mapAddressVisible
                        modelMapAddressVisible = model.getMapAddressVisible();
                        // read model.address
                        modelAddress = model.getAddress();
                        // read model.imagePlaceholderResId
                        modelImagePlaceholderResId = model.getImagePlaceholderResId();
                        // read model.viewDealsVisible
                        modelViewDealsVisible = model.getViewDealsVisible();
                        // read model.placeNumberVisible
                        modelPlaceNumberVisible = model.isPlaceNumberVisible();
                        // read model.placeNumber
                        modelPlaceNumber = model.getPlaceNumber();
                        // read model.onMapCardClicked
                        modelOnMapCardClicked = model.getOnMapCardClicked();
                        // read model.placeName
                        modelPlaceName = model.getPlaceName();
                        // read model.onAddressClicked
                        modelOnAddressClicked = model.getOnAddressClicked();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.selectedPlaceTypeIcon
                        modelSelectedPlaceTypeIcon = model.getSelectedPlaceTypeIcon();
                    }
                    // Re-registers slot 1 on whichever LiveData the model now returns, so a
                    // replaced LiveData stops reporting. With a null model the slot gets null.
                    // LiveData is observed only after a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(1, modelSelectedPlaceTypeIcon);


                    // getValue may be null before the LiveData holds a value; that null Integer is
                    // passed on to the drawable helper.
                    if (modelSelectedPlaceTypeIcon != null) {
                        // read model.selectedPlaceTypeIcon.value
                        modelSelectedPlaceTypeIconValue = modelSelectedPlaceTypeIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.description
                        modelDescription = model.getDescription();
                    }
                    // Slot 2 follows the same steps: the description LiveData is re-observed, then
                    // its current value is read.
                    updateLiveDataRegistration(2, modelDescription);


                    if (modelDescription != null) {
                        // read model.description.getValue()
                        modelDescriptionGetValue = modelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.placeTypeLabel
                        modelPlaceTypeLabel = model.getPlaceTypeLabel();
                    }
                    // Slot 3 tracks the category label LiveData the same way.
                    updateLiveDataRegistration(3, modelPlaceTypeLabel);


                    if (modelPlaceTypeLabel != null) {
                        // read model.placeTypeLabel.value
                        modelPlaceTypeLabelValue = modelPlaceTypeLabel.getValue();
                    }
            }
        }
        // The write phase reuses the read masks, so each view is set only when a value it depends
        // on was re-read.
        if ((dirtyFlags & 0x19L) != 0) {

            // categoryIcon carries both the label text (0x19) and the icon drawable (0x13). A
            // label-only change leaves the drawable as it was.
            this.categoryIcon.setText(modelPlaceTypeLabelValue);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.categoryIcon, modelSelectedPlaceTypeIconValue, null, null, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceAddress, modelAddress);
            // Listeners come straight from the model, so a null model clears the address and card
            // click handlers.
            this.guidePlaceAddress.setOnClickListener(modelOnAddressClicked);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guidePlaceAddress, modelMapAddressVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guidePlaceItemDescription, modelMapDescriptionVisible);
            // The placeholder resource id is passed in two argument positions. With a null model
            // it is 0 and the URL is null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guidePlaceItemImage, modelPictureUrl, null, modelImagePlaceholderResId, null, modelImagePlaceholderResId, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceItemName, modelPlaceName);
            // The card root and its inner layout take the same listener, so a tap on either
            // reaches the model's map-card handler.
            this.mboundView0.setOnClickListener(modelOnMapCardClicked);
            this.mboundView1.setOnClickListener(modelOnMapCardClicked);
            this.placeNumber.setText(modelPlaceNumber);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.placeNumber, modelPlaceNumberVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.viewDeal, modelViewDealsVisible);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The description text comes from the LiveData value, while its visibility comes from
            // the model getter in the 0x11 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceItemDescription, modelDescriptionGetValue);
        }
        // Only the full-refresh bit reaches this branch, so setModel does not re-attach the
        // listener. No model value is needed here, because the click path reads mModel when the
        // tap happens.
        if ((dirtyFlags & 0x10L) != 0) {

            this.viewDeal.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.guides.ui.details.place.PlaceMapRow model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // mModel is copied to a local and checked, so a tap before any model is set, or after it
        // is set to null, does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onViewDealsClicked();
        }
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.selectedPlaceTypeIcon
        flag 2 (0x4L): model.description
        flag 3 (0x8L): model.placeTypeLabel
        flag 4 (0x10L): null
    flag mapping end*/
}
