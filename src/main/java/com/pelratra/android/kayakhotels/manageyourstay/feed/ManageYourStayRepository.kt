/*
 * Defines the data source for the manage-your-stay feed. It makes two network calls that return
 * Single, and it keeps an in-memory store of adapter items and a header for each screen id. Screen
 * data must be saved before it can be read.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed

import com.google.gson.JsonObject
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.dynamicunits.network.model.HeaderSection
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ManageYourStayFeedRequest
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStayFeedResponse
import io.reactivex.rxjava3.core.Single

interface ManageYourStayRepository {
    fun getReservationInfo(request: ManageYourStayFeedRequest): Single<ManageYourStayFeedResponse>
    fun getUnitFromSource(url: String, payload: JsonObject): Single<UnitDescriptor>
    /**
     * Either half of the pair is null when nothing was saved for that screen id, including after
     * clearScreensData.
     */
    fun getScreenData(screenId: String): Pair<List<AdapterItem>?, HeaderSection?>
    fun saveScreensData(
        unitsPerScreen: HashMap<String, out List<AdapterItem>>,
        screenInfoList: HashMap<String, out HeaderSection?>
    )

    fun clearScreensData()
}
