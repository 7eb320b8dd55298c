package com.pelratra.android.account.privacy

import com.pelratra.android.core.account.api.AccountPreferencesApi
import com.pelratra.android.core.user.models.AllowDataSharingRequest
import com.pelratra.android.core.user.models.DataSharingOptOutResponse
import com.pelratra.android.core.user.models.DataSharingOptionsResponse
import com.pelratra.android.core.user.models.UpdateDataSharingOptionsRequest
import com.pelratra.android.core.user.models.UpdatedDataSharingOption
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import g.b.m.b.d0
import g.b.m.b.e_2
import k.b.f.a

class DataSharingRemoteRepository : BaseSocialRepository {
    /**
     * A service instance is obtained on every call rather than cached.
     */
    private fun getService(): AccountPreferencesApi = a.c(AccountPreferencesApi::class.java)

    fun allowDataSharing(allowDataSharing: Boolean): e_2 {
        val allowDataSharingRequest = AllowDataSharingRequest(allowDataSharing)
        return getService().allowDataSharing(allowDataSharingRequest)
    }

    fun getDataSharingOptions(): d0<DataSharingOptionsResponse> {
        return getService().getDataSharingOptions()
    }

    fun getDataSharingPrivacyUrl(): d0<DataSharingOptOutResponse> {
        return getService().getDataSharingPrivacyUrl()
    }

    fun updateDataSharingOption(option: UpdatedDataSharingOption): d0<DataSharingOptionsResponse> {
        // The request takes a list, but exactly one option is sent per call; the response carries
        // the resulting options.
        val request = UpdateDataSharingOptionsRequest(listOf(option))
        return getService().updateDataSharingOptions(request)
    }
}
