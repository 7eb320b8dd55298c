/*
 * Binds a LoyaltyProgramSelectorViewModel onto a labelled autocomplete form field made of a label,
 * a mandatory marker, a TextInputLayout with start, end and error icons, and a
 * MaterialAutoCompleteTextView. setModel and setVariable store the model and set a bit in
 * mDirtyFlags, and each of six observed LiveData values sets its own bit through onFieldChange.
 * Either path requests a rebind, after which executeBindings snapshots and clears the flags under
 * the instance lock, reads only the model values whose bits are set, and writes them into the
 * views. Plain getters on the model are read only on a model change or a full rebind, so later
 * changes behind those getters alone never reach the views.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.profile.travelers.LoyaltyProgramSelectorViewModel;

/**
 * The superclass declares mModel and the autoCompleteTextInputLayout, autocompleteLabel and
 * autocompleteMandatory fields; this class adds the root and the text view that only it
 * references.
 */
public class AutoCompleteInputBinding extends TravelersAutocompleteFormFieldBinding {

    /**
     * Both tables are null, so mapBindings is given no included-layout or id-only view information
     * and collects just the tagged views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Index 4 of the mapped views; it receives the field text, the option list, the input type and
     * the text watcher.
     */
    @NonNull
    private final com.google.android.material.textfield.MaterialAutoCompleteTextView mboundView4;

