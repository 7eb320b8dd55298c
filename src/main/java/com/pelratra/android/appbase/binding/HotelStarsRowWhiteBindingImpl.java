/*
 * Drives the white star row: a StarRatingDisplay supplies one icon and one tint shared by the five
 * images, plus a per-position flag, isStarVisible(1) to isStarVisible(5), that sets each image's
 * visibility. State lives in the mDirtyFlags bit set, guarded by synchronized(this): setViewModel
 * adds 0x1 and invalidateAll sets 0x2. executeBindings swaps the bits for zero and redoes every
 * view when any bit in 0x3 was present.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;

public class HotelStarsRowWhiteBindingImpl extends HotelStarsRowWhiteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public HotelStarsRowWhiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 6 views, the root LinearLayout at slot 0 and the star images at
        // slots 1 to 5, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HotelStarsRowWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange just
        // returns false.
        super(bindingComponent, root, 0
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
        // Each captured view had its tag cleared above; setRootTag then stores this binding on the
        // root.
        setRootTag(root);
        // Because field initializers run before this point, mDirtyFlags starts as all ones and
        // this call narrows it to 0x2, guaranteeing a first pass that applies defaults when no
        // model exists yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags, instead of OR-ing, can discard 0x1, but 0x2 alone still
                // satisfies the 0x3 check in executeBindings, so nothing is skipped.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; a null variable clears the model, and an object that
        // is not a StarRatingDisplay throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.appbase.ui.StarRatingDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.appbase.ui.StarRatingDisplay ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit is OR-ed in, keeping any 0x2 already pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the binding learn of the new model, then requestRebind leads to
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and resetting them inside the same lock ensures a concurrent
            // setViewModel either lands in this snapshot or leaves a bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null viewModel these stay as they are: icon 0, tint 0, every star false.
        boolean viewModelStarVisible2 = false;
        boolean viewModelStarVisible4 = false;
        int viewModelStarIcon = 0;
        boolean viewModelStarVisible5 = false;
        boolean viewModelStarVisible1 = false;
        boolean viewModelStarVisible3 = false;
        int viewModelTint = 0;
        com.pelratra.android.appbase.ui.StarRatingDisplay viewModel = mViewModel;

        // Flags of 0x1, 0x2 or 0x3 all pass this test; 0 skips both the reads and the view
        // updates.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isStarVisible(2)
                    viewModelStarVisible2 = viewModel.isStarVisible(2);
                    // read viewModel.isStarVisible(4)
                    viewModelStarVisible4 = viewModel.isStarVisible(4);
                    // read viewModel.getStarIcon()
                    viewModelStarIcon = viewModel.getStarIcon();
                    // read viewModel.isStarVisible(5)
                    viewModelStarVisible5 = viewModel.isStarVisible(5);
                    // read viewModel.isStarVisible(1)
                    viewModelStarVisible1 = viewModel.isStarVisible(1);
                    // read viewModel.isStarVisible(3)
                    viewModelStarVisible3 = viewModel.isStarVisible(3);
                    // read viewModel.getTint()
                    viewModelTint = viewModel.getTint();
                }
        }
        // Worked case: isStarVisible true only for 1 and 2 means images 1 and 2 get true from
        // setViewVisible and images 3 to 5 get false, while icon and tint are identical on all
        // five.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.mboundView1, viewModelStarIcon);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.mboundView1, viewModelTint);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, viewModelStarVisible1);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.mboundView2, viewModelStarIcon);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.mboundView2, viewModelTint);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, viewModelStarVisible2);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.mboundView3, viewModelStarIcon);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.mboundView3, viewModelTint);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelStarVisible3);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.mboundView4, viewModelStarIcon);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.mboundView4, viewModelTint);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView4, viewModelStarVisible4);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.mboundView5, viewModelStarIcon);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.mboundView5, viewModelTint);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView5, viewModelStarVisible5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all (set by invalidateAll)
    flag mapping end*/
}
