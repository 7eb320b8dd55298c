/*
 * Carries the custom server and legal config that the form model emits to its fragment on submit.
 */
package com.pelratra.android.preferences.site

import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.preferences.LegalPathRegion

data class CustomServerSelectionEvent(
    val model: ServerDomain,
    val legalConfig: LegalPathRegion,
)
