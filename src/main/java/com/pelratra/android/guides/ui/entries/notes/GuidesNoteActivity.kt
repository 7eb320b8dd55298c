/*
 * Shows one note of a guide through a GuideNoteViewModel bound to the layout. Both the guide key
 * and the note id must be in the intent, or the screen closes at once. The note is loaded in
 * onResume rather than onCreate, so returning from the edit screen shows the current text. The
 * edit action opens GuidesEditNoteActivity with the same guide key and note id.
 */
package com.pelratra.android.guides.ui.entries.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.guides.binding.GuideNoteFragmentBinding
import com.pelratra.android.guides.ui.entries.notes.edit.GuidesEditNoteActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One note of a guide, with its author. The guide's owner can open it for editing.
 */
class GuidesNoteActivity : BaseDrawerActivity() {

    private val viewModel: GuideNoteViewModel by viewModel()

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.GUIDES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val guideKey = intent.getStringExtra(EXTRA_GUIDE_KEY)
        val noteId = intent.getStringExtra(EXTRA_NOTE_ID)
        // Both extras are required; without either there is no note to load.
        if (guideKey == null || noteId == null) {
            finish()
            return
        }
        val binding = GuideNoteFragmentBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        // The edit callback captures the keys read above, so the edit screen always gets the note
        // shown here.
        viewModel.setCallbacks(
                closeCallback = { finish() },
                editCallback = { startActivity(GuidesEditNoteActivity.createIntent(this, guideKey, noteId)) }
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so an edit made on the edit screen shows here.
        val guideKey = intent.getStringExtra(EXTRA_GUIDE_KEY) ?: return
        // Missing extras skip loading.
        val noteId = intent.getStringExtra(EXTRA_NOTE_ID) ?: return
        viewModel.loadGuideNote(guideKey, noteId)
    }

    companion object {
        private const val EXTRA_GUIDE_KEY = "GuidesNoteActivity.EXTRA_GUIDE_KEY"
        private const val EXTRA_NOTE_ID = "GuidesNoteActivity.EXTRA_NOTE_ID"

        /**
         * Both keys are non-null here, which the check in onCreate relies on.
         */
        @JvmStatic
        fun createIntent(context: Context, guideKey: String, noteId: String): Intent =
                Intent(context, GuidesNoteActivity::class.java)
                        .putExtra(EXTRA_GUIDE_KEY, guideKey)
                        .putExtra(EXTRA_NOTE_ID, noteId)
    }
}