    // dirty flags: 0x1-0x20 observed LiveData fields, 0x40 model changed, 0x80 full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns a five-slot array of the tagged views, indexes 0 to 4,
     * which the private constructor casts by position.
     */
    public AutoCompleteInputBinding(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AutoCompleteInputBinding(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root,
            @NonNull final Object[] bindings) {
        // The 6 is the number of locally observed fields and matches localFieldId 0 to 5 in
        // onFieldChange and the registration slots in executeBindings; the views at indexes 3, 1
        // and 2 fill the superclass fields in that order.
        super(bindingComponent, root, 6
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Each mapped view's tag is cleared once the view is held in a field, and setRootTag then
        // marks root with this binding.
        this.autoCompleteTextInputLayout.setTag(null);
        this.autocompleteLabel.setTag(null);
        this.autocompleteMandatory.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings writes every view, even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough because 0x80 is inside every mask
            // executeBindings tests (0xff, 0xc8, 0xc1, 0xc2, 0xc4, 0xf0, 0xc0), so every branch
            // runs regardless of other bits.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a rebind was requested but executeBindings has not yet taken and
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38 is accepted, the same id setModel announces; any other id returns false so
        // the caller knows this layout has no such variable, and a value of the wrong type fails
        // at the cast.
        if (38 == variableId) {
            setModel((com.pelratra.android.profile.travelers.LoyaltyProgramSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable LoyaltyProgramSelectorViewModel Model) {
        // The model is stored without comparing it to the old one, so setting the same instance
        // again still rereads every value and re-registers all six LiveData observers.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so each case maps
        // one slot to its dirty bit; returning true is what makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelFieldContents((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelOptions((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2:
                return onChangeModelErrorMessage((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 3:
                return onChangeModelEndIconDrawableResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeModelErrorContentDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelErrorDrawableResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelFieldContents(androidx.lifecycle.LiveData<java.lang.String> ModelFieldContents, int fieldId) {
        // Only fieldId 0, the whole-value change reported for an observed LiveData, marks the
        // field dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelOptions(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ModelOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelErrorMessage(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEndIconDrawableResId(androidx.lifecycle.LiveData<java.lang.Integer> ModelEndIconDrawableResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelErrorContentDescription(androidx.lifecycle.LiveData<java.lang.String> ModelErrorContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelErrorDrawableResId(androidx.lifecycle.LiveData<java.lang.Integer> ModelErrorDrawableResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change arriving while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // modelEnabled
        boolean modelEnabled = false;
        // modelStartIconContentDescription
        java.lang.String modelStartIconContentDescription = null;
        // modelError
        java.lang.CharSequence modelError = null;
        // model.getFieldContents().getValue()
        java.lang.String modelFieldContentsGet = null;
        // modelOptions
        java.util.List<java.lang.String> modelOptions = null;
        // modelEndIconDrawableResId
        java.lang.Integer modelEndIconDrawableResId = null;
        // model.getEndIconContentDescription()
        java.lang.String modelEndIconContentDescription = null;
        // modelMandatory
        boolean modelMandatory = false;
        // modelErrorContentDescription
        java.lang.String modelErrorContentDescription = null;
        // model.getTextWatcher()
        com.pelratra.android.core.decorations.SearchTextWatcher modelTextWatcher = null;
        // modelPlaceholderText
        java.lang.CharSequence modelPlaceholderText = null;
        // modelErrorDrawableResId
        java.lang.Integer modelErrorDrawableResId = null;
        // model.getLabel()
        java.lang.CharSequence modelLabel = null;
        // model.getInputType()
        int modelInputType = 0;
        // model.getStartIconClickListener()
        kotlin.jvm.functions.Function1 modelStartIconClickListener = null;
        // model.getEndIconClickListener()
        kotlin.jvm.functions.Function1 modelEndIconClickListener = null;
        // model.getEndIconMode()
        int modelEndIconMode = 0;
        // model.isErrorEnabled()
        boolean modelErrorEnabled = false;
        // model.getStartIconDrawableResId()
        java.lang.Integer modelStartIconDrawableResId = null;
        // model != null
        boolean modelJavaLangObjectNull_1 = false;
        // model
        final LoyaltyProgramSelectorViewModel model = mModel;
        // model.getFieldContents()
        androidx.lifecycle.LiveData<java.lang.String> modelFieldContents = null;
        // model.getEndIconDrawableResId()
        androidx.lifecycle.LiveData<java.lang.Integer> modelEndIconDrawableResId1 = null;
        // model.getOptions()
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> modelOptions1 = null;
        // model.getErrorMessage()
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelErrorMessage = null;
        // model.getErrorContentDescription()
        androidx.lifecycle.LiveData<java.lang.String> modelErrorContentDescription1 = null;
        // model.getErrorDrawableResId()
        androidx.lifecycle.LiveData<java.lang.Integer> modelErrorDrawableResId1 = null;


        // 0xff covers the six LiveData bits plus the model and full-rebind bits; the nested checks
        // below decide which LiveData to read and re-register.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc8 is the end-icon drawable bit 0x8 plus 0x40 and 0x80; the end-icon listener and
            // content description are plain getters read here too because
            // setTextDrawableEndResource takes all three together.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull_1 = (model) != (null);

                if (modelJavaLangObjectNull_1) {


                    // read model.getEndIconClickListener()
                    modelEndIconClickListener = model.getEndIconClickListener();
                    // read model.getEndIconDrawableResId()
                    modelEndIconDrawableResId1 = model.getEndIconDrawableResId();
                    // read model.getEndIconContentDescription()
                    modelEndIconContentDescription = model.getEndIconContentDescription();
                }
                // Called even when the model is null, so slot 3 is re-pointed to the new model's
                // LiveData, or to nothing, instead of still observing an old model.
                updateLiveDataRegistration(3, modelEndIconDrawableResId1);
                // A missing LiveData or an unset value leaves modelEndIconDrawableResId null, and
                // that null is passed on to the end-icon adapter.
                if (modelEndIconDrawableResId1 != null) {
                    // read model.getEndIconDrawableResId().getValue()
                    modelEndIconDrawableResId = modelEndIconDrawableResId1.getValue();
                }
            }
            // 0xc1 pairs the field-contents bit with the model bits, so a text change rereads only
            // this LiveData and skips the other five.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull_1 = (model) != (null);

                if (modelJavaLangObjectNull_1) {


                    // read model.getFieldContents()
                    modelFieldContents = model.getFieldContents();
                }
                updateLiveDataRegistration(0, modelFieldContents);
                if (modelFieldContents != null) {
                    // read model.getFieldContents().getValue()
                    modelFieldContentsGet = modelFieldContents.getValue();
                }
            }
            // 0xc2 limits option-list work to changes of that LiveData or of the model itself.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull_1 = (model) != (null);

                if (modelJavaLangObjectNull_1) {


                    // read model.getOptions()
                    modelOptions1 = model.getOptions();
                }
                updateLiveDataRegistration(1, modelOptions1);
                if (modelOptions1 != null) {
                    // read model.getOptions().getValue()
                    modelOptions = modelOptions1.getValue();
                }
            }
            // A null error message is still written by setError below, so clearing the LiveData
            // value also clears the shown error.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull_1 = (model) != (null);

                if (modelJavaLangObjectNull_1) {


                    // read model.getErrorMessage()
                    modelErrorMessage = model.getErrorMessage();
                }
                updateLiveDataRegistration(2, modelErrorMessage);
                if (modelErrorMessage != null) {
                    // read model.getErrorMessage().getValue()
                    modelError = modelErrorMessage.getValue();
                }
            }
            // 0xf0 joins bits 0x10 and 0x20 with the model bits, so a change to either the error
            // content description or the error drawable rereads and re-registers both; for example
            // flags 0x20 gives 0x20 & 0xf0 = 0x20, which is non-zero.
            if ((dirtyFlags & 0xf0L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull_1 = (model) != (null);

                if (modelJavaLangObjectNull_1) {


                    // read model.getErrorContentDescription()
                    modelErrorContentDescription1 = model.getErrorContentDescription();
                    // read model.getErrorDrawableResId()
                    modelErrorDrawableResId1 = model.getErrorDrawableResId();
                }
                updateLiveDataRegistration(4, modelErrorContentDescription1);
                updateLiveDataRegistration(5, modelErrorDrawableResId1);
                if (modelErrorContentDescription1 != null) {
                    // read model.getErrorContentDescription().getValue()
                    modelErrorContentDescription = modelErrorContentDescription1.getValue();
                }
                if (modelErrorDrawableResId1 != null) {
                    // read model.getErrorDrawableResId().getValue()
                    modelErrorDrawableResId = modelErrorDrawableResId1.getValue();
                }
            }
        }
        // These getters are not LiveData, so they refresh only through setModel or invalidateAll;
        // with a null model they keep false, null and 0.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (model != null) {
                    // read model.isEditable()
                    modelEnabled = model.isEditable();
                    // read model.getStartIconContentDescription()
                    modelStartIconContentDescription = model.getStartIconContentDescription();
                    // read model.isMandatory()
                    modelMandatory = model.isMandatory();
                    // read model.getTextWatcher()
                    modelTextWatcher = model.getTextWatcher();
                    // read model.getPlaceholderText()
                    modelPlaceholderText = model.getPlaceholderText();
                    // read model.getLabel()
                    modelLabel = model.getLabel();
                    // read model.getInputType()
                    modelInputType = model.getInputType();
                    // read model.getStartIconClickListener()
                    modelStartIconClickListener = model.getStartIconClickListener();
                    // read model.getEndIconMode()
                    modelEndIconMode = model.getEndIconMode();
                    // read model.isErrorEnabled()
                    modelErrorEnabled = model.isErrorEnabled();
                    // read model.getStartIconDrawableResId()
                    modelStartIconDrawableResId = model.getStartIconDrawableResId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // With a null model this pass disables the layout, turns error display off, hides the
            // mandatory marker via false and clears label and placeholder.
            this.autoCompleteTextInputLayout.setEnabled(modelEnabled);
            this.autoCompleteTextInputLayout.setEndIconMode(modelEndIconMode);
            this.autoCompleteTextInputLayout.setErrorEnabled(modelErrorEnabled);
            this.autoCompleteTextInputLayout.setPlaceholderText(modelPlaceholderText);
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextDrawableStartResource(this.autoCompleteTextInputLayout, modelStartIconDrawableResId, modelStartIconContentDescription, null, modelStartIconClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autocompleteLabel, modelLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.autocompleteMandatory, modelMandatory);
            com.pelratra.android.appbase.binding2.TextViewBindings.bindTextWatcher(this.mboundView4, modelTextWatcher);
            // The input type is written only when the SDK level reported by getBuildSdkInt is at
            // least 3.
            if (getBuildSdkInt() >= 3) {

                this.mboundView4.setInputType(modelInputType);
            }
        }
        // The error text depends on bit 0x4 or the model bits, so it is rewritten independently of
        // the other layout properties.
        if ((dirtyFlags & 0xc4L) != 0) {

                this.autoCompleteTextInputLayout.setError(modelError);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                // All four end-icon values change together, so the adapter always receives a
                // drawable id, description and listener from the same model read.
                com.pelratra.android.appbase.binding2.TextViewBindings.setTextDrawableEndResource(this.autoCompleteTextInputLayout, modelEndIconDrawableResId, modelEndIconContentDescription, null, modelEndIconClickListener);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

                // The error drawable is always set with its content description from the same
                // pass, and both click-related arguments are null.
                com.pelratra.android.appbase.binding2.TextViewBindings.setTextErrorDrawable(this.autoCompleteTextInputLayout, modelErrorDrawableResId, modelErrorContentDescription, null, null);
        }
        // The typed text is rewritten only when the field-contents LiveData or the model changes,
        // not when options or error values change.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelFieldContentsGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // A null option list is passed through when the model or its options LiveData is
                // absent.
                com.pelratra.android.appbase.binding2.TextViewBindings.setAutocompleteTextOptions(this.mboundView4, modelOptions);
        }
    }
}
