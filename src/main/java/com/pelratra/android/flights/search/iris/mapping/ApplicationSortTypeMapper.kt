/*
 * Turns a server sort string into a SortOrder through the default SortTypeResolver mapping;
 * unknown strings throw, and the settings go only to BaseInlineAdsMapper.
 */
package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.filter.mapper.BaseInlineAdsMapper
import com.pelratra.android.flights.filter.model.SortOrder

internal class ApplicationSortTypeMapper(
    applicationSettings: AppConfig,
) :
    BaseInlineAdsMapper<SortOrder>(applicationSettings), SortTypeResolver {
    override fun getSortType(value: String): SortOrder {
        return value.toSortType()
    }
}
