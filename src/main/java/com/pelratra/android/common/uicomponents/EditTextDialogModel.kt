/*
 * Holds the state of a text-input dialog: the starting text, hint and input type, plus live
 * content from which the positive button's enabled state is derived.
 */
package com.pelratra.android.common.uicomponents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

data class EditTextDialogModel(
        val previousContent : String = "",
        val hint : String = "",
        val allowEmptySubmit : Boolean,
        val inputType: Int,
        val content: MutableLiveData<String> = MutableLiveData<String>().apply { value = previousContent },
        // Enabled when empty input is allowed or the content is not blank
        val positiveButtonStatus : LiveData<Boolean> = Transformations.map(content){
                // isNullOrBlank counts null and whitespace, e.g. "  ", as blank.
                return@map allowEmptySubmit || !it.isNullOrBlank()
        }
)
