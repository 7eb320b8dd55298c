/*
 * Binds one guide list item view model onto a card layout and sends the card's two kinds of click
 * back to that view model. The constructor maps the views, creates two ClickForwarder listeners
 * and calls invalidateAll, so the first executeBindings pass writes every view. The mDirtyFlags
 * word is read and written under synchronized(this) and records what changed: 0x1 for a new view
 * model or a change to all of its properties, 0x2 for likedStatus alone, and 0x4 for full
 * invalidation. executeBindings reads the flags, clears them and updates only the views that the
 * set bits cover.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.core.util.ProfilePictureTransformation;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources.GuideIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.frontdoor.GuideListItemViewModel;

public class GuideCardBinding extends GuidesListItemBinding
		implements ClickForwarder.ClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	
	static {
        // Views that carry an id but no binding expression still get slots in the bindings array.
        // Here they take slots 10 to 12, after the bound views in slots 0 to 9, which is why
        // mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(GuideIds.image, 10);
        sViewsWithIds.put(GuideIds.space, 11);
        sViewsWithIds.put(GuideIds.guideAuthorAvatar, 12);
    }
    
    /**
     * Forwards clicks on the like icon as source id 2 to _internalCallbackOnClick.
     */
    @Nullable
	private final View.OnClickListener mCallback21;
    /**
     * Forwards clicks on the card root as source id 1 to _internalCallbackOnClick.
     */
    @Nullable
	private final View.OnClickListener mCallback20;


    private long mDirtyFlags = -1L;

	@NonNull
    private final ConstraintLayout mboundView0;
	@NonNull
    private final ImageView mboundView1;

    public GuideCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
        		ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
	
	private GuideCardBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot numbers. The 1
        // is the count of observed local fields: slot 0 holds the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (Barrier) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (CardView) bindings[10]
            , (TextView) bindings[2]
            , (Space) bindings[11]
            );
        // mapBindings found these views by their binding tags, so clearing the tags afterwards
        // leaves each view's tag free.
        this.guideAuthorInitial.setTag(null);
        this.guideAuthorName.setTag(null);
        this.guideAuthorPicture.setTag(null);
        this.guideCityName.setTag(null);
        this.guideLikedCount.setTag(null);
        this.guideLikedStatus.setTag(null);
        this.guideTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.roadTripBadge.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback21 = new ClickForwarder(this, 2);
        mCallback20 = new ClickForwarder(this, 1);
        // Only the 0x4 bit set here wires the click listeners, so without this call both click
        // targets would stay without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x4 bit alone is enough for a full pass. It matches both the 0x7 and the 0x5
            // masks in executeBindings, and it is the only bit that attaches the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed, including the initial -1 if this were
            // called before invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout has no such
        // variable.
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((GuideListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot 0 is the only observed field, the registered view model; notifications for
				// any other slot cause no rebind.
				return onChangeViewModel((GuideListItemViewModel) object, fieldId);
		}
		return false;
    }
	
	private boolean onChangeViewModel(GuideListItemViewModel ViewModel, int fieldId) {
        // A notice for all properties and a notice for likedStatus mark different bits, and
        // returning true asks for a rebind; any other property id returns false and leaves the
        // views untouched. For example, notifying likedStatus sets 0x2, so the next pass only
        // refreshes the like icon's selected state.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.likedStatus) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the card root, wired to mCallback20.
            case 1: {
                // The view model is read into a local once per click; when none is set, the click
                // is dropped instead of throwing.
                GuideListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
            // Source 2 is the like icon, wired to mCallback21.
            case 2: {
                GuideListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLikeIconClicked();
                }
                break;
            }
        }
    }

	@Override
    public void setViewModel(@Nullable GuideListItemViewModel ViewModel) {
        // Registering slot 0 first moves observation from the previous view model to this one, so
        // notifications from the old view model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being written sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: texts become
        // null, and creatorVisibility stays 0, which equals View.VISIBLE.
        int ViewModelTextColor = 0;
        String ViewModelLikedCountGetLikesCount = null;
        int ViewModelCreatorVisibility = 0;
        boolean ViewModelLikedStatus = false;
        boolean ViewModelRoadTripBadgeVisible = false;
        boolean ViewModelLikeButtonVisible = false;
        int ViewModelStartMargin = 0;
        String ViewModelSubtitle = null;
        String ViewModelCreatorName = null;
        boolean ViewModelLikesCountVisible = false;
        int ViewModelImagePlaceholderResId = 0;
        String ViewModelTitle = null;
        String ViewModelCreatorProfileUrl = null;
        ProfilePictureTransformation ViewModelProfilePictureTransformation = null;
        String ViewModelCreatorInitial = null;
        String ViewModelImageUrl = null;
        GuideListItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Everything except likedStatus is read only for bit 0x1 or 0x4. With flags of 0x2
            // alone, 0x2 & 0x5 is 0, so only the likedStatus read below runs.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.likesCount
                        ViewModelLikedCountGetLikesCount = viewModel.getLikesCount();
                        // read ViewModel.textColor
                        ViewModelTextColor = viewModel.getTextColor();
                        // read ViewModel.profilePictureTransformation
                        ViewModelProfilePictureTransformation = viewModel.getProfilePictureTransformation();
                        // read ViewModel.creatorName
                        ViewModelCreatorName = viewModel.getCreatorName();
                        // read ViewModel.creatorVisibility
                        ViewModelCreatorVisibility = viewModel.getCreatorVisibility();
                        // read ViewModel.creatorInitial
                        ViewModelCreatorInitial = viewModel.getCreatorInitial();
                        // read ViewModel.imageUrl
                        ViewModelImageUrl = viewModel.getImageUrl();
                        // read ViewModel.imagePlaceholderResId
                        ViewModelImagePlaceholderResId = viewModel.getImagePlaceholderResId();
                        // read ViewModel.likesCountVisible
                        ViewModelLikesCountVisible = viewModel.getLikesCountVisible();
                        // read ViewModel.creatorProfileUrl
                        ViewModelCreatorProfileUrl = viewModel.getCreatorProfileUrl();
                        // read ViewModel.title
                        ViewModelTitle = viewModel.getTitle();
                        // read ViewModel.roadTripBadgeVisible
                        ViewModelRoadTripBadgeVisible = viewModel.isRoadTripBadgeVisible();
                        // read ViewModel.likeButtonVisible
                        ViewModelLikeButtonVisible = viewModel.isLikeButtonVisible();
                        // read ViewModel.startMargin
                        ViewModelStartMargin = viewModel.getStartMargin();
                        // read ViewModel.subtitle
                        ViewModelSubtitle = viewModel.getSubtitle();
                    }
            }

                // likedStatus is read for any of the three bits, because a new view model or a
                // full pass must refresh it just as its own notification does.
                if (viewModel != null) {
                    // read ViewModel.likedStatus
                    ViewModelLikedStatus = viewModel.getLikedStatus();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.guideAuthorInitial, ViewModelCreatorInitial);
			ViewBindings.setTextColorId(this.guideAuthorName, ViewModelTextColor);
            TextViewBindingAdapter.setText(this.guideAuthorName, ViewModelCreatorName);
            this.guideAuthorPicture.setVisibility(ViewModelCreatorVisibility);
            ImageViewBindings.setImageUrl(this.guideAuthorPicture, ViewModelCreatorProfileUrl, null, null, null, null, ViewModelProfilePictureTransformation, null, null, null, null);
            ViewBindings.setTextColorId(this.guideCityName, ViewModelTextColor);
            TextViewBindingAdapter.setText(this.guideCityName, ViewModelSubtitle);
            ViewBindings.setTextColorId(this.guideLikedCount, ViewModelTextColor);
            TextViewBindingAdapter.setText(this.guideLikedCount, ViewModelLikedCountGetLikesCount);
            ViewBindings.setViewVisible(this.guideLikedCount, ViewModelLikesCountVisible);
			ViewBindings.setViewVisible(this.guideLikedStatus, ViewModelLikeButtonVisible);
            ImageViewBindings.setImageTint(this.guideLikedStatus, ViewModelTextColor);
            ViewBindings.setTextColorId(this.guideTitle, ViewModelTextColor);
            this.guideTitle.setText(ViewModelTitle);
			ViewBindings.setMargins(this.mboundView0, ViewModelStartMargin, null, null, null, null, null);
            ImageViewBindings.setImageUrl(this.mboundView1, ViewModelImageUrl, null, ViewModelImagePlaceholderResId, null, ViewModelImagePlaceholderResId, null, null, null, null, null);
            ViewBindings.setViewVisible(this.roadTripBadge, ViewModelRoadTripBadgeVisible);
        }
        // Listeners are attached only on full invalidation, because they read mViewModel at click
        // time; replacing the view model needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.guideLikedStatus.setOnClickListener(mCallback21);
            this.mboundView0.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for every bit, so the selected state always follows the current view model, or
            // false when there is none.
            this.guideLikedStatus.setSelected(ViewModelLikedStatus);
        }
    }
}
