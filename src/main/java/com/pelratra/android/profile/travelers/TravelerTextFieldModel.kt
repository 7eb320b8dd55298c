/*
 * Specialises ValidatedInputField for nullable text and fixes how the stored value and the shown
 * text convert. NullToEmptyMapper shows null as an empty string, and BlankToNullMapper stores
 * blank input as null, so typing three spaces stores null. The secondary constructor derives the
 * rest from isMandatory. A mandatory field gets the error and check icons, plus a
 * MandatoryFieldValidator built from the context and label unless the caller passes its own
 * isValueValid. An optional field gets no icons and only the caller's validator.
 */
package com.pelratra.android.profile.travelers

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R

/**
 * Callers of the primary constructor choose icons, validator and comparison directly, but format
 * and parse are always the two mappers. Passing null for compare drops TrimmedTextEquality, which
 * the secondary constructor always passes.
 */
class TravelerTextFieldModel(value: MutableLiveData<String?>,
                             label: CharSequence,
                             isMandatory: Boolean,
                             startIcon: TextInputDrawable? = null,
                             errorIcon: TextInputDrawable? = null,
                             validContentIcon: TextInputDrawable? = null,
                             isValueValid: ((String?) -> String?)? = null,
                             compare: ((String?, String?) -> Boolean)? = TrimmedTextEquality,
                             inputType: Int = EditorInfo.TYPE_NULL,
                             placeholderText: CharSequence? = null,
                             isEditable: Boolean = true,
                             clickListener: ((View) -> Unit)? = null,
                             initialValue: String? = null
) : ValidatedInputField<String?>(value,
        NullToEmptyMapper,
        BlankToNullMapper,
        label, isMandatory, startIcon, errorIcon, validContentIcon, isValueValid, compare, inputType, placeholderText, isEditable, clickListener, initialValue)
{
    /**
     * Convenience constructor that derives the error and valid icons and the default validator from [isMandatory].
     */
    constructor(value: MutableLiveData<String?>,
                label: CharSequence,
                isMandatory: Boolean,
                startIcon: TextInputDrawable? = null,
                context: Context,
                inputType: Int = EditorInfo.TYPE_NULL,
                placeholderText: CharSequence? = null,
                isEditable: Boolean = true,
                clickListener: ((View) -> Unit)? = null,
                initialValue: String? = null,
                isValueValid: ((String?) -> String?)? = null
    ) :
            this(value,
                    label,
                    isMandatory,
                    startIcon,
                    errorIcon = if (isMandatory) TextInputDrawable(R.drawable.ic_error_alt2) else null,
                    validContentIcon = if (isMandatory) TextInputDrawable(R.drawable.ic_check_alt2_positive) else null,
                    isValueValid = isValueValid ?: if (isMandatory) MandatoryFieldValidator(context, label) else null,
                    TrimmedTextEquality, inputType, placeholderText, isEditable, clickListener, initialValue)

    }
