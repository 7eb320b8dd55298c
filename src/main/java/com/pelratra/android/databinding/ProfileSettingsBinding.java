/*
 * Binds a ProfileViewModel to a settings card with region, currency and dark-mode rows and two
 * included profile_item bindings, notifications and trips. Each LiveData property and each
 * included binding owns one bit in mDirtyFlags. Change handlers and setters set bits under the
 * lock, and executeBindings takes and clears the whole word, re-reads only the properties whose
 * mask it hits, and writes them to the views. Bit 0x200 marks a new view model and 0x400 a full
 * invalidation, and both sit inside every property mask. Row clicks and switch toggles come back
 * through numbered callbacks into the view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileActionItem;
import com.pelratra.android.profile.ProfileViewModel;

public class ProfileSettingsBinding extends ProfileSettingsSectionBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {
    /**
     * Eleven view slots; the include table below puts two profile_item layouts inside slot 1 and
     * their bindings in slots 9 and 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * No views are mapped by id alone, so mapBindings fills every slot from the layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400.
     * Bits: 0x1 trips binding, 0x2 region text, 0x4 currency text, 0x8 dark-mode visibility, 0x10
     * dark-mode state, 0x20 notifications model, 0x40 trips model, 0x80 notifications binding,
     * 0x100 region clickability, 0x200 view model, 0x400 invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView1;
    private final FitTextView mboundView3;
    private final FitTextView mboundView4;
    /**
     * mCallback249 carries source id 2 and goes on currencyRow; mCallback248 carries id 1 and goes
     * on regionRow; _internalCallbackOnClick tells them apart by that id.
     */
    private final View.OnClickListener mCallback249;
    private final View.OnClickListener mCallback248;
    /**
     * Carries source id 3, which the checked handler does not look at.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback250;

    static {
        sIncludes.setIncludes(1, new String[]{"profile_item", "profile_item"}, new int[]{9, 10}, new int[]{R.layout.profile_item, R.layout.profile_item});
    }

    public ProfileSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an 11-entry array indexed by slot, and the private constructor
        // unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Copying and clearing the dirty word in one locked step means a change that arrives during
     * the pass sets a fresh bit for the next pass and is not lost. A property's LiveData is read
     * only when its mask hits; otherwise its local stays null or false and the same mask skips the
     * view write below. Example: isDarkModeOn changes and sets 0x10; 0x77e & 0x10 is nonzero, only
     * the 0x610 masks match, so only the switch's checked state is written.
     */
    protected void executeBindings() {
        String selectedRegionTextValue;
        String selectedCurrencyTextValue;
        Boolean darkModeVisibleValue;
        boolean isDarkModeOnValue;
        ProfileActionItem notificationsModelValue;
        ProfileActionItem tripsModelValue;
        boolean isRegionRowClickableValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.mViewModel;
        LiveData<String> selectedRegionText;
        LiveData<String> selectedCurrencyText;
        LiveData<Boolean> darkModeVisible;
        LiveData<Boolean> isDarkModeOn;
        LiveData<ProfileActionItem> notificationsModel;
        LiveData<ProfileActionItem> tripsModel;
        LiveData<Boolean> isRegionRowClickable;
        // 0x77e covers every property bit plus 0x200 and 0x400 but leaves out 0x1 and 0x80, the
        // included-binding bits, which no block here reads.
        if ((0x77eL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x602) != 0) {
                if (viewModel != null) {
                    selectedRegionText = viewModel.getSelectedRegionText();
                } else {
                    selectedRegionText = null;
                }
                // Registering under local field id 1 routes later value changes to case 1 of
                // onFieldChange, and re-registering replaces whatever was observed under that id
                // before.
                updateLiveDataRegistration(1, selectedRegionText);
                if (selectedRegionText != null) {
                    selectedRegionTextValue = selectedRegionText.getValue();
                } else {
                    selectedRegionTextValue = null;
                }
            } else {
                selectedRegionTextValue = null;
            }
            if ((dirtyFlags & 0x604) != 0) {
                if (viewModel != null) {
                    selectedCurrencyText = viewModel.getSelectedCurrencyText();
                } else {
                    selectedCurrencyText = null;
                }
                updateLiveDataRegistration(2, selectedCurrencyText);
                if (selectedCurrencyText != null) {
                    selectedCurrencyTextValue = selectedCurrencyText.getValue();
                } else {
                    selectedCurrencyTextValue = null;
                }
            } else {
                selectedCurrencyTextValue = null;
            }
            if ((dirtyFlags & 0x608) != 0) {
                if (viewModel != null) {
                    darkModeVisible = viewModel.getDarkModeVisible();
                } else {
                    darkModeVisible = null;
                }
                updateLiveDataRegistration(3, darkModeVisible);
                if (darkModeVisible != null) {
                    darkModeVisibleValue = darkModeVisible.getValue();
                } else {
                    darkModeVisibleValue = null;
                }
            } else {
                darkModeVisibleValue = null;
            }
            if ((dirtyFlags & 0x610) != 0) {
                if (viewModel != null) {
                    isDarkModeOn = viewModel.isDarkModeOn();
                } else {
                    isDarkModeOn = null;
                }
                updateLiveDataRegistration(4, isDarkModeOn);
                // safeUnbox turns a missing LiveData or a null value into false.
                isDarkModeOnValue = safeUnbox(isDarkModeOn != null ? isDarkModeOn.getValue() : null);
            } else {
                isDarkModeOnValue = false;
            }
            if ((dirtyFlags & 0x620) != 0) {
                if (viewModel != null) {
                    notificationsModel = viewModel.getNotificationsModel();
                } else {
                    notificationsModel = null;
                }
                updateLiveDataRegistration(5, notificationsModel);
                if (notificationsModel != null) {
                    notificationsModelValue = notificationsModel.getValue();
                } else {
                    notificationsModelValue = null;
                }
            } else {
                notificationsModelValue = null;
            }
            if ((dirtyFlags & 0x640) != 0) {
                if (viewModel != null) {
                    tripsModel = viewModel.getTripsModel();
                } else {
                    tripsModel = null;
                }
                updateLiveDataRegistration(6, tripsModel);
                if (tripsModel != null) {
                    tripsModelValue = tripsModel.getValue();
                } else {
                    tripsModelValue = null;
                }
            } else {
                tripsModelValue = null;
            }
            if ((dirtyFlags & 0x700) != 0) {
                if (viewModel != null) {
                    isRegionRowClickable = viewModel.isRegionRowClickable();
                } else {
                    isRegionRowClickable = null;
                }
                updateLiveDataRegistration(8, isRegionRowClickable);
                // The same null-to-false rule applies here, so with no view model the region row
                // ends up disabled and not clickable.
                isRegionRowClickableValue = safeUnbox(isRegionRowClickable != null ? isRegionRowClickable.getValue() : null);
            } else {
                isRegionRowClickableValue = false;
            }
        } else {
            selectedRegionTextValue = null;
            selectedCurrencyTextValue = null;
            darkModeVisibleValue = null;
            notificationsModelValue = null;
            tripsModelValue = null;
            isDarkModeOnValue = false;
            isRegionRowClickableValue = false;
        }
        // Only invalidateAll sets 0x400, so listeners are attached on the first pass and after
        // later invalidations, not on every property change.
        if ((0x400 & dirtyFlags) != 0) {
            this.currencyRow.setOnClickListener(this.mCallback249);
            // With a null attribute-change listener, the checked callback is installed directly on
            // the switch.
            CompoundButtonBindingAdapter.setListeners(this.darkModeSwitcher, this.mCallback250, null);
        }
        if ((dirtyFlags & 0x604) != 0) {
            TextViewBindingAdapter.setText(this.currencyRowValue, selectedCurrencyTextValue);
        }
        if ((dirtyFlags & 0x608) != 0) {
            ViewBindings.setViewVisible(this.darkModeRow, darkModeVisibleValue);
        }
        if ((0x610 & dirtyFlags) != 0) {
            // CompoundButton notifies its listener when setChecked changes the state. The listener
            // is installed earlier in the same first pass, so a new value pushed from isDarkModeOn
            // also reaches onDarkModeSwitchChanged.
            CompoundButtonBindingAdapter.setChecked(this.darkModeSwitcher, isDarkModeOnValue);
        }
        if ((0x700 & dirtyFlags) != 0) {
            // Both region labels follow the same clickability flag as the row.
            this.mboundView3.setEnabled(isRegionRowClickableValue);
            this.mboundView4.setEnabled(isRegionRowClickableValue);
            // Attaches the click callback and sets the row's clickable state from the flag in one
            // call.
            ViewBindingAdapter.setOnClick(this.regionRow, this.mCallback248, isRegionRowClickableValue);
        }
        if ((dirtyFlags & 0x602) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, selectedRegionTextValue);
        }
        if ((dirtyFlags & 0x620) != 0) {
            this.notifications.setModel(notificationsModelValue);
        }
        if ((dirtyFlags & 0x640) != 0) {
            this.trips.setModel(tripsModelValue);
        }
        // Included bindings are flushed at the end of every pass, whatever bits were set, so their
        // own pending changes are applied together with this binding's.
        executeBindingsOn(this.notifications);
        executeBindingsOn(this.trips);
    }

    /**
     * Replaces any pending bits with 0x400 alone, which every property mask includes, then
     * invalidates both included bindings and schedules one rebind.
     */
    public void invalidateAll() {
        // 0x400 is the flag that rebinds the listeners set only once
        synchronized (this) {
            this.mDirtyFlags = 1024;
        }
        this.notifications.invalidateAll();
        this.trips.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any bit set or either included binding is pending;
     * the lock covers only this binding's own word.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.notifications.hasPendingBindings()) {
            return true;
        } else if (this.trips.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts only variable id 86, the same id setViewModel announces; any other id returns false
     * and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 is in every property mask, so a new view model re-reads and re-registers all seven
     * LiveData, while the 0x400 listener block does not run again.
     */
    public void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Included bindings get the same owner as this one.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.notifications.setLifecycleOwner(lifecycleOwner);
        this.trips.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a local field id to its handler. Ids 1 to 6 and 8 match the updateLiveDataRegistration
     * calls, and 0 and 7 are the included trips and notifications bindings. A true result makes
     * the base class request a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTrips((ProfileItemBinding) object, fieldId);
            case 1:
                return onChangeViewModelSelectedRegionText((MediatorLiveData) object, fieldId);
            case 2:
                return onChangeViewModelSelectedCurrencyText((MediatorLiveData) object, fieldId);
            case 3:
                return onChangeViewModelDarkModeVisible((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelIsDarkModeOn((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelNotificationsModel((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelTripsModel((LiveData) object, fieldId);
            case 7:
                return onChangeNotifications((ProfileItemBinding) object, fieldId);
            case 8:
                return onChangeViewModelIsRegionRowClickable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only to fieldId 0 and sets its one bit; any other field id returns false
     * and schedules nothing.
     */
    private boolean onChangeTrips(ProfileItemBinding TripsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedRegionText(MediatorLiveData<String> ViewModelSelectedRegionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedCurrencyText(MediatorLiveData<String> ViewModelSelectedCurrencyText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDarkModeVisible(MutableLiveData<Boolean> ViewModelDarkModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsDarkModeOn(MutableLiveData<Boolean> ViewModelIsDarkModeOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotificationsModel(LiveData<ProfileActionItem> ViewModelNotificationsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTripsModel(LiveData<ProfileActionItem> ViewModelTripsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotifications(ProfileItemBinding NotificationsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsRegionRowClickable(MutableLiveData<Boolean> ViewModelIsRegionRowClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Source id 1 is the region row and id 2 the currency row; with no view model the click is
     * dropped.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                ProfileViewModel viewModel = this.mViewModel;
                if ((viewModel != null ? true : null) != null) {
                    viewModel.regionRowClick();
                    return;
                }
                return;
            case 2:
                ProfileViewModel viewModel1 = this.mViewModel;
                if ((viewModel1 != null ? true : null) != null) {
                    viewModel1.currencyRowClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Passes the switch and its new state on regardless of source id, and does nothing when no
     * view model is set.
     */
    public final void _internalCallbackOnCheckedChanged1(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        ProfileViewModel viewModel = this.mViewModel;
        if ((viewModel != null ? true : null) != null) {
            viewModel.onDarkModeSwitchChanged(callbackArg_0, callbackArg_1);
        }
    }

    /**
     * The superclass receives slots 5, 6, 7, 8, 9, 2, 0 and 10 in its parameter order; slots 1, 3
     * and 4 stay as private fields here.
     */
    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9, (LinearLayout) bindings[5], (FitTextView) bindings[6], (LinearLayout) bindings[7], (SwitchCompat) bindings[8], (ProfileItemBinding) bindings[9], (LinearLayout) bindings[2], (CardView) bindings[0], (ProfileItemBinding) bindings[10]);
        // Clears each mapped view's tag once its slot has been filled.
        this.currencyRow.setTag(null);
        this.currencyRowValue.setTag(null);
        this.darkModeRow.setTag(null);
        this.darkModeSwitcher.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (FitTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FitTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.notifications);
        this.regionRow.setTag(null);
        this.settingsSection.setTag(null);
        setContainedBinding(this.trips);
        setRootTag(root);
        // The listener objects are built once here and reused; executeBindings only re-attaches
        // them.
        this.mCallback249 = new ViewClickListener(this, 2);
        this.mCallback248 = new ViewClickListener(this, 1);
        this.mCallback250 = new CompoundButtonCheckedListener(this, 3);
        // Sets the dirty word to 0x400 and schedules the first full pass.
        invalidateAll();
    }
}
