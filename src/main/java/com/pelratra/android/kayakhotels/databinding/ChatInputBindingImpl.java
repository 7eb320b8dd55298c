/*
 * Binds a chat input row to a ChatInput model: a character counter, a text field with two-way
 * text, a send button, an upload-image button and an included picture preview. Each LiveData the
 * model exposes is registered under a local field id from 0 to 7. A change to one of them reaches
 * onFieldChange, sets the matching bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the bits, reads only the LiveData whose bit (or the model bit 0x100, or the
 * full-refresh bit 0x200) is set, and pushes those values into the views. Typed text flows back
 * into model.inputText through the inverse listener, clicks are forwarded to the model, and the
 * included preview shares this binding's lifecycle owner, invalidation and rebind pass.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.pelratra.android.kayakhotels.chat.input.ChatInput;
import com.pelratra.android.kayakhotels.chat.input.PictureAttachment;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

/**
 * Implements ClickListener.Callback2 so that the upload button's ClickListener, created with
 * source id 1, calls back into _internalCallbackOnClick.
 */
public class ChatInputBindingImpl extends ChatInputBinding implements ClickListener.Callback2 {

    /**
     * Describes one include: the root (slot 0) holds the picture preview layout, and mapBindings
     * places that included binding in slot 5 of the six-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Kept across rebinds; each pass calls setValue to point it at the current model instead of
     * allocating a new listener.
     */
    private SendClickListener mModelOnSendClickAndroidViewViewOnClickListener;
    @NonNull
    private InverseBindingListener textInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into model.inputText
            boolean modelDirtyFlag = false;
            //         is model.inputText
            MutableLiveData<CharSequence> modelInputText = null;
            //         is model
            ChatInput model = mModel;
            //         is TextViewBindingAdapter.getTextString(textInput)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInput);
            //         is model.inputText != null
            boolean modelInputTextJavaLangObjectNull = false;
            //         is callbackArg_0
            java.lang.CharSequence modelInputTextGetValueInVar = null;

