package com.android.kayak.arbaggage.service

import g.b.m.b.d0
import l.a0.f_2
import l.a0.t

/**
 * Built through ServiceFactory.newService in BaggageInfoDialog and handed to
 * BaggageLimitsRepository.
 */
interface BaggageDimensionsService {
	@f_2("/a/api/bagDimensions/v1")
	fun fetchBaggageDimensions(
		@t("imperial") useImperial: Boolean
	): d0<BaggageDimensionsResponse>
}
