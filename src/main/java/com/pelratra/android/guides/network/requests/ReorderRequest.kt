/*
 * JSON body for updateEntriesOrder, holding a list of sections that each name their ID and their
 * entry IDs.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName

data class ReorderRequest(
    @SerializedName("sections") val sections: List<SectionParams>
) {

    /**
     * With Gson's default settings, a null entryIds is left out of that section's JSON.
     */
    data class SectionParams(
            @SerializedName("sectionId") val sectionId: String,
            @SerializedName("entryIds") val entryIds: List<String>?) {
        override fun toString(): String {
            return "SectionParams(sectionId=$sectionId, entryIds=$entryIds)"
        }
    }

    override fun toString(): String {
        return "GuideBookReorderRequest(sections=$sections)"
    }
}
