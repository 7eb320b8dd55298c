/*
 * Returns the MANDATORY_FIELD_TEXT string formatted with the field label when the value is null,
 * empty or whitespace-only, otherwise null.
 */
package com.pelratra.android.profile.travelers

import android.content.Context
import com.pelratra.android.checkfelix.R

class MandatoryFieldValidator(private val context: Context, private val label: CharSequence) : (String?) -> String? {
    override fun invoke(value: String?): String? = if (value.isNullOrBlank()) {
        context.getString(R.string.MANDATORY_FIELD_TEXT, label)
    } else null
}
