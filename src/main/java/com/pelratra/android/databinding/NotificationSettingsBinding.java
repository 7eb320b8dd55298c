/*
 * Binds a NotificationSettingsViewModel to a settings screen. It shows or hides the push,
 * flight-status SMS and emails rows with their arrows and dividers, plus the empty layout, the
 * loading layout and the swipe-refresh layout, and it sends row clicks and pull-to-refresh to the
 * model. Setting the model, or any change in its seven Boolean LiveData values, sets a bit in
 * mDirtyFlags. executeBindings later takes those bits, clears them and reapplies only the views
 * whose inputs changed. The model is observed at local field id 0 and the LiveData at ids 1 to 7,
 * and onFieldChange maps each id back to its bit. After construction, every read and write of the
 * flags happens inside a synchronized block on the binding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.pelratra.android.notifications.NotificationSettingsViewModel;

public class NotificationSettingsBinding extends NotificationsPwcFragmentBinding {

    /**
     * There are no included layouts and no views found only by id, so mapBindings places each of
     * the 12 views by its binding tag alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root FrameLayout from slot 0; the superclass receives slots 1 to 11.
     */
    private final FrameLayout rootFrame;
    // holder for activated listener
    private PushNotificationsClickListener pushNotificationsListener;
    // holder for activated listener
    private FlightStatusSmsClickListener flightStatusSmsListener;
    // holder for activated listener
    private EmailsClickListener emailsListener;
    /**
     * Bits: 0x1 model, 0x2 push visible, 0x4 loading, 0x8 loaded, 0x10 emails visible, 0x20
     * refreshing, 0x40 empty, 0x80 SMS visible, 0x100 full rebind. It starts at -1L, with every
     * bit set, until the constructor's invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    public NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the number of view slots, indices 0 to 11. They are filled from the inflated root
        // and then handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local field ids, 0 to 7 as used in onFieldChange. The casts
        // decide which slot becomes which superclass view field, so their order must match the
        // superclass constructor's parameters.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[7]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
                , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[11]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
                , (com.pelratra.android.appbase.views.LoadingLayout) bindings[10]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        // Clears the layout tags that mapBindings used to locate each view.
        this.arrowEmailsRow.setTag(null);
        this.arrowFlightStatusSMSRow.setTag(null);
        this.arrowPushNotificationsRow.setTag(null);
        this.dividerEmailsRow.setTag(null);
        this.dividerFlightStatusSMSRow.setTag(null);
        this.emailsRow.setTag(null);
        this.emptyLayout.setTag(null);
        this.flightStatusSMSRow.setTag(null);
        this.loadingLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.pushNotificationsRow.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind. Without it, the views would keep their layout defaults
        // until the first model or LiveData change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, which loses nothing. Every mask
            // in executeBindings has the form 0x1nn and so includes 0x100, which means this bit
            // alone makes each block run.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (38 == variableId) {
            setModel((NotificationSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(NotificationSettingsViewModel Model) {
        // Observes the new model at local field id 0, which onFieldChange case 0 routes to
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes every
            // view, every LiveData registration and every listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        // Only schedules a pass; the views change when executeBindings runs later.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which observed object fired: 0 is the model, and 1 to 7 are the
        // LiveData registered under the same ids in executeBindings. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NotificationSettingsViewModel) object, fieldId);
            case 1 :
                return onChangeModelPushNotificationsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelLoaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelEmailsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelFlightStatusSMSVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(NotificationSettingsViewModel Model, int fieldId) {
        // Only fieldId 0 marks the model dirty and returns true. Any other property id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPushNotificationsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelPushNotificationsVisible, int fieldId) {
        // Sets 0x2, which only the 0x103 blocks test, so only the push row and its arrow are shown
        // or hidden again.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ModelLoading, int fieldId) {
        // Sets 0x4, which is tested only by the 0x105 blocks that fetch the loading value and
        // apply it to the loading layout.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoaded(androidx.lifecycle.LiveData<java.lang.Boolean> ModelLoaded, int fieldId) {
        // Sets 0x8, which is tested only by the 0x109 blocks that drive the refresh layout's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmailsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEmailsVisible, int fieldId) {
        // Sets 0x10, which re-applies visibility to the emails row, its arrow and its divider
        // through the 0x111 blocks.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ModelRefreshing, int fieldId) {
        // Sets 0x20, which reruns the 0x121 blocks: the null check, the unboxing and
        // setRefreshing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEmpty, int fieldId) {
        // Sets 0x40, which reruns only the 0x141 blocks for the empty layout.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlightStatusSMSVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelFlightStatusSMSVisible, int fieldId) {
        // Sets 0x80, which reruns the 0x181 blocks for the SMS row, its arrow and its divider.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are copied and cleared in one locked step. A change that arrives while
        // the views are being updated then sets a fresh bit and starts another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null. With no model they stay null, so the views below receive
        // null visibility values and null listeners.
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPushNotificationsVisible = null;
        java.lang.Boolean modelRefreshingGetValue = null;
        boolean modelRefreshingGetValueIsNull = false;
        com.pelratra.android.notifications.NotificationSettingsViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelRefreshing = null;
        java.lang.Boolean modelPushNotificationsVisibleGetValue = null;
        java.lang.Boolean modelLoadingGetValue = null;
        java.lang.Boolean modelEmptyGetValue = null;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener modelOnRefreshListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelEmailsVisible = null;
        java.lang.Boolean modelLoadedGetValue = null;
        java.lang.Boolean modelEmailsVisibleGetValue = null;
        java.lang.Boolean modelFlightStatusSMSVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelEmpty = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelFlightStatusSMSVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelLoaded = null;
        PushNotificationsClickListener modelOnPushNotificationsClickedAndroidViewViewOnClickListener = null;
        FlightStatusSmsClickListener modelOnFlightStatusSMSClickedAndroidViewViewOnClickListener = null;
        EmailsClickListener modelOnEmailsClickedAndroidViewViewOnClickListener = null;

        // 0x1ff covers every bit that a setter or onFieldChange can set, so reads are skipped only
        // when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The click and refresh listeners depend only on the model itself (0x1) or a full
            // rebind (0x100), never on a LiveData value.
            if ((dirtyFlags & 0x101L) != 0) {

                // The three holders are created on first use and then reused. setValue returns
                // null only for a null model, so inside this check each call returns its holder.
                if (model != null) {
                    // read model.onPushNotificationsClicked(android.view.View)
                    modelOnPushNotificationsClickedAndroidViewViewOnClickListener = ((pushNotificationsListener == null) ? (pushNotificationsListener = new PushNotificationsClickListener()) : pushNotificationsListener).setValue(model);
                    // read model.onFlightStatusSMSClicked(android.view.View)
                    modelOnFlightStatusSMSClickedAndroidViewViewOnClickListener = ((flightStatusSmsListener == null) ? (flightStatusSmsListener = new FlightStatusSmsClickListener()) : flightStatusSmsListener).setValue(model);
                    // read model.onEmailsClicked(android.view.View)
                    modelOnEmailsClickedAndroidViewViewOnClickListener = ((emailsListener == null) ? (emailsListener = new EmailsClickListener()) : emailsListener).setValue(model);
                    // read model.getOnRefreshListener()
                    modelOnRefreshListener = model.getOnRefreshListener();
                }
            }
            // 0x103 means the model, the push-visible LiveData or a full rebind. Example: after
            // setModel only 0x1 is set; 0x1 & 0x103 is non-zero, so the LiveData is fetched again
            // and re-registered.
            if ((dirtyFlags & 0x103L) != 0) {

                if (model != null) {
                    // read model.getPushNotificationsVisible()
                    modelPushNotificationsVisible = model.getPushNotificationsVisible();
                }
                // Registers the current LiveData at local field id 1, so its later updates reach
                // onFieldChange case 1. This runs even when the model is null.
                updateLiveDataRegistration(1, modelPushNotificationsVisible);


                // getValue() can return null when the LiveData holds no value. That null is passed
                // to setViewVisible unchanged.
                if (modelPushNotificationsVisible != null) {
                    // read model.getPushNotificationsVisible().getValue()
                    modelPushNotificationsVisibleGetValue = modelPushNotificationsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                if (model != null) {
                    // read model.getLoading()
                    modelLoading = model.getLoading();
                }
                updateLiveDataRegistration(2, modelLoading);


                if (modelLoading != null) {
                    // read model.getLoading().getValue()
                    modelLoadingGetValue = modelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                if (model != null) {
                    // read model.getLoaded()
                    modelLoaded = model.getLoaded();
                }
                updateLiveDataRegistration(3, modelLoaded);


                if (modelLoaded != null) {
                    // read model.getLoaded().getValue()
                    modelLoadedGetValue = modelLoaded.getValue();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                if (model != null) {
                    // read model.getEmailsVisible()
                    modelEmailsVisible = model.getEmailsVisible();
                }
                updateLiveDataRegistration(4, modelEmailsVisible);


                if (modelEmailsVisible != null) {
                    // read model.getEmailsVisible().getValue()
                    modelEmailsVisibleGetValue = modelEmailsVisible.getValue();
                }
            }
            // 0x121 means the model, the refreshing LiveData or a full rebind. Unlike the other
            // values, this one feeds setRefreshing, which takes a primitive boolean, so its null
            // state is tracked separately.
            if ((dirtyFlags & 0x121L) != 0) {

                if (model != null) {
                    // read model.getRefreshing()
                    modelRefreshing = model.getRefreshing();
                }
                updateLiveDataRegistration(5, modelRefreshing);


                if (modelRefreshing != null) {
                    // read model.getRefreshing().getValue()
                    modelRefreshingGetValue = modelRefreshing.getValue();
                }

                // read model.getRefreshing().getValue() == null
                modelRefreshingGetValueIsNull = (modelRefreshingGetValue) == (null);
                // Records in the local copy only which way the null test went: 0x400 for null,
                // 0x200 otherwise. mDirtyFlags itself is not changed.
                if((dirtyFlags & 0x121L) != 0) {
                    if(modelRefreshingGetValueIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (model != null) {
                    // read model.getEmpty()
                    modelEmpty = model.getEmpty();
                }
                updateLiveDataRegistration(6, modelEmpty);


                if (modelEmpty != null) {
                    // read model.getEmpty().getValue()
                    modelEmptyGetValue = modelEmpty.getValue();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (model != null) {
                    // read model.getFlightStatusSMSVisible()
                    modelFlightStatusSMSVisible = model.getFlightStatusSMSVisible();
                }
                updateLiveDataRegistration(7, modelFlightStatusSMSVisible);


                if (modelFlightStatusSMSVisible != null) {
                    // read model.getFlightStatusSMSVisible().getValue()
                    modelFlightStatusSMSVisibleGetValue = modelFlightStatusSMSVisible.getValue();
                }
            }
        }

        boolean modelRefreshingGetValueUnboxed = false;
        // Example: a refreshing LiveData holding true gives true, while a null LiveData or one
        // with no value yet gives false.
        if ((dirtyFlags & 0x121L) != 0) {

                // a missing refreshing value counts as not refreshing
                modelRefreshingGetValueUnboxed = modelRefreshingGetValueIsNull ? false : modelRefreshingGetValue.booleanValue();
        }
        // Each group below uses the same mask as the block that fetched its value, so a view is
        // touched only when its value was read in this pass.
        if ((dirtyFlags & 0x111L) != 0) {

                // The emails row, its arrow and its divider receive the same value, so they appear
                // or disappear together.
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowEmailsRow, modelEmailsVisibleGetValue);
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerEmailsRow, modelEmailsVisibleGetValue);
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.emailsRow, modelEmailsVisibleGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowFlightStatusSMSRow, modelFlightStatusSMSVisibleGetValue);
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerFlightStatusSMSRow, modelFlightStatusSMSVisibleGetValue);
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.flightStatusSMSRow, modelFlightStatusSMSVisibleGetValue);
        }
        // The push row has an arrow here but no divider.
        if ((dirtyFlags & 0x103L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowPushNotificationsRow, modelPushNotificationsVisibleGetValue);
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.pushNotificationsRow, modelPushNotificationsVisibleGetValue);
        }
        // With a null model all four values are null, so the rows and the refresh layout are left
        // without listeners.
        if ((dirtyFlags & 0x101L) != 0) {

                // read model::onEmailsClicked
                this.emailsRow.setOnClickListener(modelOnEmailsClickedAndroidViewViewOnClickListener);
                // read model::onFlightStatusSMSClicked
                this.flightStatusSMSRow.setOnClickListener(modelOnFlightStatusSMSClickedAndroidViewViewOnClickListener);
                // read model::onPushNotificationsClicked
                this.pushNotificationsRow.setOnClickListener(modelOnPushNotificationsClickedAndroidViewViewOnClickListener);
                this.refreshLayout.setOnRefreshListener(modelOnRefreshListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.emptyLayout, modelEmptyGetValue);
        }
        if ((dirtyFlags & 0x105L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loadingLayout, modelLoadingGetValue);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                // Starts or stops the pull-to-refresh indicator using the unboxed value.
                this.refreshLayout.setRefreshing(modelRefreshingGetValueUnboxed);
        }
        if ((dirtyFlags & 0x109L) != 0) {

                // The loaded value controls the refresh layout's visibility, separately from the
                // empty and loading layouts, which have their own values.
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.refreshLayout, modelLoadedGetValue);
        }
    }
    // Listener Stub Implementations
    public static class PushNotificationsClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced by setValue on each model bind,
         * so one stub serves each model in turn.
         */
        private com.pelratra.android.notifications.NotificationSettingsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPushNotificationsClicked(arg0);
        }
        /**
         * Returns this stub only when a model is given. A null model produces a null listener, and
         * the row is left without one.
         */
        public PushNotificationsClickListener setValue(com.pelratra.android.notifications.NotificationSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as the push stub, but clicks go to onEmailsClicked.
     */
    public static class EmailsClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.notifications.NotificationSettingsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEmailsClicked(arg0);
        }
        public EmailsClickListener setValue(com.pelratra.android.notifications.NotificationSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as the push stub, but clicks go to onFlightStatusSMSClicked.
     */
    public static class FlightStatusSmsClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.notifications.NotificationSettingsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFlightStatusSMSClicked(arg0);
        }
        public FlightStatusSmsClickListener setValue(com.pelratra.android.notifications.NotificationSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
