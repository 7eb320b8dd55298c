/*
 * Declares the contract for turning a streaming package search request and its parts into tracking
 * form data: a flex-date option, origin and destination locations, a list of child ages, and the
 * combined form.
 */
package com.pelratra.android.streamingsearch.model.packages

import com.pelratra.android.appbase.tracking.FlexDatesOption
import com.pelratra.android.appbase.tracking.PackageSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy

interface PackageVestigoMapper {

    fun createVestigoFlexDatesOption(flexDateStrategy: PackageFlexDateStrategy): FlexDatesOption?

    fun createVestigoDestinationLocation(destination: PackageSearchDestinationParams): SearchFormDataLocation

    fun createVestigoOriginLocation(origin: PackageSearchOriginParams): SearchFormDataLocation

    /**
     * Takes three separate child slots rather than a list, so each implementation decides which
     * slot values count as a child.
     */
    fun createVestigoChildAges(child1: Int, child2: Int, child3: Int): List<Int>

    fun mapToVestigoPackageSearchFormData(request: StreamingPackageSearchRequest): PackageSearchFormData
}
