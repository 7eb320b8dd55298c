/*
 * Actions the section dialogs send to their hosting activity.
 */
package com.pelratra.android.guides.ui.sections

interface GuidesSectionsCallbacks {
    fun onSectionSelected(sectionId: String)
    fun onCreateNewSectionClicked()
    fun onSectionNameSubmitted(sectionName: String)
}
