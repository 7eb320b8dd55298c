/*
 * Binds one form field to a MutableLiveData value. The text watcher parses each edit, stores it
 * only when it differs from the current value, and validates it. Validation in turn updates the
 * error message, error icon and valid-content end icon LiveData, while fieldContents displays the
 * value through format. isModified and getUpdatedValue measure the value against initialValue,
 * using compare when it is given and plain equality otherwise.
 */
package com.pelratra.android.profile.travelers

import android.text.Editable
import android.text.InputType
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.core.decorations.SearchTextWatcher

open class ValidatedInputField<T>(val value: MutableLiveData<T>,
                             private val format: (T) -> String,
                             private val parse: (String) -> T,
                             val label: CharSequence,
                             val isMandatory: Boolean,
                             startIcon: TextInputDrawable? = null,
                             private val errorIcon: TextInputDrawable? = null,
                             private val validContentIcon: TextInputDrawable? = null,
                             private val isValueValid: ((T) -> String?)? = null,
                             private val compare: ((T, T) -> Boolean)? = null,
                             val inputType: Int = InputType.TYPE_NULL,
                             val placeholderText: CharSequence? = null,
                             val isEditable: Boolean = true,
                             private val clickListener: ((View) -> Unit)? = null,
                             var initialValue: T? = null) {

    /**
     * All start icon properties are copied once from startIcon at construction, and all of them
     * are null when there is no start icon.
     */
    @DrawableRes
    val startIconDrawableResId: Int? = startIcon?.drawableResourceId
    val startIconContentDescription: String? = startIcon?.contentDescription
    val startIconClickListener: ((View) -> Unit)? = startIcon?.clickListener

    val fieldContents = Transformations.map(value) { format(it) }
    /**
     * These are exposed read-only but created mutable, and validateParsed casts them back in order
     * to write them.
     */
    val errorMessage: LiveData<CharSequence?> = MutableLiveData()
    val errorDrawableResId: LiveData<Int?> = MutableLiveData()
    val errorContentDescription: LiveData<String?> = MutableLiveData()

    /**
     * Error display is enabled exactly when a validator is supplied.
     */
    val isErrorEnabled = isValueValid != null
    /**
     * A custom end icon needs both a validator and a valid-content icon, and its drawable then
     * follows endIconDrawableResId.
     */
    val endIconMode = if (isValueValid != null && validContentIcon != null)
        TextInputLayout.END_ICON_CUSTOM
    else
        TextInputLayout.END_ICON_NONE
    val endIconDrawableResId: LiveData<Int?> = MutableLiveData()
    val endIconContentDescription = validContentIcon?.contentDescription
    val endIconClickListener = validContentIcon?.clickListener

    /**
     * With no validator this returns null and leaves all LiveData untouched. A null message means
     * valid: the error drawable and description are cleared, and the end icon shows the valid
     * drawable. A message sets the error drawable, uses the message itself as the description when
     * the icon has none, and hides the end icon.
     */
    private fun validateParsed(parsed: T): String? {
        if (isValueValid == null) return null

        val errorMessage = isValueValid.invoke(parsed)
        (this.errorMessage as MutableLiveData<CharSequence?>).value = errorMessage
        errorIcon?.let {
            (errorDrawableResId as MutableLiveData<Int?>).value = when (errorMessage) {
                null -> null
                else -> it.drawableResourceId
            }
            (errorContentDescription as MutableLiveData<String?>).value = when (errorMessage) {
                null -> null
                else -> it.contentDescription ?: errorMessage
            }
        }
        validContentIcon?.let {
            (endIconDrawableResId as MutableLiveData<Int?>).value = when (errorMessage) {
                null -> it.drawableResourceId
                else -> null
            }
        }
        return errorMessage
    }

    /**
     * Revalidates the current value, so it refreshes the error LiveData as a side effect, and it
     * is always true when there is no validator.
     */
    fun isValid(): Boolean {
        return validateParsed(value.value as T) == null
    }

    /**
     * compare returns true for equal values, so its negation means the value was modified. Without
     * compare, plain inequality decides, so an initial value of 5 and a current value of 7 give
     * true.
     */
    fun isModified(): Boolean {
        return compare?.let { !it(initialValue as T, value.value as T) } ?: (initialValue != value.value)
    }

    /**
     * Returns the current value when it was modified and initialValue otherwise. The inner return
     * leaves the function directly.
     */
    fun getUpdatedValue(): T? {
        return if (isModified())
            return value.value
        else
            initialValue
    }

    /**
     * Validation runs only here and in isValid, so the starting value shows no error state until
     * one of them runs.
     */
    val textWatcher: SearchTextWatcher = object : SearchTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            val parsed = parse(s.toString())
            val oldValue = value.value
            // With StringToLongParser, turning "7" into "07" parses to the same 7, so value is not
            // set and validation is not rerun.
            val shouldUpdateValue = compare?.let {
                !it(oldValue as T, parsed)
            } ?: (oldValue != parsed)
            if (shouldUpdateValue) {
                value.value = parsed
                validateParsed(parsed)
            }
        }
    }

    /**
     * Does nothing when no click listener was given.
     */
    fun onItemClick(view: View) {
        clickListener?.invoke(view)
    }
}
