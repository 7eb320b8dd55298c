/*
 * Binds a row of five star images and their container to a star-rating model. Visibility, image,
 * padding and margin values are plain model properties. They are read when the model is set (bit
 * 0x2) or on invalidateAll (bit 0x4). The container's content description comes from a LiveData
 * registered under local field id 0, so its updates set bit 0x1. executeBindings takes the flags
 * under the lock, re-reads the plain properties only for bits 0x2 or 0x4, and re-reads the
 * LiveData value for any bit.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HotelStarsContainerBindingImpl extends HotelStarsContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout starsLayout;
    @NonNull
    private final android.widget.ImageView star1Image;
    @NonNull
    private final android.widget.ImageView star2Image;
    @NonNull
    private final android.widget.ImageView star3Image;
    @NonNull
    private final android.widget.ImageView star4Image;
    @NonNull
    private final android.widget.ImageView star5Image;

    /**
     * Starts with all bits set so a binding is pending at once; the constructor's invalidateAll
     * narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public HotelStarsContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HotelStarsContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of watched fields, matching the single LiveData case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.starsLayout = (android.widget.LinearLayout) bindings[0];
        this.starsLayout.setTag(null);
        this.star1Image = (android.widget.ImageView) bindings[1];
        this.star1Image.setTag(null);
        this.star2Image = (android.widget.ImageView) bindings[2];
        this.star2Image.setTag(null);
        this.star3Image = (android.widget.ImageView) bindings[3];
        this.star3Image.setTag(null);
        this.star4Image = (android.widget.ImageView) bindings[4];
        this.star4Image.setTag(null);
        this.star5Image = (android.widget.ImageView) bindings[5];
        this.star5Image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            if (38 == variableId) {
                setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState Model) {
        // The model itself is not registered, so changes to its plain properties appear only after
        // another setModel or invalidateAll.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStarsContentDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStarsContentDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelStarsContentDescription, int fieldId) {
        // Bit 0x1 makes executeBindings re-read the LiveData value and set the content
        // description, while it skips everything guarded by mask 0x6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        java.lang.Integer modelPictureStartMargin = null;
        int modelStar3Visibility = 0;
        int modelStar5Visibility = 0;
        int modelStar2Visibility = 0;
        int modelStarsVisibility = 0;
        java.lang.CharSequence androidxLiveDataLiveDataGetValueIModelStarsContentDescription = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ModelStarsContentDescription = null;
        int modelStarImage = 0;
        int modelStar4Visibility = 0;
        java.lang.Integer modelPicturePadding = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: the LiveData emits, so dirty is 0x1. 0x1 AND 0x6 is 0, so these reads are
            // skipped and the locals keep their defaults. The apply block under mask 0x6 is
            // skipped too, so those defaults never reach the views.
            if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.starsVisibility
                    modelStarsVisibility = model.getStarsVisibility();
                    // read model.starImage
                    modelStarImage = model.getStarImage();
                    // read model.star3Visibility
                    modelStar3Visibility = model.getStar3Visibility();
                    // read model.star4Visibility
                    modelStar4Visibility = model.getStar4Visibility();
                    // read model.pictureStartMargin
                    modelPictureStartMargin = model.getPictureStartMargin();
                    // read model.star5Visibility
                    modelStar5Visibility = model.getStar5Visibility();
                    // read model.picturePadding
                    modelPicturePadding = model.getPicturePadding();
                    // read model.star2Visibility
                    modelStar2Visibility = model.getStar2Visibility();
                }
            }

                // This read is outside the 0x6 check and runs for any of the three bits. The
                // LiveData is registered again each time, and a null model registers null.
                if (model != null) {
                    // read model.starsContentDescription
                    ModelStarsContentDescription = model.getStarsContentDescription();
                }
                updateLiveDataRegistration(0, ModelStarsContentDescription);

                if (ModelStarsContentDescription != null) {
                    // read model.starsContentDescription.getValue()
                    androidxLiveDataLiveDataGetValueIModelStarsContentDescription = ModelStarsContentDescription.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The content description is set only when ViewDataBinding.getBuildSdkInt reports at
            // least 4. Otherwise the value is read but never applied.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                this.starsLayout.setContentDescription(androidxLiveDataLiveDataGetValueIModelStarsContentDescription);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the visibility ints stay 0, which is View.VISIBLE, and the padding
            // and margin Integers stay null.
            this.starsLayout.setVisibility(modelStarsVisibility);
            // star1Image gets the image, padding and start margin but no visibility call, so this
            // binding never hides it. Stars 2 to 5 take their own visibility values, and only
            // star1 receives the start margin.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.star1Image, modelStarImage);
            // Every star passes the same picturePadding value as the last two padding arguments
            // and null for the four others.
            com.pelratra.android.appbase.binding2.ViewBindings.setPadding(this.star1Image, null, null, null, null, modelPicturePadding, modelPicturePadding);
            com.pelratra.android.appbase.binding2.ViewBindings.setMargins(this.star1Image, modelPictureStartMargin, null, null, null, null, null);
            this.star2Image.setVisibility(modelStar2Visibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.star2Image, modelStarImage);
            com.pelratra.android.appbase.binding2.ViewBindings.setPadding(this.star2Image, null, null, null, null, modelPicturePadding, modelPicturePadding);
            this.star3Image.setVisibility(modelStar3Visibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.star3Image, modelStarImage);
            com.pelratra.android.appbase.binding2.ViewBindings.setPadding(this.star3Image, null, null, null, null, modelPicturePadding, modelPicturePadding);
            this.star4Image.setVisibility(modelStar4Visibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.star4Image, modelStarImage);
            com.pelratra.android.appbase.binding2.ViewBindings.setPadding(this.star4Image, null, null, null, null, modelPicturePadding, modelPicturePadding);
            this.star5Image.setVisibility(modelStar5Visibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.star5Image, modelStarImage);
            com.pelratra.android.appbase.binding2.ViewBindings.setPadding(this.star5Image, null, null, null, null, modelPicturePadding, modelPicturePadding);
        }
    }
	/* flag mapping
        flag 0 (0x1L): model.starsContentDescription
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
