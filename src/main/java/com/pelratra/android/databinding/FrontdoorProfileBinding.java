/*
 * Writes a ProfilePictureViewModel's values into four views: a frame, an initials text, a picture
 * image and a logged-out icon. Pending work is kept in mDirtyFlags, where bit 0x1 means the view
 * model changed and bit 0x2 means a full refresh was requested. setViewModel and the model's
 * change callbacks set bits and request a rebind. executeBindings later takes and clears the flags
 * under the lock, reads each view-model property once and writes them to the views. With a null
 * view model the views receive defaults of zero, false or null.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The mViewModel that setViewModel assigns and executeBindings reads is inherited from
 * ProfilePictureViewBinding.
 */
public class FrontdoorProfileBinding extends com.pelratra.android.databinding.ProfilePictureViewBinding  {

    /**
     * No included layouts and no views looked up by id, so every slot in the bindings array is
     * filled from the layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout profileFrame;
    @NonNull
    private final android.widget.ImageView profilePictureView;
        @NonNull
    private final android.widget.TextView initialsText;
        @NonNull
    private final android.widget.ImageView loggedOutIcon;
    /**
     * Starts at -1 so every bit is set before invalidateAll narrows it to 0x2; any nonzero value
     * counts as pending work.
     */
    private long mDirtyFlags = -1L;

    public FrontdoorProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root's tree into an array of 4 slots, read in slot order by the
        // private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FrontdoorProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable source is watched: local slot 0, the view model, dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1
        );
        this.profileFrame = (android.widget.FrameLayout) bindings[0];
        this.profileFrame.setTag(null);
        this.initialsText = (android.widget.TextView) bindings[1];
        this.initialsText.setTag(null);
        this.profilePictureView = (android.widget.ImageView) bindings[2];
        this.profilePictureView.setTag(null);
        this.loggedOutIcon = (android.widget.ImageView) bindings[3];
        this.loggedOutIcon.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone still passes the 0x3 mask in
                // executeBindings, so the next pass rereads every property.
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
        // 86 is the only variable id accepted; other ids return false so callers know the variable
        // is not handled here.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.view.ProfilePictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.view.ProfilePictureViewModel ViewModel) {
        // Registers the new model under local slot 0, replacing the earlier registration, so its
        // change notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 86 changed before the rebind is scheduled.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.frontdoor.view.ProfilePictureViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.frontdoor.view.ProfilePictureViewModel ViewModel, int fieldId) {
        // Only field id 0 dirties the binding; a change reported for any other field id returns
        // false and causes no rebind.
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
        // Taking and clearing the flags under one lock means a change that arrives while the views
        // are written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelContentDescription = 0;
        com.pelratra.android.core.util.ProfilePictureTransformation viewModelProfilePictureTransformation = null;
        java.lang.String viewModelProfilePictureUrl = null;
        boolean viewModelProfilePictureVisible = false;
        java.lang.Integer viewModelProfilePicturePlaceHolder = null;
        boolean viewModelLoggedOutStateVisible = false;
        java.lang.String viewModelInitial = null;
        // Copied into a local so a concurrent setViewModel cannot swap the model partway through
        // the reads.
        com.pelratra.android.frontdoor.view.ProfilePictureViewModel viewModel = mViewModel;

        // 0x3 covers both the model bit and the refresh bit; either one rereads all seven values
        // together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.contentDescription
                    viewModelContentDescription = viewModel.getContentDescription();
                    // read viewModel.profilePictureTransformation
                    viewModelProfilePictureTransformation = viewModel.getProfilePictureTransformation();
                    // read viewModel.profilePictureUrl
                    viewModelProfilePictureUrl = viewModel.getProfilePictureUrl();
                    // read viewModel.profilePictureVisible
                    viewModelProfilePictureVisible = viewModel.getProfilePictureVisible();
                    // read viewModel.profilePicturePlaceHolder
                    viewModelProfilePicturePlaceHolder = viewModel.getProfilePicturePlaceHolder();
                    // read viewModel.loggedOutStateVisible
                    viewModelLoggedOutStateVisible = viewModel.getLoggedOutStateVisible();
                    // read viewModel.initial
                    viewModelInitial = viewModel.getInitial();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setContentDescription(this.profileFrame, viewModelContentDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initialsText, viewModelInitial);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.profilePictureView, viewModelProfilePictureVisible);
            // Only the URL, transformation and placeholder are passed; every other adapter
            // argument is null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.profilePictureView, viewModelProfilePictureUrl, null, null, null, null, viewModelProfilePictureTransformation, null, null, viewModelProfilePicturePlaceHolder, null);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loggedOutIcon, viewModelLoggedOutStateVisible);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
