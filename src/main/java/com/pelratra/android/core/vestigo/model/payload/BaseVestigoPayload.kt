/*
 * Gives payload subclasses the 0 and 1 codes they write for booleans.
 */
package com.pelratra.android.core.vestigo.model.payload

abstract class BaseVestigoPayload {

    companion object {
        const val BOOL_AS_INT_FALSE = 0
        const val BOOL_AS_INT_TRUE = 1
    }
}
