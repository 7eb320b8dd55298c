/*
 * Binds a ValidatedInputField to a labelled TextInputLayout form field: the label, a mandatory
 * marker, the edit text, and the layout's icons and error state. The model's plain properties are
 * read once per model assignment. Five LiveData properties are observed under local ids 0 to 4,
 * and onFieldChange turns each emission into its own dirty bit. executeBindings re-reads and
 * re-applies only the values whose bit is set, or all of them when the model bit or the
 * full-invalidation bit is set. One ModelClickListener is kept across passes and pointed at the
 * current model, so taps on the edit text reach that model. Setters and observers set dirty bits
 * under the binding's monitor, and executeBindings clears them under the same monitor.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.profile.travelers.ValidatedInputField;

public class TravelerInputBinding extends TravelersPwcFormFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextInputEditText inputEditText;
    // listeners
    private ModelClickListener modelClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TravelerInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root layout, 1 the label, 2 the mandatory marker, 3
        // the TextInputLayout and 4 the edit text, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TravelerInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed fields. It matches the LiveData ids 0 to 4 used with
        // updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.label.setTag(null);
        this.mandatory.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputEditText = (TextInputEditText) bindings[4];
        this.inputEditText.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. It runs even without a model, which leaves the edit text
        // non-focusable and all texts null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is not one of the per-field bits, but every mask tested in executeBindings
                // (0x60, 0x61, 0x62, 0x64, 0x78) contains it, so it forces every read and every
                // write.
                mDirtyFlags = 0x40L;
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
        // Only id 38 maps to the model. Other ids return false and change nothing.
        if (38 == variableId) {
            setModel((ValidatedInputField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ValidatedInputField Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x20 is in every bind mask, so a new model re-reads all properties and re-registers
            // all five LiveData observers against that model's LiveData objects.
            mDirtyFlags |= 0x20L;
        }
        // Listeners watching this binding's own property 38 are told of the change before the
        // rebind is scheduled.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration. For example, case
        // 2 is the end icon drawable LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFieldContents((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelErrorMessage((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeModelEndIconDrawableResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelErrorContentDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelErrorDrawableResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFieldContents(androidx.lifecycle.LiveData<java.lang.String> ModelFieldContents, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true reports the change as relevant,
        // so the base class requests a rebind that will see bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the error message. Bit 0x2 is consulted only by the 0x62 read and setError.
     */
    private boolean onChangeModelErrorMessage(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the 0x64 steps, which also re-read the end icon's plain listener and content
     * description.
     */
    private boolean onChangeModelEndIconDrawableResId(androidx.lifecycle.LiveData<java.lang.Integer> ModelEndIconDrawableResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 shares the 0x78 steps with the error drawable, so an emission here re-reads both
     * error LiveData values.
     */
    private boolean onChangeModelErrorContentDescription(androidx.lifecycle.LiveData<java.lang.String> ModelErrorContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 also falls under 0x78, so the error drawable and its description are always applied
     * together.
     */
    private boolean onChangeModelErrorDrawableResId(androidx.lifecycle.LiveData<java.lang.Integer> ModelErrorDrawableResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Snapshot and clear under the lock. A bit set by an emission during the writes below
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> modelFieldContents = null;
        boolean android_widget_TextView_isEditable = false;
        boolean modelIsErrorEnabled = false;
        com.pelratra.android.core.decorations.SearchTextWatcher modelTextWatcher = null;
        java.lang.CharSequence modelErrorMessageGetValue = null;
        java.lang.CharSequence modelPlaceholderText = null;
        androidx.lifecycle.LiveData<java.lang.String> modelErrorContentDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelErrorDrawableResId = null;
        kotlin.jvm.functions.Function1 modelStartIconClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelEndIconDrawableResId = null;
        com.pelratra.android.profile.travelers.ValidatedInputField model = mModel;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelErrorMessage = null;
        int modelInputType = 0;
        java.lang.String modelEndIconContentDescription = null;
        int modelEndIconMode = 0;
        java.lang.CharSequence modelLabel = null;
        java.lang.String modelFieldContentsGetValue = null;
        kotlin.jvm.functions.Function1 modelEndIconClickListener = null;
        ModelClickListener modelClickListener = null;
        java.lang.String modelStartIconContentDescription = null;
        java.lang.Integer modelEndIconDrawableResIdGetValue = null;
        java.lang.String modelErrorContentDescriptionGetValue = null;
        boolean modelIsMandatoryAndroidWidgetTextViewGONEAndroidWidgetTextViewVISIBLE = false;
        java.lang.Integer modelErrorDrawableResIdGetValue = null;
        java.lang.Integer modelStartIconDrawableResId = null;

        // 0x7f covers all seven bits, so a pass with nothing dirty reads nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The plain properties are read only when the model was replaced or everything was
            // invalidated. A pass caused only by a LiveData emission skips both these reads and
            // the 0x60 writes that use them.
            if ((dirtyFlags & 0x60L) != 0) {

                    // With a null model every read is skipped: texts and icons get null, focusable
                    // gets false, and the click listener local stays null.
                    if (model != null) {
                        // read model.editable
                        android_widget_TextView_isEditable = model.isEditable();
                        // read model.textWatcher
                        modelTextWatcher = model.getTextWatcher();
                        // read model.placeholderText
                        modelPlaceholderText = model.getPlaceholderText();
                        // read model.label
                        modelLabel = model.getLabel();
                        // read model.inputType
                        modelInputType = model.getInputType();
                        // read model.startIconClickListener
                        modelStartIconClickListener = model.getStartIconClickListener();
                        // read model.endIconMode
                        modelEndIconMode = model.getEndIconMode();

                        // reuse the click listener created on an earlier pass
                        modelClickListener = this.modelClickListener;
                        // Created on the first pass that has a model, then kept in the field, so
                        // later passes only repoint it at the current model.
                        if (modelClickListener == null) {
                            modelClickListener = new ModelClickListener();
                            this.modelClickListener = modelClickListener;
                        }
                        // The model is non-null here, so setValue returns the listener itself.
                        modelClickListener = modelClickListener.setValue(model);
                        // read model.isErrorEnabled
                        modelIsErrorEnabled = model.isErrorEnabled();
                        // read model.startIconContentDescription
                        modelStartIconContentDescription = model.getStartIconContentDescription();
                        // read model.startIconDrawableResId
                        modelStartIconDrawableResId = model.getStartIconDrawableResId();
                        // read model.isMandatory
                        modelIsMandatoryAndroidWidgetTextViewGONEAndroidWidgetTextViewVISIBLE = model.isMandatory();
                    }
            }

                // Mask 0x64 means the end icon LiveData changed, the model was replaced, or a full
                // invalidation happened. The plain listener and description are read alongside it
                // because all three go to one setTextDrawableEndResource call.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (model != null) {
                            // read model.endIconClickListener
                            modelEndIconClickListener = model.getEndIconClickListener();
                            // read model.endIconDrawableResId
                            modelEndIconDrawableResId = model.getEndIconDrawableResId();
                            // read model.endIconContentDescription
                            modelEndIconContentDescription = model.getEndIconContentDescription();
                        }

                            // Registration happens on every pass that reaches this point, so local
                            // id 2 tracks whichever LiveData the current model returns, and its
                            // emissions arrive as case 2 in onFieldChange.
                            updateLiveDataRegistration(2, modelEndIconDrawableResId);


                            // With no model, or no LiveData from it, the value passed on stays
                            // null.
                            if (modelEndIconDrawableResId != null) {
                                // read model.endIconDrawableResId.getValue()
                                modelEndIconDrawableResIdGetValue = modelEndIconDrawableResId.getValue();
                            }
                }
                // Example: when fieldContents emits, bit 0x1 is set. The 0x7f test passes, the
                // 0x60 test fails so the plain reads are skipped, and this 0x61 block reads only
                // fieldContents before the edit text text is updated.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (model != null) {
                            // read model.fieldContents
                            modelFieldContents = model.getFieldContents();
                        }

                            updateLiveDataRegistration(0, modelFieldContents);


                            if (modelFieldContents != null) {
                                // read model.fieldContents.getValue()
                                modelFieldContentsGetValue = modelFieldContents.getValue();
                            }
                }
                // Bit 0x2 feeds only the setError call further down.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (model != null) {
                            // read model.errorMessage
                            modelErrorMessage = model.getErrorMessage();
                        }

                            updateLiveDataRegistration(1, modelErrorMessage);


                            if (modelErrorMessage != null) {
                                // read model.errorMessage.getValue()
                                modelErrorMessageGetValue = modelErrorMessage.getValue();
                            }
                }
                // Mask 0x78 joins the two error LiveData bits, 0x8 and 0x10, because the drawable
                // and its description are applied in one call. A change in either re-reads both.
                if ((dirtyFlags & 0x78L) != 0) {

                        if (model != null) {
                            // read model.errorContentDescription
                            modelErrorContentDescription = model.getErrorContentDescription();
                            // read model.errorDrawableResId
                            modelErrorDrawableResId = model.getErrorDrawableResId();
                        }

                            updateLiveDataRegistration(3, modelErrorContentDescription);
                            updateLiveDataRegistration(4, modelErrorDrawableResId);


                            if (modelErrorContentDescription != null) {
                                // read model.errorContentDescription.getValue()
                                modelErrorContentDescriptionGetValue = modelErrorContentDescription.getValue();
                            }
                            if (modelErrorDrawableResId != null) {
                                // read model.errorDrawableResId.getValue()
                                modelErrorDrawableResIdGetValue = modelErrorDrawableResId.getValue();
                            }
                }
        }
        // These writes depend only on plain model properties, so they are left untouched on passes
        // caused only by LiveData.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mandatory, modelIsMandatoryAndroidWidgetTextViewGONEAndroidWidgetTextViewVISIBLE);
            this.inputEditText.setFocusable(android_widget_TextView_isEditable);
            // When the model is null the local is null, so any earlier click handler is removed.
            this.inputEditText.setOnClickListener(modelClickListener);
            com.pelratra.android.appbase.binding2.TextViewBindings.bindTextWatcher(this.inputEditText, modelTextWatcher);
            this.textInputLayout.setEndIconMode(modelEndIconMode);
            this.textInputLayout.setErrorEnabled(modelIsErrorEnabled);
            this.textInputLayout.setPlaceholderText(modelPlaceholderText);
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextDrawableStartResource(this.textInputLayout, modelStartIconDrawableResId, modelStartIconContentDescription, null, modelStartIconClickListener);
            // setInputType is applied only when getBuildSdkInt() reports at least 3. Otherwise the
            // call is skipped.
            if(getBuildSdkInt() >= 3) {
                this.inputEditText.setInputType(modelInputType);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Writes the latest fieldContents value, or null when the model or its LiveData is
            // absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, modelFieldContentsGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.textInputLayout.setError(modelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The end icon's drawable comes from the LiveData. Its description and click listener
            // come from the plain properties read under 0x64.
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextDrawableEndResource(this.textInputLayout, modelEndIconDrawableResIdGetValue, modelEndIconContentDescription, null, modelEndIconClickListener);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setTextErrorDrawable(this.textInputLayout, modelErrorDrawableResIdGetValue, modelErrorContentDescriptionGetValue, null, null);
        }
    }
    /**
     * Holds the current model so that one OnClickListener instance can serve every pass. onClick
     * forwards the tapped view to the model's onItemClick.
     */
    public static class ModelClickListener implements android.view.View.OnClickListener{
        private ValidatedInputField value;
        @Override
        public void onClick(android.view.View arg0) {
            // Within this binding, the listener is set on the view only after setValue received a
            // non-null model.
            this.value.onItemClick(arg0); 
        }

        public ModelClickListener setValue(ValidatedInputField value) {
            this.value = value; 
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, which clears the handler.
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.fieldContents
        flag 1 (0x2L): model.errorMessage
        flag 2 (0x4L): model.endIconDrawableResId
        flag 3 (0x8L): model.errorContentDescription
        flag 4 (0x10L): model.errorDrawableResId
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
