package com.pelratra.android.hotels.inline

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAdsResponse
import g.b.m.b.d0
import l.a0.f_2
import l.a0.t

interface InlineAdsApi {

    @Cacheable
    @f_2("/a/api/inline/V1/hotels/list?showOn=rp")
    fun getHotelsInlineAds(
        @t("searchId") searchId: String,
        @t("cityCode") cityId: String,
        @t("near") airportCode: String,
        @t("checkinDate") checkInYYYYMMDD: String,
        @t("checkoutDate") checkOutYYYYMMDD: String,
        @t("rooms") roomsCount: Int,
        @t("guests") guestsCount: Int,
        @t("logoSize") logoWidthXHeight: String,
    ): d0<InlineAdsResponse>
}
