/*
 * Binds one share-suggestion row to a ShareSuggestionItemViewModel: an initial-letter text, a
 * display name, and an avatar image loaded from the recipient's profile URL, each shown or hidden
 * as the model says. setViewModel and the model's change notifications set bit 0x1, invalidateAll
 * sets 0x2, and executeBindings re-reads every value from the model when either bit is set. A
 * click on the name view goes through a ViewClickListener with source id 1 to
 * _internalCallbackOnClick, which calls the model's onShareSuggestionClicked.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.trips.share.ShareSuggestionItemViewModel;

public class TripSharingSuggestionBindingImpl extends TripShareSuggestionItemBinding implements ViewClickListener.ViewClickCallback {

    /**
     * Bit 0x1 marks a new or changed model and 0x2 a full rebind; the constructor replaces the
     * starting -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * With no includes and no id-only views, every bound view is found by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView3;

    private final View.OnClickListener mCallback45;

    public TripSharingSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root frame at 0, the name text at 1, the initial text at 2 and the
        // avatar image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TripSharingSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the model itself.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
        );
        this.initial.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);

        // Attached only when 0x2 is set, which happens on the first pass and after invalidateAll.
        this.mCallback45 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is also inside the 0x3 mask, so a full rebind refreshes the values as well as
            // the listener.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 86 is handled; other ids return false.
        if (86 == variableId) {
            setViewModel((ShareSuggestionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShareSuggestionItemViewModel ViewModel) {
        // The model is observed under slot 0, so its change notifications reach onChangeViewModel,
        // which sets the same bit as here.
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
                return onChangeViewModel((ShareSuggestionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ShareSuggestionItemViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the row dirty; other ids return false and cause no rebind.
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
        // Flags are copied and cleared under the lock, so a change made during binding is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserInitialGetUserInitial = null;
        java.lang.String viewModelDisplayName = null;
        com.pelratra.android.trips.share.ShareSuggestionItemViewModel viewModel = mViewModel;
        java.lang.String viewModelSharingRecipientGetProfileUrl = null;
        boolean viewModelUserAvatarVisibility = false;
        com.pelratra.android.trips.models.share.TripSharingRecipient viewModelSharingRecipient = null;
        boolean viewModelUserInitialTextVisibility = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null or false, so the text setters get null
                // and both visibility flags are false.
                if (viewModel != null) {
                    // read viewModel.userInitial
                    viewModelUserInitialGetUserInitial = viewModel.getUserInitial();
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                    // read viewModel.userAvatarVisibility
                    viewModelUserAvatarVisibility = viewModel.getUserAvatarVisibility();
                    // read viewModel.sharingRecipient
                    viewModelSharingRecipient = viewModel.getSharingRecipient();
                    // read viewModel.userInitialTextVisibility
                    viewModelUserInitialTextVisibility = viewModel.getUserInitialTextVisibility();
                }


                // A missing recipient leaves the profile URL null, and that null is passed to
                // setImageFromUrl.
                if (viewModelSharingRecipient != null) {
                    // read viewModel.sharingRecipient.profileUrl
                    viewModelSharingRecipientGetProfileUrl = viewModelSharingRecipient.getProfileUrl();
                }
        }
        // Uses the same 0x3 mask as the reads above, so views get only values read in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initial, viewModelUserInitialGetUserInitial);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.initial, viewModelUserInitialTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDisplayName);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.mboundView3, viewModelSharingRecipientGetProfileUrl);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelUserAvatarVisibility);
        }
        // Only bit 0x2 attaches the click listener, so a model change alone does not reattach it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback45);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.trips.share.ShareSuggestionItemViewModel viewModel = mViewModel;



        // With no model set, a click does nothing. Neither the source id nor the view is checked,
        // since this row has a single listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onShareSuggestionClicked();
        }
    }
}
