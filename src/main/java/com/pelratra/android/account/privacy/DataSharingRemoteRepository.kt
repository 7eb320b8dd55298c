/*
 * Wraps AccountPreferencesApi for the data-sharing settings. Each method builds a request body
 * where one is needed and returns the API's Rx Single or Completable as is. No threading, caching
 * or error mapping happens here, so callers choose schedulers and handle failures.
 */
package com.pelratra.android.account.privacy

import com.pelratra.android.core.account.api.AccountPreferencesApi
import com.pelratra.android.core.user.models.AllowDataSharingRequest
import com.pelratra.android.core.user.models.DataSharingOptOurResponse
import com.pelratra.android.core.user.models.DataSharingOptionsResponse
import com.pelratra.android.core.user.models.UpdateDataSharingOptionsRequest
import com.pelratra.android.core.user.models.UpdatedDataSharingOption
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import org.koin.java.KoinJavaComponent

class DataSharingRemoteRepository : BaseSocialRepository {
    /**
     * Looks the API up through Koin on every call, so an AccountPreferencesApi must be registered
     * with Koin before the first request.
     */
    private fun getService(): AccountPreferencesApi = KoinJavaComponent.get<AccountPreferencesApi>(AccountPreferencesApi::class.java)

    fun allowDataSharing(allowDataSharing: Boolean): Completable {
        // The flag is wrapped in AllowDataSharingRequest, which becomes the body of the API call.
        val allowDataSharingRequest = AllowDataSharingRequest(allowDataSharing)
        return getService().allowDataSharing(allowDataSharingRequest)
    }

    fun getDataSharingOptions(): Single<DataSharingOptionsResponse> {
        return getService().getDataSharingOptions()
    }

    fun getDataSharingPrivacyUrl(): Single<DataSharingOptOurResponse> {
        return getService().getDataSharingPrivacyUrl()
    }

    fun updateDataSharingOption(option: UpdatedDataSharingOption): Single<DataSharingOptionsResponse> {
        // The request carries a list, so one changed option is sent as a one-element list.
        val request = UpdateDataSharingOptionsRequest(listOf(option))
        return getService().updateDataSharingOptions(request)
    }
}
