/*
 * Wraps a GuideDao and adds merge logic for saving lists of guide books. On read it builds a full
 * guide with its sections and their entries. Saving one guide first stamps each section with the
 * guide key and each entry with its section id. It then writes the guide, the sections and each
 * section's non-null entries, in that order. Road trip and count calls go straight to the DAO.
 */
package com.pelratra.android.guides.database

import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.TimestampedGuide

class GuideRepository(private val dao: GuideDao) {

    //region Guide Books
    fun saveGuideBooks(guideBooksToSave: List<Guide>) {
        // Stored guides are read once before the loop, and each incoming guide is matched to them
        // by guide key.
        val currentGuideBooks = dao.getGuideBooks()

        guideBooksToSave.forEach { guideToSave ->
            val currentGuide: Guide? = currentGuideBooks.firstOrNull { currentGuide ->
                currentGuide.guideKey == guideToSave.guideKey
            }

            when {
                currentGuide == null -> {
                    //Guide doesn't exist so just save it
                    dao.saveGuideBook(guideToSave)
                }

                // A guide whose timestamp matches falls through the when with no call, so
                // unchanged guides are not rewritten.
                currentGuide.modificationTimestamp != guideToSave.modificationTimestamp -> {
                    //Guide exists but our modification dates don't match, so we're gonna update it
                    dao.updateGuideBook(guideToSave)
                }
            }
        }
    }

    fun getGuideBook(guideKey: String): Guide? {
        val guideBook = dao.getGuideBook(guideKey)?.apply {
            // Sections are loaded by guide key, then each section's entries by its own id. One
            // call costs two DAO reads plus one read per section.
            sections = dao.getGuideSections(guideKey)
            sections?.forEach { section ->
                section.entries = dao.getGuideSectionEntries(section.id)
            }
        }
        return guideBook
    }

    fun saveGuideBook(guideBook: Guide) {
        dao.saveGuideBook(guideBook)

        // The parent keys are set before any write, so stored sections and entries point back to
        // their owner.
        guideBook.sections?.forEach {
            it.guideKey = guideBook.guideKey
            it.entries?.forEach { entry ->
                entry?.sectionId = it.id
            }
        }
        guideBook.sections?.also {
            dao.saveGuideSections(it)
            it.forEach { section ->
                section.entries?.let { entries ->
                    dao.saveGuideEntries(entries.filterNotNull())
                }
            }
        }
    }

    fun getGuideBooks() = dao.getGuideBooks()

    fun getGuideBookCount(guideKey: String) = dao.getGuideBookCount(guideKey)

    fun deleteGuideBook(guideKey: String) = dao.deleteGuideBook(guideKey)
    //endregion

    //region Road Trips
    fun saveRoadTrips(roadTrips: List<TimestampedGuide>) {
        dao.saveRoadTrips(roadTrips)
    }

    fun getRoadTrips(timeout: Long? = 0L) = dao.getRoadTrips(timeout)

    fun deleteRoadTrips() = dao.deleteAllRoadTrips()
    //endregion

}
