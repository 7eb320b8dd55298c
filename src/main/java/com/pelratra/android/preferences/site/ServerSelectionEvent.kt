/*
 * Bundles the server type, domain and legal config that SitesAdminActivity passes to
 * ServerSwitchController.connectToSelectedServer.
 */
package com.pelratra.android.preferences.site

import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.ServerType

data class ServerSelectionEvent(
    val serverType: ServerType,
    val server: ServerDomain,
    val legalConfig: LegalPathRegion,
)
