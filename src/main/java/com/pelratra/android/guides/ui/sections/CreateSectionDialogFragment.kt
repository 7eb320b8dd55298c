/*
 * Dialog that asks for a new section name and hands it to the hosting activity. onCreateDialog
 * inflates the layout and attaches a text watcher to the name field. The Save button exists only
 * once the dialog is shown, so onStart fetches it and sets its first enabled state. After that,
 * the watcher keeps Save enabled only while the name is not blank. Pressing Save passes the raw
 * text to GuidesSectionsCallbacks.onSectionNameSubmitted.
 */
package com.pelratra.android.guides.ui.sections

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.guides.R

class CreateSectionDialogFragment : DialogFragment() {

    /**
     * Throws ClassCastException if the activity does not implement GuidesSectionsCallbacks.
     */
    private val host: GuidesSectionsCallbacks
        get() = activity as GuidesSectionsCallbacks

    private lateinit var sectionName: EditText
    /**
     * Null until onStart, so text changes before then leave the button untouched.
     */
    private var saveButton: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.guide_create_section_dialog, null)

        sectionName = view.findViewById(R.id.sectionName)
        sectionName.addTextChangedListener(object : SearchTextWatcher() {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                saveButton?.isEnabled = !s.isNullOrBlank()
            }
        })

        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.GUIDE_CREATE_SECTION_DIALOG_TITLE)
        builder.setView(view)
        builder.setPositiveButton(R.string.GUIDES_SAVE_ENTRY_BUTTON) { _, _ ->
            host.onSectionNameSubmitted(sectionName.text.toString())
            dismiss()
        }
        builder.setNegativeButton(R.string.CANCEL, null)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        saveButton = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // Covers text already in the field when the dialog starts.
        saveButton?.isEnabled = !sectionName.text.isNullOrBlank()
    }

    companion object {

        private const val TAG = "com.pelratra.android.guides.ui.sections.GuideCreateSectionFragment.TAG"

        fun show(fragmentManager: FragmentManager) {
            CreateSectionDialogFragment().show(fragmentManager, TAG)
        }
    }
}
