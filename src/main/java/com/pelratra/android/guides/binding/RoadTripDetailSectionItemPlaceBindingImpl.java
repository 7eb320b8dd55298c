/*
 * Concrete binding for one place row in a road trip detail section, driven by a PlaceTypeRow. The
 * model itself is observed as local field 0 and five of its LiveData properties as fields 1 to 5.
 * Each of these has a dirty bit from 0x1 to 0x20, and invalidateAll uses 0x40. executeBindings
 * copies and clears the bits, re-reads only the values whose masks match and pushes them into the
 * views, so a LiveData change refreshes just the views that depend on it. Taps on the category
 * icon container and on the description reach _internalCallbackOnClick through two ClickForwarder
 * instances with source ids 1 and 2.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.details.place.EditablePlace;
import com.pelratra.android.guides.ui.details.place.PlaceTypeRow;

public class RoadTripDetailSectionItemPlaceBindingImpl extends RoadTripDetailSectionItemPlaceBinding implements ClickForwarder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two layout ids to binding slots 13 and 14 so mapBindings still finds those views for
     * the superclass constructor; executeBindings sets no values on them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(GuideResources.GuideIds.topVerticalLine, 13);
        sViewsWithIds.put(GuideResources.GuideIds.guidePlaceItemContainer, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout boundRootView;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public RoadTripDetailSectionItemPlaceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills fifteen slots: slot 0 is the root ConstraintLayout, and slots 1 to 14,
        // including the two from sViewsWithIds, go to the superclass constructor in its parameter
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RoadTripDetailSectionItemPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields: the model plus five LiveData properties,
        // matching the six cases of onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.view.View) bindings[13]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[2]
        );
        this.categoryIcon.setTag(null);
        this.categoryIconContainer.setTag(null);
        this.categoryText.setTag(null);
        this.expansibleVerticalLine.setTag(null);
        this.guidePlaceAddress.setTag(null);
        this.guidePlaceItemDescription.setTag(null);
        this.guidePlaceItemImage.setTag(null);
        this.guidePlaceItemName.setTag(null);
        this.boundRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootView.setTag(null);
        this.placeNumber.setTag(null);
        this.placeTypesList.setTag(null);
        this.typesSectionExpander.setTag(null);
        this.verticalLine.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackDescription = new ClickForwarder(this, 2);
        mCallbackTypesExpander = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x40 is part of every mask in executeBindings (0x41, 0x43,
            // 0x45, 0x49, 0x51, 0x61), so this single bit reloads every value and view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model id is accepted; other ids return false, and a value that is not a
        // PlaceTypeRow fails the cast.
        if (GuideBindingIds.model == variableId) {
            setModel((com.pelratra.android.guides.ui.details.place.PlaceTypeRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration and updateLiveDataRegistration calls: 0 for
        // the model, 1 to 5 for the LiveData read in executeBindings; any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.pelratra.android.guides.ui.details.place.PlaceTypeRow) object, fieldId);
            case 1:
                return onChangeModelSelectedPlaceTypeIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelPlaceTypesExpanderIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeModelPlaceTypeLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelPlaceTypesExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.PlaceTypeRow Model, int fieldId) {
        // Each handler reacts only to an _all notification, sets its own bit and returns true; any
        // other fieldId returns false and leaves the flags alone.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelectedPlaceTypeIcon(androidx.lifecycle.LiveData<java.lang.Integer> ModelSelectedPlaceTypeIcon, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // Bit 0x2 drives the category icon through mask 0x43.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // Bit 0x4 drives the description text through mask 0x45.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPlaceTypesExpanderIcon(androidx.lifecycle.LiveData<java.lang.Integer> ModelPlaceTypesExpanderIcon, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // Bit 0x8 drives the expander image through mask 0x49.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPlaceTypeLabel(androidx.lifecycle.LiveData<java.lang.String> ModelPlaceTypeLabel, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // Bit 0x10 drives the category label through mask 0x51.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPlaceTypesExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPlaceTypesExpanded, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // Bit 0x20 drives the place-type list visibility through mask 0x61.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable PlaceTypeRow Model) {
        // Re-registers local field 0 on the new model; bit 0x1 then matches every mask, so all
        // LiveData getters are called again on the new model and re-registered.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under one lock, so bits set while the views update are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer ModelPlaceTypesExpanderIconGetValue = null;
        int modelImagePlaceholder = 0;
        int ModelEditIcon = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelSelectedPlaceTypeIcon = null;
        androidx.lifecycle.LiveData<java.lang.String> ModelPlaceTypeLabel = null;
        java.lang.String ModelPlaceTypeLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPlaceTypesExpanded = null;
        java.lang.String modelPictureUrl = null;
        java.util.List<com.pelratra.android.guides.ui.entries.places.edit.PlaceTypeItemViewModel> modelItems = null;
        java.lang.Integer ModelSelectedPlaceTypeIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelPlaceTypesExpanderIcon = null;
        java.lang.String modelPlaceNumber = null;
        java.lang.String ModelDescriptionGetValue = null;
        java.lang.String modelAddress = null;
        boolean modelRoadTripBottomVerticalLineVisible = false;
        boolean modelEditable = false;
        java.lang.Boolean ModelPlaceTypesExpandedGetValue = null;
        // mModel is read once, so every getter in this pass uses the same instance even if mModel
        // is replaced meanwhile.
        PlaceTypeRow Model = mModel;
        boolean modelClickable = false;
        java.lang.String modelPlaceName = null;
        android.view.View.OnClickListener modelOnPlaceClicked = null;

        // 0x7f covers all seven bits, so this read phase is skipped only when no flag is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x41L) != 0) {
                if (Model != null) {
                    // read Model.pictureUrl
                    modelPictureUrl = Model.getPictureUrl();
                    // read Model.editable
                    modelEditable = Model.getEditable();
                    // read Model.roadTripBottomVerticalLineVisible
                    modelRoadTripBottomVerticalLineVisible = Model.getRoadTripBottomVerticalLineVisible();
                    // read Model.address
                    modelAddress = Model.getAddress();
                    // read Model.imagePlaceholderResId
                    modelImagePlaceholder = Model.getImagePlaceholderResId();
                    // read Model.placeNumber
                    modelPlaceNumber = Model.getPlaceNumber();
                    // read Model.clickable
                    modelClickable = Model.isClickable();
                    // read Model.onPlaceClicked
                    modelOnPlaceClicked = Model.getOnPlaceClicked();
                    // read Model.items
                    modelItems = Model.getItems();
                    // read Model.placeName
                    modelPlaceName = Model.getPlaceName();
                    // read Model.editIconResId
                    ModelEditIcon = Model.getEditIconResId();
                }
            }


            // Mask 0x43 matches a model change, an icon LiveData change or a full invalidation.
            if ((dirtyFlags & 0x43L) != 0) {
                if (Model != null) {
                    // read Model.selectedPlaceTypeIcon
                    ModelSelectedPlaceTypeIcon = Model.getSelectedPlaceTypeIcon();
                }
                // Called even when the LiveData is null, so slot 1 follows whatever the current
                // model returns; with null the icon value stays null.
                updateLiveDataRegistration(1, ModelSelectedPlaceTypeIcon);


                if (ModelSelectedPlaceTypeIcon != null) {
                    // read Model.selectedPlaceTypeIcon.getValue()
                    ModelSelectedPlaceTypeIconGetValue = ModelSelectedPlaceTypeIcon.getValue();
                }
            }


            // Example: a new value on the description LiveData sets only 0x4. 0x4 & 0x45 is
            // nonzero, so this block re-reads it, while 0x4 & 0x41 is zero, so the plain getters
            // above and the large view block below are skipped and only the description text is
            // set.
            if ((dirtyFlags & 0x45L) != 0) {
                if (Model != null) {
                    // read Model.description
                    ModelDescription = Model.getDescription();
                }
                updateLiveDataRegistration(2, ModelDescription);


                if (ModelDescription != null) {
                    // read Model.description.getValue()
                    ModelDescriptionGetValue = ModelDescription.getValue();
                }
            }


            if ((dirtyFlags & 0x49L) != 0) {
                if (Model != null) {
                    // read Model.placeTypesExpanderIcon
                    ModelPlaceTypesExpanderIcon = Model.getPlaceTypesExpanderIcon();
                }
                updateLiveDataRegistration(3, ModelPlaceTypesExpanderIcon);


                if (ModelPlaceTypesExpanderIcon != null) {
                    // read Model.placeTypesExpanderIcon.getValue()
                    ModelPlaceTypesExpanderIconGetValue = ModelPlaceTypesExpanderIcon.getValue();
                }
            }


            if ((dirtyFlags & 0x51L) != 0) {
                if (Model != null) {
                    // read Model.placeTypeLabel
                    ModelPlaceTypeLabel = Model.getPlaceTypeLabel();
                }
                updateLiveDataRegistration(4, ModelPlaceTypeLabel);


                if (ModelPlaceTypeLabel != null) {
                    // read Model.placeTypeLabel.getValue()
                    ModelPlaceTypeLabelGetValue = ModelPlaceTypeLabel.getValue();
                }
            }


            if ((dirtyFlags & 0x61L) != 0) {
                if (Model != null) {
                    // read Model.placeTypesExpanded
                    ModelPlaceTypesExpanded = Model.getPlaceTypesExpanded();
                }
                updateLiveDataRegistration(5, ModelPlaceTypesExpanded);


                if (ModelPlaceTypesExpanded != null) {
                    // read Model.placeTypesExpanded.getValue()
                    ModelPlaceTypesExpandedGetValue = ModelPlaceTypesExpanded.getValue();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x41L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.categoryIconContainer, mCallbackTypesExpander, modelEditable);
            // Both vertical lines take the same flag, so they show or hide together.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.expansibleVerticalLine, modelRoadTripBottomVerticalLineVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceAddress, modelAddress);
            // The description is clickable only when modelClickable is true, while the category
            // container's clickability follows modelEditable; both listeners are the
            // ClickForwarders created in the constructor.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.guidePlaceItemDescription, mCallbackDescription, modelClickable);
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.guidePlaceItemDescription, null, ModelEditIcon, null, null);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guidePlaceItemImage, modelPictureUrl, null, modelImagePlaceholder,
                    null, modelImagePlaceholder, null, null, null,
                    null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceItemName, modelPlaceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeNumber, modelPlaceNumber);
            // The model's PlaceTypeItemViewModel list goes straight to the RecyclerView helper;
            // whether the list shows is decided separately by the 0x61 block from
            // placeTypesExpanded.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.placeTypesList, modelItems, null);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.verticalLine, modelRoadTripBottomVerticalLineVisible);
            // With a null model this sets a null listener, removing the row's click listener.
            this.boundRootView.setOnClickListener(modelOnPlaceClicked);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.typesSectionExpander, modelEditable);
        }
        // The description view takes its click state and icon from the model getters but its text
        // from the LiveData, so a description update changes only the text.
        if ((dirtyFlags & 0x45L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceItemDescription, ModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.categoryIcon, ModelSelectedPlaceTypeIconGetValue);
        }
        // The expanded Boolean is null when the model or its LiveData is null or the LiveData
        // holds no value; it is passed unchanged to setViewVisible.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.placeTypesList, ModelPlaceTypesExpandedGetValue);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.typesSectionExpander, ModelPlaceTypesExpanderIconGetValue);
        }
        // Sets the label directly on the TextView, not through TextViewBindingAdapter as the other
        // text views are.
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            this.categoryText.setText(ModelPlaceTypeLabelGetValue);
        }
    }

    // callbacks
    private final android.view.View.OnClickListener mCallbackTypesExpander;
    private final android.view.View.OnClickListener mCallbackDescription;

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mModel once into a local and calls it only when non-null, so a tap with
        // no model does nothing; an unknown sourceId matches no case and is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean ModelJavaLangObjectNull = false;
                // model
                PlaceTypeRow Model = mModel;

                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                    Model.onTypesExpanderClick();
                }
                break;
            }
            // Description taps use the model through the EditablePlace type, so mModel's declared
            // type must be assignable to EditablePlace for this to compile.
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean ModelJavaLangObjectNull = false;
                // model
                EditablePlace Model = mModel;


                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {



                    Model.onDescriptionClicked();
                }
                break;
            }
        }
    }

}
