/*
 * Renders a star rating from a StarRatingState: a LinearLayout holding five ImageViews that all
 * show the same star image, with separate visibility for stars two to five. The state's content
 * description is a LiveData observed in slot 0 and sets bit 0x1, setModel sets 0x2 and
 * invalidateAll sets 0x4. executeBindings refreshes the container's content description for any
 * bit. It refreshes the image and visibilities only for 0x2 or 0x4, because those come from plain
 * getters with no observer.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ImageViewBindings;

public class HotelStarsBinding extends StarsContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map, so mapBindings finds all six views by binding tags: slot 0 is the container and
     * slots 1 to 5 are the stars in order.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final android.widget.ImageView mboundView5;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public HotelStarsBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private HotelStarsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Hands no views to the parent and reserves one observer slot for the content-description
        // LiveData; all six views are kept in the private fields above.
        super(component, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelStar4Visibility = 0;
        int modelStar5Visibility = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelStarsContentDescription = null;
        int modelStarsVisibility = 0;
        int modelStar2Visibility = 0;
        int modelStar3Visibility = 0;
        int modelStarImage = 0;
        java.lang.CharSequence modelStarsContentDescriptionGetValue = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState model = mModel;

        if ((dirtyFlags & 0x7L) != 0L) {


            // Example: setModel gives flags 0x2, so 0x2 & 0x6 is non-zero and all six getters run;
            // a content-description update alone gives 0x1, which skips this block.
            if ((dirtyFlags & 0x6L) != 0L) {

                    // read model.starsVisibility
                if (model != null) {
                    modelStarsVisibility = model.getStarsVisibility();
                }
                    // read model.starImage
                if (model != null) {
                    modelStarImage = model.getStarImage();
                }
                    // read model.star3Visibility
                if (model != null) {
                    modelStar3Visibility = model.getStar3Visibility();
                }
                    // read model.star4Visibility
                if (model != null) {
                    modelStar4Visibility = model.getStar4Visibility();
                }
                    // read model.star5Visibility
                if (model != null) {
                    modelStar5Visibility = model.getStar5Visibility();
                }
                    // read model.star2Visibility
                if (model != null) {
                    modelStar2Visibility = model.getStar2Visibility();
                }
            }
            // Read on every pass, outside the 0x6 check, so the LiveData registration in slot 0
            // always follows the current model.
            if (model != null) {
                // read model.starsContentDescription
                modelStarsContentDescription = model.getStarsContentDescription();
            }
            updateLiveDataRegistration(0, modelStarsContentDescription);


            if (modelStarsContentDescription != null) {
                // read model.starsContentDescription.getValue()
                modelStarsContentDescriptionGetValue = modelStarsContentDescription.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0L) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(modelStarsContentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0x6L) != 0L) {

            // The container's visibility shows or hides all stars at once, while stars two to five
            // also take their own visibility.
            this.mboundView0.setVisibility(modelStarsVisibility);
            // The first star gets the image but no visibility binding, so it keeps whatever
            // visibility the layout gives it.
            ImageViewBindings.setImageBindingSource(this.mboundView1, modelStarImage);
            this.mboundView2.setVisibility(modelStar2Visibility);
            // Every star takes the same image resource, so one getter switches the image for the
            // whole row.
            ImageViewBindings.setImageBindingSource(this.mboundView2, modelStarImage);
            this.mboundView3.setVisibility(modelStar3Visibility);
            ImageViewBindings.setImageBindingSource(this.mboundView3, modelStarImage);
            this.mboundView4.setVisibility(modelStar4Visibility);
            ImageViewBindings.setImageBindingSource(this.mboundView4, modelStarImage);
            this.mboundView5.setVisibility(modelStar5Visibility);
            ImageViewBindings.setImageBindingSource(this.mboundView5, modelStarImage);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
          // Only the model variable's id is accepted; any other id returns false.
          if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState model) {
        // The model is not observed as a whole, so changes behind its plain getters show only
        // after setModel or invalidateAll; between those calls only the content-description
        // LiveData triggers updates.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelStarsContentDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelStarsContentDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelStarsContentDescription, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id returns false without scheduling a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
