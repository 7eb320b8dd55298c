/*
 * Keeps the keyless-entry views in step with the view model by turning LiveData values into text,
 * visibility and content-description updates, and by wiring four views to click handlers. Changes
 * arrive through setModel, invalidateAll or the LiveData observers reported in onFieldChange. Each
 * of these only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and touches just the views whose bits are set. The try-again, phone and chat
 * handlers are reusable listener objects that forward to the model, while the animation click goes
 * through one shared ClickListener into _internalCallbackOnClick.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

/**
 * Binds the keyless-entry screen to a KeylessEntryViewModel. It watches eight LiveData
 * values and routes clicks on the animation back to the model.
 */
public class KeylessEntryBindingImpl extends KeylessEntryBinding implements ClickListener.Callback2 {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed by id to their slot in the bindings
     * array; they fill slots 10 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(KayakHotelsResources.ViewIds.guidelineAnimation, 10);
        sViewsWithIds.put(KayakHotelsResources.ViewIds.titleSection, 11);
        sViewsWithIds.put(KayakHotelsResources.ViewIds.tapBarrier, 12);
    }

    /**
     * Created once in the constructor and attached to animation only on a full-invalidation pass,
     * since it never changes.
     */
    private final View.OnClickListener mCallback8;
    /**
     * Bound views that the base class does not expose as fields, taken from binding slots 0, 7 and
     * 8.
     */
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView7;
    private final TextView mboundView8;
    /**
     * Cached listener objects, created on first need in executeBindings and re-pointed at each new
     * model instead of being reallocated.
     */
    private ChatClickListener mModelOnChatClickAndroidViewViewOnClickListener;
    private PhoneClickListener mModelOnPhoneClickAndroidViewViewOnClickListener;
    private TryAgainClickListener mModelOnTryAgainClickAndroidViewViewOnClickListener;
    /**
     * Bits 0x1 to 0x80 mark LiveData slots 0 to 7 as changed, 0x100 marks a new model, and 0x200
     * forces every binding; all reads and writes happen under the lock on this. The initial -1
     * counts as pending until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public KeylessEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover the root, the views with binding expressions, and the three id-only views
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private KeylessEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots this binding observes, matching the cases in
        // onFieldChange and the slot numbers used in executeBindings.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ScrollView) bindings[11]
                , (android.widget.Button) bindings[4]
        );
        // mapBindings has already located these views, so their tags are cleared now that they are
        // held in fields.
        this.animation.setTag(null);
        this.chatTap.setTag(null);
        this.help.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.phoneTap.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.tryAgainButton.setTag(null);
        // Tags the root with this binding so that DataBindingUtil can find the binding from the
        // view.
        setRootTag(root);
        // listeners
        this.mCallback8 = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view, including the
        // animation's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 alone passes every mask tested in
            // executeBindings, so any bits already pending add nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a LiveData change, setModel or invalidateAll, means the
            // views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable is accepted, and any other id returns false so the caller knows
        // it was ignored. A non-null variable of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (com.pelratra.android.kayakhotels.BindingIds.model == variableId) {
            setModel((com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel Model) {
        // The field is written outside the lock. The flag set below is what makes executeBindings
        // re-read and re-register every model-derived LiveData.
        this.mModel = Model;
        synchronized (this) {
            // 0x100 is part of every per-field mask, so a new model refreshes all eight LiveData
            // registrations and the three listeners.
            mDirtyFlags |= 0x100L;
        }
        // Notifies anyone observing this binding's own model property, separately from the rebind
        // requested next.
        notifyPropertyChanged(com.pelratra.android.kayakhotels.BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so each case must
        // stay in step with the slots used in executeBindings. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelTryAgainVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeModelChatVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeModelSubtitleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeModelPhoneNumber((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 4:
                return onChangeModelHelpVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 6:
                return onChangeModelSubtitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 7:
                return onChangeModelPhoneVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks the slot dirty only for a whole-value change, signalled with BindingIds._all;
     * returning true lets the base class schedule a rebind. The seven handlers below do the same
     * with their own bit, from 0x2 for chatVisible up to 0x80 for phoneVisible.
     */
    private boolean onChangeModelTryAgainVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelTryAgainVisible, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelChatVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelChatVisible, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSubtitleVisible, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPhoneNumber(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelPhoneNumber, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHelpVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelHelpVisible, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelTitle, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitle(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelSubtitle, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPhoneVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelPhoneVisible, int fieldId) {
        if (fieldId == com.pelratra.android.kayakhotels.BindingIds._all) {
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
        // Takes and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null. When a read block is skipped its value stays null, but the
        // matching view update is then skipped by the same mask.
        java.lang.Boolean modelTryAgainVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPhoneVisible = null;
        java.lang.CharSequence modelSubtitleGetValue = null;
        TryAgainClickListener modelOnTryAgainClickAndroidViewViewOnClickListener = null;
        PhoneClickListener modelOnPhoneClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelPhoneNumber = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelHelpVisible = null;
        com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel model = mModel;
        java.lang.Boolean modelChatVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSubtitleVisible = null;
        ChatClickListener modelOnChatClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean modelSubtitleVisibleGetValue = null;
        java.lang.CharSequence modelPhoneNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelTitle = null;
        java.lang.Boolean modelPhoneVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelTryAgainVisible = null;
        java.lang.Boolean modelHelpVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelChatVisible = null;
        java.lang.CharSequence modelTitleGetValue1 = null;

        // 0x3ff covers every bit in use and gates only the reads; the view updates after it test
        // their own masks. For example, a subtitle change alone gives flags 0x40, so only the
        // 0x340 read runs and later only the subtitle text is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask combines one slot's bit with 0x100 and 0x200, so the value is re-read when
            // its LiveData changed, the model changed, or everything was invalidated.
            if ((dirtyFlags & 0x301L) != 0) {

                // With a null model the LiveData stays null, and the registration below then drops
                // the observer for the slot.
                if (model != null) {
                    // read model.tryAgainVisible
                    modelTryAgainVisible = model.getTryAgainVisible();
                }
                // Moves the observer for slot 0 onto the current LiveData and releases the
                // previous one, so the next value change reaches onFieldChange case 0.
                updateLiveDataRegistration(0, modelTryAgainVisible);


                // The current value may itself be null, and it is passed on to the view adapter as
                // it is.
                if (modelTryAgainVisible != null) {
                    // read model.tryAgainVisible.getValue()
                    modelTryAgainVisibleGetValue = modelTryAgainVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (model != null) {
                    // read model.chatVisible
                    modelChatVisible = model.getChatVisible();
                }
                updateLiveDataRegistration(1, modelChatVisible);


                if (modelChatVisible != null) {
                    // read model.chatVisible.getValue()
                    modelChatVisibleGetValue = modelChatVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (model != null) {
                    // read model.subtitleVisible
                    modelSubtitleVisible = model.getSubtitleVisible();
                }
                updateLiveDataRegistration(2, modelSubtitleVisible);


                if (modelSubtitleVisible != null) {
                    // read model.subtitleVisible.getValue()
                    modelSubtitleVisibleGetValue = modelSubtitleVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (model != null) {
                    // read model.phoneNumber
                    modelPhoneNumber = model.getPhoneNumber();
                }
                updateLiveDataRegistration(3, modelPhoneNumber);


                if (modelPhoneNumber != null) {
                    // read model.phoneNumber.getValue()
                    modelPhoneNumberGetValue = modelPhoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (model != null) {
                    // read model.helpVisible
                    modelHelpVisible = model.getHelpVisible();
                }
                updateLiveDataRegistration(4, modelHelpVisible);


                if (modelHelpVisible != null) {
                    // read model.helpVisible.getValue()
                    modelHelpVisibleGetValue = modelHelpVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
                updateLiveDataRegistration(5, modelTitle);


                if (modelTitle != null) {
                    // read model.title.getValue()
                    modelTitleGetValue1 = modelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                }
                updateLiveDataRegistration(6, modelSubtitle);


                if (modelSubtitle != null) {
                    // read model.subtitle.getValue()
                    modelSubtitleGetValue = modelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (model != null) {
                    // read model.phoneVisible
                    modelPhoneVisible = model.getPhoneVisible();
                }
                updateLiveDataRegistration(7, modelPhoneVisible);


                if (modelPhoneVisible != null) {
                    // read model.phoneVisible.getValue()
                    modelPhoneVisibleGetValue = modelPhoneVisible.getValue();
                }
            }
            // Listeners depend only on the model object and not on any LiveData, so they are
            // rebuilt only for a new model or a full invalidation.
            if ((dirtyFlags & 0x300L) != 0) {

                // With a null model all three locals stay null and the views below get null
                // listeners. Otherwise each cached instance is created once and re-pointed at the
                // model by setValue, which returns the listener itself for a non-null model.
                if (model != null) {
                    // read (model::onTryAgainClick)
                    modelOnTryAgainClickAndroidViewViewOnClickListener = (((mModelOnTryAgainClickAndroidViewViewOnClickListener == null) ? (mModelOnTryAgainClickAndroidViewViewOnClickListener = new TryAgainClickListener()) : mModelOnTryAgainClickAndroidViewViewOnClickListener).setValue(model));
                    // read (model::onPhoneClick)
                    modelOnPhoneClickAndroidViewViewOnClickListener = (((mModelOnPhoneClickAndroidViewViewOnClickListener == null) ? (mModelOnPhoneClickAndroidViewViewOnClickListener = new PhoneClickListener()) : mModelOnPhoneClickAndroidViewViewOnClickListener).setValue(model));
                    // read (model::onChatClick)
                    modelOnChatClickAndroidViewViewOnClickListener = (((mModelOnChatClickAndroidViewViewOnClickListener == null) ? (mModelOnChatClickAndroidViewViewOnClickListener = new ChatClickListener()) : mModelOnChatClickAndroidViewViewOnClickListener).setValue(model));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

            // Runs only when 0x200 is set, which happens in the constructor and in invalidateAll.
            this.animation.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Runs together with the listener reads above, under the same 0x300 mask, so the views
            // never get a listener built for an older model.
            this.chatTap.setOnClickListener(modelOnChatClickAndroidViewViewOnClickListener);
            this.phoneTap.setOnClickListener(modelOnPhoneClickAndroidViewViewOnClickListener);
            this.tryAgainButton.setOnClickListener(modelOnTryAgainClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // setContentDescription needs platform API level 4, hence the guard on the build SDK
            // level.
            if (getBuildSdkInt() >= 4) {
                // The title value is used twice: as the accessibility description of animation and
                // as the text of title.
                this.animation.setContentDescription(modelTitleGetValue1);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleGetValue1);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Visibility is delegated to ViewBindings.setViewVisible with the raw Boolean, which
            // is null when the model, the LiveData or its value is absent.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tryAgainButton, modelTryAgainVisibleGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.chatTap, modelChatVisibleGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.help, modelHelpVisibleGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            if (getBuildSdkInt() >= 4) {
                // The phone number is both the description of mboundView7 and the text of
                // mboundView8, refreshed together under bit 0x8.
                this.mboundView7.setContentDescription(modelPhoneNumberGetValue);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.phoneTap, modelPhoneVisibleGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Subtitle text and subtitle visibility have separate bits, 0x40 and 0x4, so changing
            // one does not redo the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.subtitle, modelSubtitleVisibleGetValue);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;


        // mModel is read once into a local, so a concurrent setModel cannot swap it between the
        // null check and the call.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            // A click that arrives with no model bound is dropped.
            model.onTestClick();
        }
    }
    /**
     * Forwards clicks to the model's onChatClick with the clicked view. PhoneClickListener and
     * TryAgainClickListener below follow the same pattern for onPhoneClick and onTryAgainClick.
     */
    public static class ChatClickListener implements android.view.View.OnClickListener {
        private com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChatClick(arg0);
        }

        /**
         * Stores the model and returns this only when the model is non-null, so a caller that
         * assigns the result to a view gives it no listener for a null model.
         */
        public ChatClickListener setValue(com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class PhoneClickListener implements android.view.View.OnClickListener {
        private com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPhoneClick(arg0);
        }

        public PhoneClickListener setValue(com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class TryAgainClickListener implements android.view.View.OnClickListener {
        private com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTryAgainClick(arg0);
        }

        public TryAgainClickListener setValue(com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
