/*
 * Binds the trip-sharing layout to a TripShareViewModel. The autoShareNewTrip LiveData drives a
 * switch, and the shareLinkButtonEnabled LiveData enables a button. The binding also puts a text
 * watcher on the email field and handles close and share clicks. It observes three local fields:
 * the view model in slot 1 and the two LiveData in slots 0 and 2, each of which sets its own bit
 * in mDirtyFlags. executeBindings reads only what the set bits require. User actions return
 * through listener objects created once in the constructor with source ids 1, 2 and 3, and are
 * forwarded to whichever view model is current.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.decorations.SearchTextWatcher;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.trips.share.TripShareViewModel;

/**
 * Implements both callback interfaces, so this one object receives the switch and click events and
 * dispatches them by source id.
 */
@SuppressLint("RestrictedApi")
public class ShareTripBinding extends TripShareLinkByEmailLayoutBinding implements CompoundButtonCheckedListener.CompoundButtonCallback, ViewClickListener.ViewClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices 5 and 6 hold views that have ids but no expressions. There are seven slots in
        // all, with the root at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.letSomeoneViewTitle, 5);
        sViewsWithIds.put(R.id.autoTripSharingText, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final SwitchCompat mboundView2;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener autoShareSwitchListener;
    @NonNull
    private final Button mboundView4;
    @Nullable
    private final View.OnClickListener shareLinkButtonListener;
    @Nullable
    private final View.OnClickListener closeButtonListener;
    /**
     * Bit 1 means the share-button LiveData changed, bit 2 that the view model was replaced, and
     * bit 4 that the auto-share LiveData changed. Bit 8 means rebind everything.
     */
    private long mDirtyFlags = -1L;

    public ShareTripBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShareTripBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The count of 3 local fields matches the three slots handled in onFieldChange: the two
        // LiveData and the view model.
        super(bindingComponent, root, 3, (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[5], (TextInputEditText) bindings[3]);
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.userEmail.setTag(null);
        this.setRootTag(root);
        // The listeners are created before invalidateAll, so they exist when the first pass
        // attaches them. Their ids 2, 3 and 1 are the values the callback methods switch on.
        this.autoShareSwitchListener = new CompoundButtonCheckedListener(this, 2);
        this.shareLinkButtonListener = new ViewClickListener(this, 3);
        this.closeButtonListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit that attaches listeners, and every other mask also contains
            // it, so the first pass both wires and fills every view.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            this.setViewModel((TripShareViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable TripShareViewModel viewModel) {
        // Registers the view model under slot 1. Its LiveData are registered separately in
        // executeBindings, so replacing the view model only sets bit 2. The next pass then
        // re-registers slots 0 and 2 on the new object's LiveData.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Slots 0 and 2 are LiveData registered through updateLiveDataRegistration. Their changes are
     * delivered only while a lifecycle owner is set on the binding.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelShareLinkButtonEnabled((MutableLiveData) object, fieldId);
            case 1:
                return this.onChangeViewModel((TripShareViewModel) object, fieldId);
            case 2:
                return this.onChangeViewModelAutoShareNewTrip((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShareLinkButtonEnabled(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(TripShareViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAutoShareNewTrip(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a value that changes during the pass set new bits and
            // schedule another pass.
            this.mDirtyFlags = 0L;
        }

        boolean viewModelShareLinkButtonEnabled = false;
        LiveData<Boolean> viewModelShareLinkButtonEnabledGetValue = null;
        TripShareViewModel viewModel = this.mViewModel;
        boolean viewModelAutoShareNewTrip = false;
        SearchTextWatcher viewModelEmailEditTextTextWatcher = null;
        LiveData<Boolean> viewModelAutoShareNewTripGetValue = null;
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xb is 8 + 2 + 1: a rebind, a new view model or a new button-enabled value. A null
            // view model registers null in slot 0. safeUnbox turns a missing LiveData or a null
            // value into false, so in that case the button ends up disabled.
            if ((dirtyFlags & 0xbL) != 0L) {
                if (viewModel != null) {
                    viewModelShareLinkButtonEnabledGetValue = viewModel.getShareLinkButtonEnabled();
                }

                this.updateLiveDataRegistration(0, viewModelShareLinkButtonEnabledGetValue);
                viewModelShareLinkButtonEnabled = safeUnbox(viewModelShareLinkButtonEnabledGetValue != null ? viewModelShareLinkButtonEnabledGetValue.getValue() : null);
            }

            // 0xa is 8 + 2, so the text watcher is fetched only on a rebind or a view-model
            // change, never on a LiveData update.
            if ((dirtyFlags & 0xaL) != 0L && viewModel != null) {
                viewModelEmailEditTextTextWatcher = viewModel.getEmailEditTextTextWatcher();
            }

            // 0xe is 8 + 4 + 2. As with the button, a missing LiveData or value unboxes to false,
            // so the switch shows unchecked.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    viewModelAutoShareNewTripGetValue = viewModel.getAutoShareNewTrip();
                }

                this.updateLiveDataRegistration(2, viewModelAutoShareNewTripGetValue);
                viewModelAutoShareNewTrip = safeUnbox(viewModelAutoShareNewTripGetValue != null ? viewModelAutoShareNewTripGetValue.getValue() : null);
            }
        }

        // Listeners are attached only in a rebind-all pass. They read mViewModel when they fire,
        // so swapping the view model later needs no re-attachment. The inverse listener is null,
        // so the switch never writes back into the LiveData; its changes reach the view model only
        // through onAutoShareSwitcherStateChanged.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.closeButton.setOnClickListener(this.closeButtonListener);
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, this.autoShareSwitchListener, (InverseBindingListener) null);
            this.mboundView4.setOnClickListener(this.shareLinkButtonListener);
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelAutoShareNewTrip);
        }

        if ((dirtyFlags & 0xbL) != 0L) {
            this.mboundView4.setEnabled(viewModelShareLinkButtonEnabled);
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindings.bindTextWatcher(this.userEmail, viewModelEmailEditTextTextWatcher);
        }

    }

    /**
     * Only the switch uses this callback, so sourceId is not checked. Nothing happens while no
     * view model is set.
     */
    public void _internalCallbackOnCheckedChanged1(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        TripShareViewModel viewModel = this.mViewModel;
        boolean viewModelBoolean = viewModel != null;
        if (viewModelBoolean) {
            viewModel.onAutoShareSwitcherStateChanged(callbackArg_1, callbackArg_0);
        }

    }

    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 is the close button and id 3 the share-link button, as assigned in the constructor.
        // Any other id is ignored, and a null view model makes both cases do nothing.
        switch (sourceId) {
            case 1:
                TripShareViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseButtonClicked();
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onShareLinkClicked();
                }
        }

    }
}
