/*
 * Binds a PlaceStayItem model to one road-trip stay row: place number, name, price, rating,
 * picture, description, a view-deal button and an included star-row binding. Setters and observers
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and pushes only the view groups they select. Bit 0x1 marks a new or fully
 * changed model, 0x2 a change of the description LiveData, 0x4 a change in the star row and 0x8 a
 * full invalidation. Clicks on the description pass through a ClickForwarder into
 * _internalCallbackOnClick, which calls the model's onDescriptionClicked.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class RoadTripPlaceStayItemBindingImpl extends RoadTripPlaceStayItemBinding implements ClickForwarder.ClickCallback {

    /**
     * Says which view slot holds an included layout and which slot receives that layout's binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that are found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 15 is the total number of view slots, the same count passed to mapBindings; the
        // constructor uses slots 0 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 3, the inner ConstraintLayout kept as mboundView3, includes the star-row layout,
        // and that layout's binding is placed in slot 11, which becomes starsContainer.
        sIncludes.setIncludes(3, new String[]{"hotel_stars_row_black"}, new int[]{11}, new int[]{com.pelratra.android.appbase.AppResources.AppLayouts.hotel_stars_row_black});
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 14 are filled by id lookup only; executeBindings never writes data into
        // them.
        sViewsWithIds.put(GuideResources.GuideIds.topVerticalLine, 12);
        sViewsWithIds.put(GuideResources.GuideIds.guidePlaceItemContainer, 13);
        sViewsWithIds.put(GuideResources.GuideIds.ratingContainer, 14);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll in the
     * constructor narrows the value to 0x8.
     */
    private long mDirtyFlags = -1;

    public RoadTripPlaceStayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and fills a 15-slot array, which the private
        // constructor then casts into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RoadTripPlaceStayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, ids 0 to 2 as handled in onFieldChange;
        // each slot cast here must hold a view of that type or construction throws
        // ClassCastException.
        super(bindingComponent, root, 3, (androidx.cardview.widget.CardView) bindings[13], (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[1], (com.pelratra.android.core.uicomponents.FitTextView) bindings[8], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[6], (com.pelratra.android.appbase.binding.HotelStarsRowBinding) bindings[11], (android.widget.TextView) bindings[7], (android.view.View) bindings[12], (android.view.View) bindings[2], (android.widget.TextView) bindings[9]);
        // Clears the binding tags that were used to locate these views in the layout.
        this.guidePlaceItemDescription.setTag(null);
        this.guidePlaceItemImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.placeNumber.setTag(null);
        this.pricePerNight.setTag(null);
        this.rating.setTag(null);
        this.ratingLabel.setTag(null);
        // Makes the star-row binding a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.starsContainer);
        this.stayName.setTag(null);
        this.verticalLine.setTag(null);
        this.viewDeal.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // The forwarder is given this object as its ClickCallback and the source id 1;
        // _internalCallbackOnClick does not read that id.
        this.mCallback37 = new ClickForwarder(this, 1);
        // Sets bit 0x8 so the first executeBindings fills every model-driven view, even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: it replaces any pending bits with 0x8, which lies inside
            // both masks 0x9 and 0xb in executeBindings, so every model-driven view is rebound.
            mDirtyFlags = 0x8L;
        }
        // The star row keeps its own dirty flags, so it has to be invalidated separately.
        starsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so a bit set on another thread is not
            // missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too; a stale star row makes this return true even when
        // this binding's own flags are zero.
        if (starsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable id is accepted; any other id returns false and changes nothing.
        if (GuideBindingIds.model == variableId) {
            setModel((com.pelratra.android.guides.ui.details.place.PlaceStayItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.guides.ui.details.place.PlaceStayItem Model) {
        // Observes the new model as local field 0 so its change callbacks reach onChangeModel;
        // passing null stops observing the previous model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // OR keeps any bits already pending from LiveData or the star row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the star row so its LiveData bindings follow that
        // owner as well.
        this.starsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used at registration: 0 for the model (setModel), 1 for the
        // description LiveData (executeBindings) and 2 for the star row; any other id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.pelratra.android.guides.ui.details.place.PlaceStayItem) object, fieldId);
            case 1:
                return onChangeModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeStarsContainer((com.pelratra.android.appbase.binding.HotelStarsRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.PlaceStayItem Model, int fieldId) {
        // Only the catch-all field id marks the model dirty; a notification for one named property
        // returns false and schedules no rebind.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // A LiveData value change arrives with the catch-all id; bit 0x2 makes
                // executeBindings re-read only the description text.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStarsContainer(com.pelratra.android.appbase.binding.HotelStarsRowBinding StarsContainer, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // Bit 0x4 is in neither mask used by executeBindings, so a star-row change only
                // leads to executeBindingsOn for the child at the end.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen together under the lock; a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: null texts and listeners, false visibility
        // flags, resource ids of 0 and a visibility of 0.
        java.lang.String modelGetPictureUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> modelGetDescription = null;
        java.lang.String modelDescriptionGetValue = null;
        boolean modelClickable = false;
        int modelGetImagePlaceholderResId = 0;
        java.lang.String modelGetPriceText = null;
        java.lang.String modelGetRating = null;
        boolean modelGetViewDealVisible = false;
        int safeUnbox_ModelGetStarsRowVisibility_ViewVISIBLEViewGONETint = 0;
        java.lang.String modelGetPlaceNumber = null;
        android.view.View.OnClickListener modelGetOnPlaceClicked = null;
        java.lang.String modelGetPlaceName = null;
        boolean modelGetRoadTripBottomVerticalLineVisible = false;
        android.view.View.OnClickListener modelGetOnViewDealClicked = null;
        java.lang.String modelGetRatingLabel = null;
        com.pelratra.android.appbase.ui.StarRatingDisplay modelGetHotelStarsViewModel = null;
        com.pelratra.android.guides.ui.details.place.PlaceStayItem Model = mModel;
        int modelGetEditIconResId = 0;

        // 0xb is 0x1, 0x2 and 0x8 combined. Example: after setModel the flags are 0x1, so both
        // blocks run; after a description LiveData change they are 0x2, which matches 0xb but not
        // 0x9, so only the description text is set.
        if ((dirtyFlags & 0xbL) != 0) {
            // 0x9 means a new model or a full invalidation; every getter except getDescription is
            // read only in this branch.
            if ((dirtyFlags & 0x9L) != 0) {
                if (Model != null) {
                    modelGetPictureUrl = Model.getPictureUrl();
                    modelGetRoadTripBottomVerticalLineVisible = Model.getRoadTripBottomVerticalLineVisible();
                    modelGetImagePlaceholderResId = Model.getImagePlaceholderResId();
                    modelGetPriceText = Model.getPriceText();
                    modelGetRating = Model.getRating();
                    safeUnbox_ModelGetStarsRowVisibility_ViewVISIBLEViewGONETint = Model.getStarsRowVisibility();
                    modelGetPlaceNumber = Model.getPlaceNumber();
                    modelClickable = Model.isClickable();
                    modelGetHotelStarsViewModel = Model.getHotelStarsViewModel();
                    modelGetViewDealVisible = Model.getViewDealVisible();
                    modelGetOnPlaceClicked = Model.getOnPlaceClicked();
                    modelGetPlaceName = Model.getPlaceName();
                    modelGetOnViewDealClicked = Model.getOnViewDealClicked();
                    modelGetRatingLabel = Model.getRatingLabel();
                    modelGetEditIconResId = Model.getEditIconResId();
                }
                safeUnbox_ModelGetStarsRowVisibility_ViewVISIBLEViewGONETint = androidx.databinding.ViewDataBinding.safeUnbox(safeUnbox_ModelGetStarsRowVisibility_ViewVISIBLEViewGONETint);
            }
            // The description LiveData is fetched again on any of the three bits, because a new
            // model may return a different LiveData instance.
            if (Model != null) {
                modelGetDescription = Model.getDescription();
            }
            // Registers the LiveData as local field 1 and replaces any earlier registration, so
            // later value changes reach onChangeModelDescription; with a null model, null is
            // registered and observation stops.
            updateLiveDataRegistration(1, modelGetDescription);

            if (modelGetDescription != null) {
                // A LiveData that has no value yet returns null, and the description text is
                // cleared.
                modelDescriptionGetValue = modelGetDescription.getValue();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidePlaceItemDescription, modelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The description gets the forwarding listener, and its clickable state comes from the
            // model's isClickable flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.guidePlaceItemDescription, this.mCallback37, modelClickable);
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.guidePlaceItemDescription, null, modelGetEditIconResId, null, null);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guidePlaceItemImage, modelGetPictureUrl, null, modelGetImagePlaceholderResId, null, modelGetImagePlaceholderResId, null, null, null, null, null);
            // With no model this listener is null, which removes any click handler from the row
            // root.
            this.mboundView0.setOnClickListener(modelGetOnPlaceClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeNumber, modelGetPlaceNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricePerNight, modelGetPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rating, modelGetRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingLabel, modelGetRatingLabel);
            // The model's int goes straight into setVisibility, so it must be one of the View
            // visibility constants; with no model it is 0, which is View.VISIBLE.
            this.starsContainer.getRoot().setVisibility(safeUnbox_ModelGetStarsRowVisibility_ViewVISIBLEViewGONETint);
            // The star-row binding only records the new view model here; its views are updated
            // when executeBindingsOn runs below.
            this.starsContainer.setViewModel(modelGetHotelStarsViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stayName, modelGetPlaceName);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.verticalLine, modelGetRoadTripBottomVerticalLineVisible);
            this.viewDeal.setOnClickListener(modelGetOnViewDealClicked);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.viewDeal, modelGetViewDealVisible);
        }
        // Runs outside the dirty-bit checks, so the star row flushes its own pending work on every
        // pass, including a pass where only 0x4 is set.
        executeBindingsOn(starsContainer);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mModel is read once into a local so that the null check and the call use the same object
        // even if setModel replaces it meanwhile; a click with no model does nothing.
        com.pelratra.android.guides.ui.details.place.EditablePlace Model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {
            Model.onDescriptionClicked();
        }
    }
}