            modelDirtyFlag = (model != null) ? true : false;
            if (modelDirtyFlag) {
                modelInputText = model.getInputText();

                modelInputTextJavaLangObjectNull = modelInputText != null;
            }
            if (modelInputTextJavaLangObjectNull) {
                modelInputTextGetValueInVar = callbackArg_0;

                modelInputText.setValue(modelInputTextGetValueInVar);
            }
        }
    };

    /**
     * Pending-change bits: 0x1 inputTextCount, 0x2 included preview, 0x4 sendEnabled, 0x8
     * inputText, 0x10 selectedPicture, 0x20 isInputTextCountVisible, 0x40 selectedPictureVisible,
     * 0x80 selectPictureToggleBackground, 0x100 model, 0x200 full refresh. The value is always
     * read and written under the instance lock, and the constructor's invalidateAll replaces the
     * initial all-ones value with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_kayak_hotels_chat_input_picture_preview"}, new int[]{
                5}, new int[]{
                KayakHotelsResources.Layout.view_kayak_hotels_chat_input_picture_preview
        });
        sViewsWithIds = null;
    }

    /**
     * Entry point used once the layout is inflated: mapBindings walks the view tree and fills six
     * slots (0 root, 1 upload button, 2 text input, 3 send button, 4 character count, 5 included
     * preview).
     */
    public ChatInputBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                sIncludes, sViewsWithIds));
    }

    private ChatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of eight local fields matches ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
                , (TextView) bindings[4]
                , (ChatInputPicturePreviewBinding) bindings[5]
                , (TextView) bindings[3]
                , (EditText) bindings[2]
                , (FrameLayout) bindings[1]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.charCount.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the preview as a contained binding so that its rebind requests are handled
        // through this binding.
        setContainedBinding(this.selectedPicture);
        this.sendMessageButton.setTag(null);
        this.textInput.setTag(null);
        this.uploadImageButton.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback id created here, and _internalCallbackOnClick treats
        // every click as an upload click.
        this.mCallback11 = new ClickListener(this, 1);
        // Starts with a full refresh, so the first executeBindings sets every view and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Marks every binding as dirty, including the included picture preview, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x200 alone is enough, because every mask tested in executeBindings
                // includes it and the listener setup tests only that bit.
                mDirtyFlags = 512L;
        }
        // The preview keeps its own dirty flags, so it has to be invalidated separately.
        selectedPicture.invalidateAll();
        requestRebind();
    }

    /**
     * Returns {@code true} if this binding or the included picture preview has pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the preview count too, because its views are refreshed by this
        // binding's executeBindings through executeBindingsOn.
        if (selectedPicture.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the lifecycle owner on this binding and on the included picture preview.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration is observed only while a
        // lifecycle owner is set, so this call must happen before model changes reach the views.
        super.setLifecycleOwner(lifecycleOwner);
        selectedPicture.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a change from a registered local field id (the first argument of
     * updateLiveDataRegistration; id 1 is the included preview) to its dirty bit. A true return
     * makes the base class request a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelInputTextCount((LiveData<CharSequence>) object, fieldId);
            case 1 :
                return onChangeSelectedPicture((ChatInputPicturePreviewBinding) object, fieldId);
            case 2 :
                return onChangeModelSendEnabled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelInputText((MutableLiveData<CharSequence>) object, fieldId);
            case 4 :
                return onChangeModelSelectedPicture((LiveData<PictureAttachment>) object, fieldId);
            case 5 :
                return onChangeModelIsInputTextCountVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeModelSelectedPictureVisible((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeModelSelectPictureToggleBackground((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only whole-value change notifications (BindingIds._all, as LiveData reports them) set the
     * bit. Any other field id is ignored and returns false. The seven handlers below follow the
     * same pattern, each with its own bit.
     */
    private boolean onChangeModelInputTextCount(LiveData<CharSequence> ModelInputTextCount, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedPicture(ChatInputPicturePreviewBinding ModelSelectedPicture, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSendEnabled(LiveData<Boolean> ModelSendEnabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputText(MutableLiveData<CharSequence> ModelInputText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedPicture(LiveData<PictureAttachment> ModelSelectedPicture, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsInputTextCountVisible(LiveData<Boolean> ModelIsInputTextCountVisible, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedPictureVisible(LiveData<Boolean> ModelSelectedPictureVisible, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectPictureToggleBackground(LiveData<Integer> ModelSelectPictureToggleBackground, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only BindingIds.model; for any other id nothing is stored, and false tells the
     * caller that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setModel((ChatInput) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x100. Every LiveData mask in executeBindings includes that
     * bit, so a new model causes all of its LiveData to be re-read and re-registered. The views
     * change when the scheduled rebind runs, not within this call.
     */
    @Override
    public void setModel(@Nullable ChatInput Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding's model property see the new model.
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelIsInputTextCountVisibleGetValueInVar0 = null;
        java.lang.CharSequence modelInputTextCountGetValueInVar1 = null;
        LiveData<java.lang.Boolean> modelSendEnabled = null;
        LiveData<java.lang.Integer> modelSelectPictureToggleBackground = null;
        SendClickListener modelOnSendClickAndroidViewViewOnClickListener6 = null;
        java.lang.CharSequence modelInputTextGetValueInVar7 = null;
        java.lang.Integer modelSelectPictureToggleBackgroundGetValueInVar8 = null;
        LiveData<java.lang.CharSequence> modelInputText = null;
        LiveData<java.lang.CharSequence> modelInputTextCount = null;
        LiveData<PictureAttachment> modelSelectedPicture = null;
        PictureAttachment modelSelectedPictureGetValueInVar10 = null;
        boolean modelSendEnabledJavaLangObjectNull = false;

        boolean androidxDatabindingViewDataBindingSafeUnboxModelSendEnabledGetValue = false;
        java.lang.Boolean modelSendEnabledGetValueInVar1 = null;
        LiveData<java.lang.Boolean> modelIsInputTextCountVisible = null;
        LiveData<java.lang.Boolean> modelSelectedPictureVisible = null;
        java.lang.Boolean modelSelectedPictureVisibleGetValueInVar16 = null;
        ChatInput model = mModel;

        // 0x3fd covers bit 0x1 and bits 0x4 through 0x200, which is every bit except the preview's
        // 0x2. A change in the preview alone therefore skips every model read.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // 0x301 means a full refresh, a new model or an inputTextCount change. For example, if
            // only sendEnabled changed, dirtyFlags is 0x4, 0x4 & 0x301 is 0, and the counter text
            // is left as it is.
            if ((dirtyFlags & 0x301L) != 0) {

                if (model != null) {
                    // read model.inputTextCount
                    modelInputTextCount = model.getInputTextCount();
                }
                // Called even when the LiveData is null. Passing null drops the observer on
                // whatever was registered under id 0 before, so an old model stops driving this
                // view.
                updateLiveDataRegistration(0, modelInputTextCount);

                if (modelInputTextCount != null) {
                    // read model.inputTextCount.getValue()
                    modelInputTextCountGetValueInVar1 = modelInputTextCount.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (model != null) {
                    // read model.sendEnabled
                    modelSendEnabled = model.getSendEnabled();
                }
                updateLiveDataRegistration(2, modelSendEnabled);

                if (modelSendEnabled != null) {
                    // read model.sendEnabled.getValue()
                    modelSendEnabledGetValueInVar1 = modelSendEnabled.getValue();
                }

                // A null value counts as false, so the send button stays disabled until
                // sendEnabled holds true.
                modelSendEnabledJavaLangObjectNull = (modelSendEnabledGetValueInVar1) == (null);
                if((dirtyFlags & 0x304L) != 0) {
                    if(modelSendEnabledJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read model.sendEnabled.getValue(), false when it is null
                androidxDatabindingViewDataBindingSafeUnboxModelSendEnabledGetValue = modelSendEnabledJavaLangObjectNull ? false : modelSendEnabledGetValueInVar1.booleanValue();
            }
            // 0x300: the send listener depends only on the model object, so it is refreshed only
            // for a new model or a full refresh. With a null model the local stays null, and the
            // button is left with no listener.
            if ((dirtyFlags & 0x300L) != 0) {

                if (model != null) {
                    // read model::onSendClick
                    if (mModelOnSendClickAndroidViewViewOnClickListener == null) {
                        mModelOnSendClickAndroidViewViewOnClickListener = new SendClickListener();
                    }
                    modelOnSendClickAndroidViewViewOnClickListener6 = mModelOnSendClickAndroidViewViewOnClickListener.setValue(model);
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (model != null) {
                    // read model.inputText
                    modelInputText = model.getInputText();
                }
                updateLiveDataRegistration(3, modelInputText);

                if (modelInputText != null) {
                    // read model.inputText.getValue()
                    modelInputTextGetValueInVar7 = (modelInputText.getValue());
                }
            }
            // The attachment is handed on whole to the preview binding, which reads the picture
            // URI and transformation from it.
            if ((dirtyFlags & 0x310L) != 0) {

                if (model != null) {
                    // read model.selectedPicture
                    modelSelectedPicture = model.getSelectedPicture();
                }
                updateLiveDataRegistration(4, modelSelectedPicture);

                if (modelSelectedPicture != null) {
                    // read model.selectedPicture.getValue()
                    modelSelectedPictureGetValueInVar10 = (modelSelectedPicture.getValue());
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (model != null) {
                    // read model.isInputTextCountVisible
                    modelIsInputTextCountVisible = model.isInputTextCountVisible();
                }
                updateLiveDataRegistration(5, modelIsInputTextCountVisible);

                if (modelIsInputTextCountVisible != null) {
                    // read model.isInputTextCountVisible.getValue()
                    modelIsInputTextCountVisibleGetValueInVar0 = modelIsInputTextCountVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (model != null) {
                    // read model.selectedPictureVisible
                    modelSelectedPictureVisible = model.isSelectedPictureVisible();
                }
                updateLiveDataRegistration(6, modelSelectedPictureVisible);

                if (modelSelectedPictureVisible != null) {
                    // read model.selectedPictureVisible.getValue()
                    modelSelectedPictureVisibleGetValueInVar16 = modelSelectedPictureVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (model != null) {
                    // read model.selectPictureToggleBackground
                    modelSelectPictureToggleBackground = model.getSelectPictureToggleBackground();
                }
                updateLiveDataRegistration(7, modelSelectPictureToggleBackground);

                if (modelSelectPictureToggleBackground != null) {
                    // read model.selectPictureToggleBackground.getValue()
                    modelSelectPictureToggleBackgroundGetValueInVar8 = modelSelectPictureToggleBackground.getValue();
                }
            }
        }

        // Each view is written only when its group was read above, so a setter always gets the
        // value fetched in this same pass, and a group that is not dirty keeps its current view
        // state.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.charCount, modelInputTextCountGetValueInVar1);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewBindings.setViewVisible(this.charCount, modelIsInputTextCountVisibleGetValueInVar0);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Setting the preview's model only marks it dirty; executeBindingsOn at the end
            // applies the change in this same pass.
            this.selectedPicture.setModel(modelSelectedPictureGetValueInVar10);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ViewBindings.setViewVisible(this.selectedPicture.getRoot(), modelSelectedPictureVisibleGetValueInVar16);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.sendMessageButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelSendEnabledGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.sendMessageButton.setOnClickListener(modelOnSendClickAndroidViewViewOnClickListener6);
        }
        // Re-applying inputText after the user types causes no loop, because
        // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.textInput, modelInputTextGetValueInVar7);
        }
        // Runs only on a full refresh (0x200), as after construction. The text watcher and the
        // upload listener do not depend on the model, so they are attached once rather than on
        // every model change.
        if ((dirtyFlags & 0x200L) != 0) {
            // The watcher calls textInputandroidTextAttrChanged after each text change, which
            // writes the text back to model.inputText.
            TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null,
                    textInputandroidTextAttrChanged);
            this.uploadImageButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            ImageViewBindings.setIntColorResBackground(this.uploadImageButton, modelSelectPictureToggleBackgroundGetValueInVar8);
        }
        // Applies the preview's pending bindings now, so the preview is updated in the same pass
        // as this layout.
        executeBindingsOn(selectedPicture);
    }

    /**
     * Handles clicks on the upload button, the only source id registered here; when no model is
     * set, the click does nothing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ChatInput model = mModel;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onUploadImageClick();
        }
    }
    // Listener Stub Implementations

    public static class SendClickListener implements View.OnClickListener{
        /**
         * The model the send button forwards to. setValue returns this listener for a non-null
         * model and null otherwise, so the result can be passed straight to setOnClickListener.
         */
        private ChatInput value;
        public SendClickListener setValue(ChatInput value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSendClick(arg0); 
        }
    }
}
