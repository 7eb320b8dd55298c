/*
 * Binds one social network row, made of an icon, a title and a link switch, to a
 * SocialConnectionItemViewModel. The view model object itself is observed in slot 0. A change
 * reported for field 0 refreshes the whole row, and one for field 28 refreshes only the switch's
 * enabled state. executeBindings reads the view model's getters according to the dirty bits and
 * applies them to the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SocialConnectionItemBinding extends SocialConnectionsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView socialNetworkTitle;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat linkSwitch;

    public SocialConnectionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SocialConnectionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        // One observer slot, used for the view model itself. The icon view is held by the base
        // class.
        super(bindingComponent, root, 1
            ,(android.widget.ImageView) bindings[1]);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.socialNetworkTitle = (android.widget.TextView) bindings[2];
        this.socialNetworkTitle.setTag(null);
        this.linkSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.linkSwitch.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is bit 0x4, which both masks include, so the next pass sets every view.
            mDirtyFlags = 4;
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
        // Only variable id 86 is accepted.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.preferences.social.SocialConnectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.preferences.social.SocialConnectionItemViewModel ViewModel) {
        // The new view model is registered in slot 0 before it is stored. Its property changes
        // then reach onFieldChange, and the previous instance is no longer observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.preferences.social.SocialConnectionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.preferences.social.SocialConnectionItemViewModel ViewModel, int fieldId) {
        // Example: field 28 gives 0x2. That passes the 0x7 test, so isInProgress is re-read and
        // the switch's enabled state is reset. It fails 0x5, so the icon, title, checked state,
        // listener and visibility stay as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        boolean viewModelInProgress = false;
        int viewModelSocialIcon = 0;
        boolean viewModelLinked = false;
        boolean viewModelIsEnabled = false;
        java.lang.String viewModelSocialNetworkTitle = null;
        android.view.View.OnClickListener viewModelActionButtonClickListener = null;
        boolean viewModelActionButtonVisibility = false;
        com.pelratra.android.preferences.social.SocialConnectionItemViewModel viewModel = mViewModel;

        // Any bit leads to reading isInProgress, because the enabled state depends on it alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isInProgress()
                    viewModelInProgress = viewModel.isInProgress();
                }
            // 0x5 is view model (0x1) or full (0x4). These getters have no field id of their own,
            // so changes to them appear only after a field 0 notification, setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSocialIcon()
                        viewModelSocialIcon = viewModel.getSocialIcon();
                        // read viewModel.isLinked()
                        viewModelLinked = viewModel.isLinked();
                        // read viewModel.getSocialNetworkTitle()
                        viewModelSocialNetworkTitle = viewModel.getSocialNetworkTitle();
                        // read viewModel.getActionButtonClickListener()
                        viewModelActionButtonClickListener = viewModel.getActionButtonClickListener();
                        // read viewModel.getActionButtonVisibility()
                        viewModelActionButtonVisibility = viewModel.getActionButtonVisibility();
                    }
            }


                // read !viewModel.isInProgress()
                viewModelIsEnabled = !viewModelInProgress;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.icon, viewModelSocialIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.socialNetworkTitle, viewModelSocialNetworkTitle);
            // A tap may toggle the switch locally, but the next pass with 0x1 or 0x4 sets it back
            // to isLinked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.linkSwitch, viewModelLinked);
            this.linkSwitch.setOnClickListener(viewModelActionButtonClickListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.linkSwitch, viewModelActionButtonVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The switch is disabled while in progress. With a null view model, in progress reads
            // as false, so the switch stays enabled.
            this.linkSwitch.setEnabled(viewModelIsEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.inProgress
        flag 2 (0x4L): null
    flag mapping end*/
}
