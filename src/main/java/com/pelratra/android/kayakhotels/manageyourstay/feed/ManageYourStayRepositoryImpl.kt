/*
 * Implements the repository by passing both network calls straight to the Retrofit service. It
 * keeps the per-screen maps in two fields, which saveScreensData replaces and getScreenData reads
 * by key.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed

import com.google.gson.JsonObject
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamicunits.network.model.HeaderSection
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ManageYourStayFeedRequest

class ManageYourStayRepositoryImpl(
    private val service: ManageYourStayService
) : ManageYourStayRepository {

    private var unitsPerScreen: HashMap<String, out List<AdapterItem>> = hashMapOf()

    private var screenInfoList: HashMap<String, out HeaderSection?> = hashMapOf()

    /**
     * The fields hold the caller's own map objects, so clearing them also empties the maps that
     * were passed to saveScreensData.
     */
    override fun clearScreensData() {
        unitsPerScreen.clear()
        screenInfoList.clear()
    }

    override fun getReservationInfo(request: ManageYourStayFeedRequest) = service.getReservationInfo(request)

    override fun getScreenData(screenId: String) = Pair(unitsPerScreen[screenId], screenInfoList[screenId])

    override fun getUnitFromSource(url: String, payload: JsonObject) = service.getUnitFromSource(url, payload)

    override fun saveScreensData(
        unitsPerScreen: HashMap<String, out List<AdapterItem>>,
        screenInfoList: HashMap<String, out HeaderSection?>
    ) {
        // Stores the references, not copies, so later changes to the caller's maps show up in
        // getScreenData.
        this.unitsPerScreen = unitsPerScreen
        this.screenInfoList = screenInfoList
    }
}
