/*
 * Binds one guide card in the discovery list to its item. executeBindings copies the item's title,
 * city, city image, author name, author initial or picture, like count and like state into the
 * card's views. Two ClickForwarder listeners send taps on the whole card and on the like icon back
 * into _internalCallbackOnClick, which calls the item. A long of dirty bits, guarded by
 * synchronizing on the binding, records what changed: setViewModel marks the item, invalidateAll
 * marks a full rebind, and executeBindings takes and clears the bits under the lock before
 * touching views. The item is not observed, so views change only when setViewModel or
 * invalidateAll runs.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class GuideCardBindingImpl extends FrontDoorGuideDiscoveryItemBinding implements ClickForwarder.ClickCallback {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 9 and 10 of the bindings array, so mapBindings can place those
     * views by id; slots 0 to 8 are filled from the layout's binding tags.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(GuideResources.GuideIds.image, 9);
        sViewsWithIds.put(GuideResources.GuideIds.guideAuthorAvatar, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    // bit 0 (0x1): viewModel changed, bit 1 (0x2): full rebind including click listeners
    private long mDirtyFlags = -1L;
    public GuideCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots match indices 0 through 10 used below; the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GuideCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[9]
            );
        // Clears the tag each bound view carried in the layout, now that mapBindings has located
        // it.
        this.guideAuthorInitial.setTag(null);
        this.guideAuthorName.setTag(null);
        this.guideAuthorPicture.setTag(null);
        this.guideCityName.setTag(null);
        this.guideLikedCount.setTag(null);
        this.guideLikedStatus.setTag(null);
        this.guideTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Marks the root as belonging to this binding, so DataBindingUtil can look the binding up
        // from the root view.
        setRootTag(root);
        // listeners
        mCallback45 = new ClickForwarder(this, 2);
        mCallback44 = new ClickForwarder(this, 1);
        // Schedules the first rebind, which sets all view content and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone passes both masks in executeBindings, so
                // it already covers content and listeners. It also replaces the -1 set at field
                // initialisation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            // The cast throws ClassCastException if the variable is not a GuideDiscoverItem;
            // unknown ids return false without touching state.
            setViewModel((com.pelratra.android.guides.discovery.GuideDiscoverItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.guides.discovery.GuideDiscoverItem ViewModel) {
        // Stored without registering for property changes, so later changes inside the same item
        // do not reach the views until the next setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full-rebind bit: 0x2 | 0x1 gives 0x3, and the next pass still
            // attaches listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        // requestRebind defers executeBindings to the next frame instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: nothing is registered, so every change reports false and requests no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at tap time, so a card rebound to another item acts on the current one.
        com.pelratra.android.guides.discovery.GuideDiscoverItem viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap while no model is set is ignored rather than throwing.
        if (viewModelJavaLangObjectNull) {



            // Ids 1 and 2 match the forwarders made in the constructor; any other id does nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.onGuideClicked();
                    break;
                }
                case 2: {
                    viewModel.onLikeIconClicked();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel racing this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLikesCount = null;
        java.lang.String viewModelGuideAuthorInitial = null;
        com.pelratra.android.core.util.ProfilePictureTransformation viewModelProfilePictureTransformation = null;
        java.lang.String viewModelGuideCityImage = null;
        java.lang.String viewModelGuideCityName = null;
        java.lang.String viewModelGuideTitle = null;
        java.lang.String viewModelGuideAuthorName = null;
        boolean viewModelIsLiked = false;
        boolean viewModelLikesCountVisible = false;
        java.lang.String viewModelGuideAuthorUrl = null;
        boolean viewModelIsLikeButtonVisible = false;
        boolean viewModelProfileInitialVisibility = false;
        boolean viewModelProfilePictureVisibility = false;
        // With a null model every value keeps its default above, so texts are cleared, images get
        // a null URL and every visibility flag receives false.
        com.pelratra.android.guides.discovery.GuideDiscoverItem viewModel = mViewModel;

        // Mask 0x3 covers a new model (0x1) and a full rebind (0x2); the next block uses the same
        // test, so reading and writing always happen together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.guideCityImage
                    viewModelGuideCityImage = viewModel.getGuideCityImage();
                    // read viewModel.likesCount
                    viewModelLikesCount = viewModel.getLikesCount();
                    // read viewModel.guideAuthorInitial
                    viewModelGuideAuthorInitial = viewModel.getGuideAuthorInitial();
                    // read viewModel.profilePictureTransformation
                    viewModelProfilePictureTransformation = viewModel.getProfilePictureTransformation();
                    // read viewModel.isLiked
                    viewModelIsLiked = viewModel.isLiked();
                    // read viewModel.guideCityName
                    viewModelGuideCityName = viewModel.getGuideCityName();
                    // read viewModel.guideTitle
                    viewModelGuideTitle = viewModel.getGuideTitle();
                    // read viewModel.likesCountVisible
                    viewModelLikesCountVisible = viewModel.isLikesCountVisible();
                    // read viewModel.guideAuthorUrl
                    viewModelGuideAuthorUrl = viewModel.getGuideAuthorUrl();
                    // read viewModel.likeButtonVisible
                    viewModelIsLikeButtonVisible = viewModel.isLikeButtonVisible();
                    // read viewModel.profilePictureVisibility
                    viewModelProfilePictureVisibility = viewModel.getProfilePictureVisibility();
                    // read viewModel.profileInitialVisibility
                    viewModelProfileInitialVisibility = viewModel.getProfileInitialVisibility();
                    // read viewModel.guideAuthorName
                    viewModelGuideAuthorName = viewModel.getGuideAuthorName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideAuthorInitial, viewModelGuideAuthorInitial);

            // The initial and the picture each have their own visibility flag, so the item decides
            // which one the author slot shows.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guideAuthorInitial, viewModelProfileInitialVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideAuthorName, viewModelGuideAuthorName);

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guideAuthorPicture, viewModelProfilePictureVisibility);
            // Only the URL and the picture transformation are passed; every other argument is
            // null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guideAuthorPicture, viewModelGuideAuthorUrl, null, null, null, null, viewModelProfilePictureTransformation, null, null, null, null);
            this.guideCityName.setText(viewModelGuideCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideLikedCount, viewModelLikesCount);

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guideLikedCount, viewModelLikesCountVisible);

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guideLikedStatus, viewModelIsLikeButtonVisible);
            // Liked status is shown through the icon's selected state rather than its content.
            this.guideLikedStatus.setSelected(viewModelIsLiked);
            this.guideTitle.setText(viewModelGuideTitle);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.mboundView1, viewModelGuideCityImage, null, null, null, null, null, null, null, null, null);
        }
        // Listeners are attached only on a full rebind, because they never change. Flags of 0x1
        // alone update text and images but leave the listeners as they were.
        if ((dirtyFlags & 0x2L) != 0) {

            this.guideLikedStatus.setOnClickListener(this.mCallback45);
            this.mboundView0.setOnClickListener(this.mCallback44);
        }
    }
}
