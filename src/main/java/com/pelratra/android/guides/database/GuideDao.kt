/*
 * Declares the storage operations for guide books, road trips, guide sections and section entries.
 * Books are looked up by guide key, sections by their guide key and entries by section id. No
 * implementation is shown, so callers such as the repository rely only on these signatures.
 */
package com.pelratra.android.guides.database

import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.GuideBookSection
import com.pelratra.android.guides.models.TimestampedGuide

interface GuideDao {

    // region Guide Books
    fun deleteGuideBook(guideKey: String)

    fun deleteAllGuides()

    fun deleteAllRoadTrips()

    /**
     * A null result makes the repository's getGuideBook return null without loading any sections.
     */
    fun getGuideBook(guideKey: String): Guide?

    fun getGuideBookCount(guideKey: String): Int

    fun getGuideBooks(): List<Guide>

    fun saveGuideBook(guideBook: Guide)

    fun updateGuideBook(guideBook: Guide)
    //endregion

    //region Road Trips
    fun getRoadTrips(timeout: Long? = 0L): List<TimestampedGuide>

    fun saveRoadTrips(entries: List<TimestampedGuide>)
    //endregion

    //region Guide Sections
    fun getGuideSections(guideKey: String): List<GuideBookSection>

    fun saveGuideSections(sections: List<GuideBookSection>)
    //endregion

    //region Guide Book Entries
    fun getGuideSectionEntries(sectionId: String): List<GuideBookEntry>

    fun saveGuideEntries(entries: List<GuideBookEntry>)
    //endregion
}
