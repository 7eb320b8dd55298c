package com.pelratra.android.profile.travelers

import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Text input field with a list of options to choose from.
 */
class LoyaltyProgramSelectorViewModel<T>(value: MutableLiveData<T>,
                                         format: (T) -> String,
                                         parse: (String) -> T,
                                         label: CharSequence,
                                         isMandatory: Boolean,
                                         startIcon: TextInputDrawable? = null,
                                         errorIcon: TextInputDrawable? = null,
                                         validContentIcon: TextInputDrawable? = null,
                                         isValueValid: ((T) -> String?)? = null,
                                         compare: ((T, T) -> Boolean)? = null,
                                         inputType: Int = EditorInfo.TYPE_NULL,
                                         placeholderText: CharSequence? = null,
                                         isEditable: Boolean = true,
                                         initialValue: T? = null,
                                         val options: LiveData<List<String>>
) : ValidatedInputField<T>(value, format, parse, label, isMandatory, startIcon, errorIcon, validContentIcon, isValueValid, compare, inputType, placeholderText, isEditable, initialValue = initialValue)
