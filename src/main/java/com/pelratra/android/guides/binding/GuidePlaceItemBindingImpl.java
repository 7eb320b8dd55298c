/*
 * Binds one place card. It pushes an EditablePlace's picture, placeholder, name, type label, type
 * icon and description into the card's views, and turns a tap on the card into the place's open
 * action. Each source of change owns one bit of mDirtyFlags: the model object is 0x1, its
 * type-label, type-icon and description LiveData are 0x2, 0x4 and 0x8, and a full invalidation is
 * 0x10. setModel and the change callbacks only set bits and request a rebind; executeBindings
 * later takes and clears the bits under the lock and refreshes only the views whose mask overlaps
 * them. The three LiveData are re-subscribed in executeBindings whenever the model bit is set, so
 * the observers follow whichever model is current.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.details.place.EditablePlace;

public class GuidePlaceItemBindingImpl extends GuidePlaceItemBinding implements com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the image container's id to binding slot 5 so mapBindings finds that CardView even
     * though no expression targets it, which is why it is the one passed view that never gets
     * setTag(null).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.guidePlaceItemImageContainer, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback62;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    public GuidePlaceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Scans the inflated tree into six slots, 0 to 5, where slot 5 is the id-only image
        // container from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GuidePlaceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots in use: the model in slot 0 and its three
        // LiveData in slots 1 to 3, matching the cases of onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.categoryIcon.setTag(null);
        this.guidePlaceItemDescription.setTag(null);
        this.guidePlaceItemImage.setTag(null);
        this.guidePlaceItemName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener, which is attached only under the 0x10 bit.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet every mask in executeBindings includes 0x10, so this alone
                // refreshes all views and re-attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by setModel, a change callback or invalidateAll has not yet
            // been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (GuideBindingIds.model == variableId) {
            setModel((EditablePlace) variable);
        }
        else {
            // Any other id returns false so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(EditablePlace Model) {
        // Moves observable slot 0 to the new model before storing it, so the model's change events
        // reach onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        // Only flags and schedules; the views change when executeBindings runs, which also
        // re-subscribes the LiveData slots because 0x1 is in every mask.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // model, 1 type label, 2 type icon, 3 description; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((EditablePlace) object, fieldId);
            case 1 :
                return onChangeModelPlaceTypeLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSelectedPlaceTypeIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.EditablePlace Model, int fieldId) {
        // Only a whole-object change (_all) marks the model dirty; a notification for a single
        // property id returns false and triggers nothing.
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlaceTypeLabel(androidx.lifecycle.LiveData<java.lang.String> ModelPlaceTypeLabel, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedPlaceTypeIcon(androidx.lifecycle.LiveData<java.lang.Integer> ModelSelectedPlaceTypeIcon, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags inside the lock means a change that arrives while views
            // are being set adds fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // With a null model these defaults reach the views: null texts and icon, and resource id
        // 0.
        java.lang.String modelPlaceTypeLabelValue = null;
        int modelPictureResource = 0;
        java.lang.Integer modelSelectedPlaceTypeIconValue = null;
        java.lang.String modelNameString = null;
        com.pelratra.android.guides.ui.details.place.EditablePlace model = mModel;
        java.lang.String modelPictureUrl = null;
        java.lang.String modelDescriptionValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPlaceTypeLabel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelSelectedPlaceTypeIcon = null;

        // Each inner block reads only what its mask needs. Example: a label emission sets 0x2; 0x2
        // & 0x13 is nonzero while 0x2 & 0x11 is zero, so the label is re-read and set again but
        // the image is not reloaded.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {

                    if (model != null) {
                        // read model.pictureUrl
                        modelPictureUrl = model.getPictureUrl();
                        // read model.imagePlaceholderResId
                        modelPictureResource = model.getImagePlaceholderResId();
                        // read model.placeName
                        modelNameString = model.getPlaceName();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.placeTypeLabel
                        modelPlaceTypeLabel = model.getPlaceTypeLabel();
                    }
                    // Registration runs even with a null LiveData, which drops the observer left
                    // from a previous model.
                    updateLiveDataRegistration(1, modelPlaceTypeLabel);

                    // read model.placeTypeLabel.getValue()
                    if (modelPlaceTypeLabel != null) {
                        modelPlaceTypeLabelValue = modelPlaceTypeLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.selectedPlaceTypeIcon
                        modelSelectedPlaceTypeIcon = model.getSelectedPlaceTypeIcon();
                    }
                    updateLiveDataRegistration(2, modelSelectedPlaceTypeIcon);

                    // read model.selectedPlaceTypeIcon.getValue()
                    if (modelSelectedPlaceTypeIcon != null) {
                        modelSelectedPlaceTypeIconValue = modelSelectedPlaceTypeIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
                updateLiveDataRegistration(3, modelDescription);

                // read model.description.getValue()
                if (modelDescription != null) {
                    modelDescriptionValue = modelDescription.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.categoryIcon.setText(modelPlaceTypeLabelValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The same TextView also carries the label text, but the icon sits under its own bit,
            // so a label change leaves the drawable alone and vice versa.
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.categoryIcon, modelSelectedPlaceTypeIconValue, null, null, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceItemDescription, modelDescriptionValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Picture, placeholder and name are plain getters, not LiveData, so they refresh only
            // when a new model is set, the model reports _all, or everything is invalidated.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guidePlaceItemImage, modelPictureUrl, null, modelPictureResource, null, modelPictureResource, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceItemName, modelNameString);
        }
        // mCallback62 never changes and reads the model itself at click time, so attaching it once
        // per full invalidation is enough.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback62);
        }
    }
    /**
     * Reads mModel at click time, so it acts on the current model even before a rebind. With no
     * model or no open action the tap does nothing; otherwise the action receives the model's id.
     * sourceId is not consulted.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // model.getOpenPlaceAction()
        kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> modelOpenPlaceAction = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.getOpenPlaceAction() != null
        boolean modelOpenPlaceActionJavaLangObjectNull = false;
        // model.getId()
        java.lang.String modelId = null;
        // model
        EditablePlace model = mModel;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            modelOpenPlaceAction = model.getOpenPlaceAction();

            modelOpenPlaceActionJavaLangObjectNull = (modelOpenPlaceAction) != (null);
            if (modelOpenPlaceActionJavaLangObjectNull) {
                // The id is read only when there is an action to receive it.
                modelId = model.getId();
                modelOpenPlaceAction.invoke(modelId);
            }
        }
    }
}
