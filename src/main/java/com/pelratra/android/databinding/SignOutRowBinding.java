/*
 * Shows the ProfileViewModel's email text in tvEmailBottom and toggles logoutSection's visibility
 * from the sign-out-row LiveData. Clicks on logoutSection go to signOutRowClick. LiveData change
 * callbacks and setViewModel OR bits into mDirtyFlags and schedule a rebind. executeBindings then
 * takes the bits under the lock, zeroes them and updates only the views whose bits were set. The
 * LiveData observers use slots 0 and 1, and each slot must match between
 * updateLiveDataRegistration and onFieldChange.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileViewModel;

public class SignOutRowBinding extends ProfileLogoutSectionBinding implements ViewClickListener.ViewClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views listed here are located by id; tvSignOut lands in slot 2 of the bindings array.
        sViewsWithIds.put(R.id.tvSignOut, 2);
    }

    private final View.OnClickListener mCallback12;
    // 1: emailAddressText, 2: signOutRowVisible, 4: viewModel, 8: rebind everything
    private long mDirtyFlags = -1L;

    public SignOutRowBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a three-slot array, indices 0 to 2, which the private constructor
        // unpacks by position.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SignOutRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 2, (ConstraintLayout) bindings[0], (FitTextView) bindings[1], (FitTextView) bindings[2]);
        this.logoutSection.setTag(null);
        this.tvEmailBottom.setTag(null);
        setRootTag(view);
        // Source id 1 is passed back to _internalCallbackOnClick, which does not check it because
        // this is the only callback.
        this.mCallback12 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelEmailAddressText(MutableLiveData<CharSequence> emailAddressText, int fieldId) {
        // Only fieldId 0 sets the email bit; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelSignOutRowVisible(MutableLiveData<Boolean> signOutRowVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ProfileViewModel profileViewModel = this.mViewModel;
        boolean hasViewModel = profileViewModel != null;
        // With no view model set, a click does nothing.
        if (hasViewModel) {
            profileViewModel.signOutRowClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<CharSequence> emailAddressText;
        LiveData<Boolean> signOutRowVisible;
        Boolean visible = null;
        CharSequence emailText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProfileViewModel profileViewModel = this.mViewModel;
        // Mask 13 is email(1) + viewModel(4) + all(8), and mask 14 is visible(2) + viewModel(4) +
        // all(8). After invalidateAll the flags are 8, so both groups run. If only the email
        // LiveData changed, the flags are 1, so only the text is reread and set.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (profileViewModel != null) {
                    emailAddressText = profileViewModel.getEmailAddressText();
                } else {
                    emailAddressText = null;
                }
                // Re-registering slot 0 points its observer at the current view model's email
                // LiveData.
                updateLiveDataRegistration(0, emailAddressText);
                emailText = emailAddressText != null ? emailAddressText.getValue() : null;
            }
            if ((dirtyFlags & 14) != 0) {
                if (profileViewModel != null) {
                    signOutRowVisible = profileViewModel.getSignOutRowVisible();
                } else {
                    signOutRowVisible = null;
                }
                updateLiveDataRegistration(1, signOutRowVisible);
                visible = signOutRowVisible != null ? signOutRowVisible.getValue() : null;
            }
        }
        // The listener is set only on a full rebind, since mCallback12 never changes.
        if ((8 & dirtyFlags) != 0) {
            this.logoutSection.setOnClickListener(this.mCallback12);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewBindings.setViewVisible(this.logoutSection, visible);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.tvEmailBottom, emailText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone satisfies every mask in executeBindings, so this forces a full refresh.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelEmailAddressText((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelSignOutRowVisible((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (86 != variableId) {
            return false;
        }
        setViewModel((ProfileViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel profileViewModel) {
        this.mViewModel = profileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Bit 4 makes the next pass reread both LiveData from the new view model.
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
