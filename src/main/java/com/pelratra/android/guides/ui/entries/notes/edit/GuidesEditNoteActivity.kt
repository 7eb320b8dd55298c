/*
 * Writes, edits or deletes a note through a NoteEditViewModel bound to the layout. Only the guide
 * key is required; a missing note id makes the view model start a new note. When a new note is
 * saved, the view model asks for a section through showSectionsCallback, and the bottom sheet
 * reports back through the GuidesSectionsCallbacks methods here. Choosing a section saves into it,
 * while asking for a new one opens a name dialog whose submitted name saves into a new section.
 * Saving, deleting and closing all finish the activity.
 */
package com.pelratra.android.guides.ui.entries.notes.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.guides.R
import com.pelratra.android.guides.binding.GuidesEditNoteFragmentBinding
import com.pelratra.android.guides.ui.sections.CreateSectionDialogFragment
import com.pelratra.android.guides.ui.sections.GuidesSectionsCallbacks
import com.pelratra.android.guides.ui.sections.SectionsBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Writes a new note into a guide (no note id) or edits or deletes an existing one. Saving a new
 * note asks for the section to put it in, which can be a new one.
 */
class GuidesEditNoteActivity : BaseDrawerActivity(), GuidesSectionsCallbacks {

    private val viewModel: NoteEditViewModel by viewModel()

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.GUIDES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val guideKey = intent.getStringExtra(EXTRA_GUIDE_KEY)
        // Without a guide there is nowhere to put or find the note.
        if (guideKey == null) {
            finish()
            return
        }
        val binding = GuidesEditNoteFragmentBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        // Set on every creation so the callbacks refer to this activity instance; updated and
        // deleted notes both just close the screen.
        viewModel.setCallbacks(
                noteUpdatedCallback = { finish() },
                noteDeletedCallback = { finish() },
                deleteCallback = { confirmDelete() },
                errorCallback = { showUnexpectedErrorDialog() },
                closeCallback = { finish() },
                showSectionsCallback = { sections -> SectionsBottomSheetFragment.show(supportFragmentManager, sections) },
                doIfOnlineCallback = { action -> doIfOnline { action() } },
                showDiscardChangesDialogCallback = { confirmDiscardChanges() }
        )
        // Only on first creation: after recreation the view model keeps the text being written.
        if (savedInstanceState == null) {
            // A null note id from the intent means a new note.
            viewModel.init(guideKey, intent.getStringExtra(EXTRA_NOTE_ID))
        }
    }

    private fun confirmDelete() {
        // The message shows the note text, so the user sees what would be deleted.
        AlertDialog.Builder(this)
                .setTitle(R.string.DELETE)
                .setMessage(viewModel.getNoteText())
                .setPositiveButton(R.string.DELETE) { _, _ -> doIfOnline { viewModel.deleteNote() } }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
    }

    private fun confirmDiscardChanges() {
        AlertDialog.Builder(this)
                .setTitle(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_TITLE)
                .setMessage(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_MESSAGE)
                .setPositiveButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_CANCEL_LABEL) { _, _ -> finish() }
                .setNegativeButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_KEEP_LABEL, null)
                .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called; the view model either closes or asks to discard changes.
        viewModel.onBackPressed()
    }

    override fun onSectionSelected(sectionId: String) {
        // Called by the sections bottom sheet once the user picks an existing section.
        viewModel.saveNoteIntoSection(sectionId)
    }

    override fun onCreateNewSectionClicked() {
        // Opens the dialog for a name; its answer arrives in onSectionNameSubmitted.
        CreateSectionDialogFragment.show(supportFragmentManager)
    }

    override fun onSectionNameSubmitted(sectionName: String) {
        // Saves into a section created with the submitted name.
        viewModel.saveNoteIntoNewSection(sectionName)
    }

    companion object {
        private const val EXTRA_GUIDE_KEY = "GuidesEditNoteActivity.EXTRA_GUIDE_KEY"
        private const val EXTRA_NOTE_ID = "GuidesEditNoteActivity.EXTRA_NOTE_ID"

        /** A new note for the guide, or the note to edit when [noteId] is given. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, guideKey: String, noteId: String? = null): Intent =
                Intent(context, GuidesEditNoteActivity::class.java)
                        .putExtra(EXTRA_GUIDE_KEY, guideKey)
                        .putExtra(EXTRA_NOTE_ID, noteId)
    }
}
