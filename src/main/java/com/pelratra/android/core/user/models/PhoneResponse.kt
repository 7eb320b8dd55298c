/*
 * Wraps nullable phone settings under the "phone" key, which is null by default.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

class PhoneResponse(@SerializedName("phone") val phone: PhoneNumberSettings? = null)
