/*
 * Declares conversions from an inline ads entity, which may be null, to a configuration and to an
 * ad list, and from a string-keyed placement map to one keyed by T.
 */
package com.pelratra.android.filter.mapper

import com.pelratra.android.filter.entity.InlineAdsEntity
import com.pelratra.android.inlineads.model.InlineAd
import com.pelratra.android.inlineads.model.InlineAdsConfiguration
import e.c.mapping.MappingException
import java.net.MalformedURLException

internal interface InlineAdsMapper<T> {

	@Throws(MappingException::class)
	fun mapToConfiguration(inlineAdsEntity: InlineAdsEntity?): InlineAdsConfiguration

	@Throws(MappingException::class, MalformedURLException::class)
	fun mapToItems(inlineAdsEntity: InlineAdsEntity?): List<InlineAd>

	fun mapToSortMap(inlineAdSortMap: Map<String, List<InlineAdsEntity.Placement>?>?): Map<T, List<InlineAd.Placement>>

}
