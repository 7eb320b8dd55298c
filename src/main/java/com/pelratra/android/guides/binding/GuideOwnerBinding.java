/*
 * Binds the guide details header to a GuideOwnerModel: owner name, initial, bio, avatar image,
 * subtitle, and three road-trip summaries with their visibility, plus a click on the bio. setModel
 * registers the model at observer slot 0 and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears both under the lock, reads all fourteen getters when either bit is set,
 * and writes the values to the views. Bio clicks reach _internalCallbackOnClick through a
 * ClickForwarder and go to the current model's onBioClicked. Only a whole-object notice is
 * handled, so a single-property change in the model does not refresh the header.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.BR;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class GuideOwnerBinding extends GuidesDetailsHeaderBinding implements ClickForwarder.ClickCallback { 

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // dividerGuideline carries no binding expression, so it is looked up by id into index 9,
        // the last of the ten slots mapped below.
        sViewsWithIds.put(com.pelratra.android.guides.R.id.dividerGuideline, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback11;

    public GuideOwnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GuideOwnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is the model's observer slot. The divider at slot 9 is handed to the
        // super but is never tagged or bound here.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on the views already picked into the array; the divider, found by id,
        // is skipped.
        this.guideDetailOwnerAvatar.setTag(null);
        this.guideDetailOwnerBio.setTag(null);
        this.guideDetailOwnerInitial.setTag(null);
        this.guideDetailOwnerName.setTag(null);
        this.guideDetailSubtitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roadTripsSummaryDistance.setTag(null);
        this.roadTripsSummaryDuration.setTag(null);
        this.roadTripsSummaryPlaces.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass finds it when it sets the bio listener.
        // The id 1 is ignored by the handler.
        mCallback11 = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2, which satisfies both the 0x3
                // mask and the 0x2 mask. The first pass therefore binds every value and the
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the model untouched.
        if (BR.model == variableId) {
            setModel((com.pelratra.android.guides.ui.details.place.GuideOwnerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.guides.ui.details.place.GuideOwnerModel Model) {
        // Registering at slot 0 routes the model's change notices to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.pelratra.android.guides.ui.details.place.GuideOwnerModel model = mModel;
        // The model is read at click time; with no model set, the click is dropped.
        boolean modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onBioClicked();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.guides.ui.details.place.GuideOwnerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.GuideOwnerModel Model, int fieldId) {
        // Only the _all id sets bit 0x1. A notice for a single property returns false and marks
        // nothing, so the model must report _all or be set again for the header to change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.core.util.ProfilePictureTransformation modelAvatarTransformation = null;
        java.lang.String modelRoadTripDurationSummary = null;
        java.lang.String modelGuideSubtitle = null;
        java.lang.String modelRoadTripDistanceSummary = null;
        java.lang.String modelGuideOwnerAvatarUrl = null;
        boolean modelIsGuideDetailSubtitle = false;
        boolean modelIsRoadTripPlaceVisible = false;
        java.lang.String modelGuideOwnerInitial = null;
        boolean modelIsBioInvisible = false;
        boolean modelIsRoadTripDistanceVisible = false;
        java.lang.String modelRoadTripPlacesSummary = null;
        java.lang.String modelGuideOwner = null;
        com.pelratra.android.guides.ui.details.place.GuideOwnerModel model = mModel;
        java.lang.String modelGuideOwnerBio = null;
        boolean modelIsRoadTripDurationVisible = false;

        // 0x3 is the model bit plus the invalidate bit, so every value is re-read on either one.
        // There is no finer split because only whole-model changes are tracked.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the strings, URL and transformation null and every flag
                // false. Those defaults are still written to the views below.
                if (model != null) {
                    // read model.avatarTransformation
                    modelAvatarTransformation = model.getAvatarTransformation();
                    // read model.roadTripDurationSummary
                    modelRoadTripDurationSummary = model.getRoadTripDurationSummary();
                    // read model.guideSubtitle
                    modelGuideSubtitle = model.getGuideSubtitle();
                    // read model.roadTripDistanceSummary
                    modelRoadTripDistanceSummary = model.getRoadTripDistanceSummary();
                    // read model.guideOwnerAvatarUrl
                    modelGuideOwnerAvatarUrl = model.getGuideOwnerAvatarUrl();
                    // read model.isGuideDetailSubtitle
                    modelIsGuideDetailSubtitle = model.isGuideDetailSubtitle();
                    // read model.isRoadTripPlaceVisible
                    modelIsRoadTripPlaceVisible = model.isRoadTripPlaceVisible();
                    // read model.guideOwnerInitial
                    modelGuideOwnerInitial = model.getGuideOwnerInitial();
                    // read model.isBioInvisible
                    modelIsBioInvisible = model.isBioInvisible();
                    // read model.isRoadTripDistanceVisible
                    modelIsRoadTripDistanceVisible = model.isRoadTripDistanceVisible();
                    // read model.roadTripPlacesSummary
                    modelRoadTripPlacesSummary = model.getRoadTripPlacesSummary();
                    // read model.guideOwner
                    modelGuideOwner = model.getGuideOwner();
                    // read model.guideOwnerBio
                    modelGuideOwnerBio = model.getGuideOwnerBio();
                    // read model.isRoadTripDurationVisible
                    modelIsRoadTripDurationVisible = model.isRoadTripDurationVisible();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Only the URL and the avatar transformation are given; every other image option is
            // passed as null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guideDetailOwnerAvatar, modelGuideOwnerAvatarUrl, null, null, null, null, modelAvatarTransformation, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideDetailOwnerBio, modelGuideOwnerBio);
            // The bio uses a different visibility helper from the other views and is driven by
            // isBioInvisible rather than by a visible flag.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisibilityWithInvisibility(this.guideDetailOwnerBio, modelIsBioInvisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideDetailOwnerInitial, modelGuideOwnerInitial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideDetailOwnerName, modelGuideOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideDetailSubtitle, modelGuideSubtitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guideDetailSubtitle, modelIsGuideDetailSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roadTripsSummaryDistance, modelRoadTripDistanceSummary);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripsSummaryDistance, modelIsRoadTripDistanceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roadTripsSummaryDuration, modelRoadTripDurationSummary);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripsSummaryDuration, modelIsRoadTripDurationVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roadTripsSummaryPlaces, modelRoadTripPlacesSummary);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripsSummaryPlaces, modelIsRoadTripPlaceVisible);
        }
        // Bit 0x2 comes only from invalidateAll, so setModel alone never re-attaches the listener;
        // the one set on the first pass stays in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.guideDetailOwnerBio.setOnClickListener(mCallback11);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
