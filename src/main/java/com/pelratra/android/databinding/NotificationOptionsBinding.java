/*
 * Binds a NotificationSettingsViewModel to a screen of three clickable option rows plus empty,
 * loading and swipe-to-refresh containers. Setting the model, or any of its seven Boolean LiveData
 * fields changing, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes a
 * snapshot of those bits and updates only the views whose mask overlaps them. The view model is
 * observed in slot 0 and each LiveData in slots 1 to 7, and onFieldChange sends a change in a slot
 * to the matching onChange method, which sets its bit. Click handling goes through three small
 * listener classes that are cached on the binding and pointed at the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.notifications.NotificationSettingsViewModel;

public class NotificationOptionsBinding extends NotificationsFragmentBinding {

    /**
     * Null tables tell mapBindings that there are no included layouts and no id-only views to
     * collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root FrameLayout (bindings[0]) and the three option rows: index 2 is the push row, 3 the
     * emails row and 4 the flight status SMS row, as executeBindings wires their listeners and
     * visibility.
     */
    private final FrameLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    /**
     * Listener instances are cached across rebinds. Each is created on first use and afterwards
     * re-pointed at the current model through setValue, so a new model does not allocate new
     * listeners.
     */
    private PushNotificationsClickListener mModelOnPushNotificationsClickedAndroidViewViewOnClickListener;
    private FlightStatusSmsClickListener mModelOnFlightStatusSMSClickedAndroidViewViewOnClickListener;
    private EmailsClickListener mModelOnEmailsClickedAndroidViewViewOnClickListener;

    /**
     * One bit per dependency: 0x1 model, 0x2 pushNotificationsVisible, 0x4 loading, 0x8 loaded,
     * 0x10 emailsVisible, 0x20 refreshing, 0x40 empty, 0x80 flightStatusSMSVisible and 0x100 full
     * invalidation. It starts as all ones until the constructor's invalidateAll narrows it to
     * 0x100.
     */
    private long mDirtyFlags = -1L;

    public NotificationOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 7 bound views into an array, indexed the way the
        // private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching onFieldChange cases 0 to 7. Bindings 6, 5
        // and 1 become the superclass's emptyLayout, loadingLayout and refreshLayout.
        super(bindingComponent, root, 8
                , (EmptyExplanationLayout) bindings[6]
                , (LoadingLayout) bindings[5]
                , (SwipeRefreshLayout) bindings[1]
        );
        // Each captured view's tag is reset to null once the view has been taken from the bindings
        // array.
        this.emptyLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing from the model appears until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask tested in executeBindings, so a full invalidation
            // refreshes every view and listener regardless of which fields changed.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x100 invalidation bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 38 maps to the model. Any other id is rejected with false, so the
        // caller knows nothing was set.
        if (38 == variableId) {
            setModel((NotificationSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable NotificationSettingsViewModel Model) {
        // Moves observation of slot 0 to the new model before storing it, so property changes on
        // the old model stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every field mask, so a new model re-reads all seven LiveData
            // fields and re-points all listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration. A
        // slot without a case reports false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeModel((NotificationSettingsViewModel) object, fieldId);
            case 1:
                return onChangeModelPushNotificationsVisible((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeModelLoading((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeModelLoaded((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeModelEmailsVisible((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeModelRefreshing((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeModelEmpty((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeModelFlightStatusSMSVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelRefreshingValueIsNull = false;
        LiveData<Boolean> modelPushNotificationsVisible = null;
        Boolean modelEmptyValue = null;
        NotificationSettingsViewModel model = mModel;
        Boolean modelLoadingValue = null;
        LiveData<Boolean> modelEmpty = null;
        LiveData<Boolean> modelLoading = null;
        FlightStatusSmsClickListener modelOnFlightStatusSMSClickedAndroidViewViewOnClickListener = null;
        LiveData<Boolean> modelLoaded = null;
        SwipeRefreshLayout.OnRefreshListener modelOnRefreshListener = null;
        LiveData<Boolean> modelEmailsVisible = null;
        LiveData<Boolean> modelRefreshing = null;
        LiveData<Boolean> modelFlightStatusSMSVisible = null;
        EmailsClickListener modelOnEmailsClickedAndroidViewViewOnClickListener = null;
        Boolean modelFlightStatusSMSVisibleValue = null;
        Boolean modelLoadedValue = null;
        PushNotificationsClickListener modelOnPushNotificationsClickedAndroidViewViewOnClickListener = null;
        Boolean modelRefreshingValue = null;
        Boolean modelEmailsVisibleValue = null;
        boolean modelRefreshingValueBoolean = false;
        Boolean modelPushNotificationsVisibleValue = null;

        // 0x1ff covers the model, the seven LiveData bits and invalidation. All model reads happen
        // inside this block, and the view updates below reuse the locals it fills.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Listeners and the refresh listener are read only when the model changed or
            // everything is invalidated. With a null model these locals stay null, so the view
            // updates below detach all three click listeners and the refresh listener.
            if ((dirtyFlags & 0x101L) != 0 && model != null) {
                // read model.onPushNotificationsClicked(android.view.View)
                modelOnPushNotificationsClickedAndroidViewViewOnClickListener = (((mModelOnPushNotificationsClickedAndroidViewViewOnClickListener == null) ? (mModelOnPushNotificationsClickedAndroidViewViewOnClickListener = new PushNotificationsClickListener()) : mModelOnPushNotificationsClickedAndroidViewViewOnClickListener).setValue(model));
                // read model.onFlightStatusSMSClicked(android.view.View)
                modelOnFlightStatusSMSClickedAndroidViewViewOnClickListener = (((mModelOnFlightStatusSMSClickedAndroidViewViewOnClickListener == null) ? (mModelOnFlightStatusSMSClickedAndroidViewViewOnClickListener = new FlightStatusSmsClickListener()) : mModelOnFlightStatusSMSClickedAndroidViewViewOnClickListener).setValue(model));
                // read model.onEmailsClicked(android.view.View)
                modelOnEmailsClickedAndroidViewViewOnClickListener = (((mModelOnEmailsClickedAndroidViewViewOnClickListener == null) ? (mModelOnEmailsClickedAndroidViewViewOnClickListener = new EmailsClickListener()) : mModelOnEmailsClickedAndroidViewViewOnClickListener).setValue(model));
                // read model.onRefreshListener
                modelOnRefreshListener = model.getOnRefreshListener();
            }
            // Each LiveData block re-reads its field when the model or that field changed. For
            // example, if only emailsVisible emits, onChangeModelEmailsVisible sets 0x10, so only
            // the 0x111 block runs and only mboundView3's visibility is updated; listeners are not
            // touched.
            if ((dirtyFlags & 0x103L) != 0) {
                // read model.pushNotificationsVisible
                modelPushNotificationsVisible = (model != null) ? model.getPushNotificationsVisible() : null;
                // Re-registering in slot 1 moves observation to whatever LiveData the model now
                // holds, or drops it when the model is null, so later emissions come back through
                // onFieldChange case 1.
                updateLiveDataRegistration(1, modelPushNotificationsVisible);

                if (modelPushNotificationsVisible != null) {
                    // read model.pushNotificationsVisible.getValue()
                    modelPushNotificationsVisibleValue = modelPushNotificationsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                // read model.loading
                modelLoading = (model != null) ? model.getLoading() : null;
                updateLiveDataRegistration(2, modelLoading);

                if (modelLoading != null) {
                    // read model.loading.getValue()
                    modelLoadingValue = modelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                // read model.loaded
                modelLoaded = (model != null) ? model.getLoaded() : null;
                updateLiveDataRegistration(3, modelLoaded);

                if (modelLoaded != null) {
                    // read model.loaded.getValue()
                    modelLoadedValue = modelLoaded.getValue();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                // read model.emailsVisible
                modelEmailsVisible = (model != null) ? model.getEmailsVisible() : null;
                updateLiveDataRegistration(4, modelEmailsVisible);

                if (modelEmailsVisible != null) {
                    // read model.emailsVisible.getValue()
                    modelEmailsVisibleValue = modelEmailsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                // read model.refreshing
                modelRefreshing = (model != null) ? model.getRefreshing() : null;
                updateLiveDataRegistration(5, modelRefreshing);

                if (modelRefreshing != null) {
                    // read model.refreshing.getValue()
                    modelRefreshingValue = modelRefreshing.getValue();
                }
                // Recorded so the conversion below can avoid calling booleanValue on a null
                // Boolean.
                modelRefreshingValueIsNull = modelRefreshingValue == null;
                if ((dirtyFlags & 0x121L) != 0) {
                    if (modelRefreshingValueIsNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                // read model.empty
                modelEmpty = (model != null) ? model.getEmpty() : null;
                updateLiveDataRegistration(6, modelEmpty);

                if (modelEmpty != null) {
                    // read model.empty.getValue()
                    modelEmptyValue = modelEmpty.getValue();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // read model.flightStatusSMSVisible
                modelFlightStatusSMSVisible = (model != null) ? model.getFlightStatusSMSVisible() : null;
                updateLiveDataRegistration(7, modelFlightStatusSMSVisible);

                if (modelFlightStatusSMSVisible != null) {
                    // read model.flightStatusSMSVisible.getValue()
                    modelFlightStatusSMSVisibleValue = modelFlightStatusSMSVisible.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // a missing refreshing value counts as not refreshing
            modelRefreshingValueBoolean = modelRefreshingValueIsNull ? false : modelRefreshingValue.booleanValue();
        }
        // These view updates use the values read above. When the model or a LiveData is null, the
        // value passed on is null.
        if ((dirtyFlags & 0x141L) != 0) {
            ViewBindings.setViewVisible(this.emptyLayout, modelEmptyValue);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ViewBindings.setViewVisible(this.loadingLayout, modelLoadingValue);
        }
        // Click and refresh listeners depend only on the model, so they are reattached on 0x1 or
        // 0x100 alone.
        if ((dirtyFlags & 0x101L) != 0) {
            this.mboundView2.setOnClickListener(modelOnPushNotificationsClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(modelOnEmailsClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(modelOnFlightStatusSMSClickedAndroidViewViewOnClickListener);
            this.refreshLayout.setOnRefreshListener(modelOnRefreshListener);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            ViewBindings.setViewVisible(this.mboundView2, modelPushNotificationsVisibleValue);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ViewBindings.setViewVisible(this.mboundView3, modelEmailsVisibleValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindings.setViewVisible(this.mboundView4, modelFlightStatusSMSVisibleValue);
        }
        // Runs only when refreshing or the model changed, so unrelated updates do not reset the
        // refresh spinner.
        if ((dirtyFlags & 0x121L) != 0) {
            this.refreshLayout.setRefreshing(modelRefreshingValueBoolean);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // refreshLayout's visibility follows loaded, while its spinner state follows
            // refreshing; the two come from separate fields.
            ViewBindings.setViewVisible(this.refreshLayout, modelLoadedValue);
        }
    }

    private boolean onChangeModel(NotificationSettingsViewModel Model, int fieldId) {
        // Only fieldId 0 on the model sets 0x1. Notifications with any other field id return false
        // and leave the views unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each handler below follows the same pattern, setting only its own bit so the next
     * executeBindings re-reads just that field and the views depending on it.
     */
    private boolean onChangeModelPushNotificationsVisible(LiveData<Boolean> ModelPushNotificationsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoading(LiveData<Boolean> ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoaded(LiveData<Boolean> ModelLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEmailsVisible(LiveData<Boolean> ModelEmailsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRefreshing(LiveData<Boolean> ModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEmpty(LiveData<Boolean> ModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFlightStatusSMSVisible(LiveData<Boolean> ModelFlightStatusSMSVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public static class PushNotificationsClickListener implements View.OnClickListener {
        /**
         * Model that onClick forwards to; setValue replaces it on each rebind that touches
         * listeners.
         */
        private NotificationSettingsViewModel value;

        /**
         * Returns null for a null model so the caller attaches no listener; otherwise it returns
         * this, so the result can go straight into setOnClickListener.
         */
        public PushNotificationsClickListener setValue(NotificationSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on value being non-null; the binding attaches this listener only from the
            // block that runs when the model is non-null.
            this.value.onPushNotificationsClicked(view);
        }
    }

    /**
     * Same pattern as the push listener, forwarding clicks to onFlightStatusSMSClicked on the
     * stored model.
     */
    public static class FlightStatusSmsClickListener implements View.OnClickListener {
        private NotificationSettingsViewModel value;

        public FlightStatusSmsClickListener setValue(NotificationSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onFlightStatusSMSClicked(view);
        }
    }

    /**
     * Same pattern as the push listener, forwarding clicks to onEmailsClicked on the stored model.
     */
    public static class EmailsClickListener implements View.OnClickListener {
        private NotificationSettingsViewModel value;

        public EmailsClickListener setValue(NotificationSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onEmailsClicked(view);
        }
    }
}
