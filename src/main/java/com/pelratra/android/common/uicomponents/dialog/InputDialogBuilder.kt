/*
 * The builder gathers options and showWithPendingAction packs them into the arguments Bundle of a
 * new InputDialogFragment. That fragment reads them back in onCreateDialog, so the system can
 * recreate the dialog from the same values. It is shown on the given fragment's child manager,
 * which makes that fragment its parentFragment. The buttons report to the parentFragment through
 * DialogCallback with the request code.
 */
package com.pelratra.android.common.uicomponents.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.pelratra.android.common.view.BaseDrawerActivity

/**
 * Builds a dialog with one text field for [fragment], which must implement [DialogCallback]: when
 * the user confirms, the fragment gets the entered text with [requestCode].
 */
class InputDialogBuilder(private val fragment: Fragment, private val requestCode: Int) {

    private var content: String = ""
    private var allowEmptySubmit = false
    private var onlyNumbers = false
    /**
     * 0 means no title; onCreateDialog checks for 0 before setting one, and likewise for hintId.
     */
    @StringRes
    private var titleId = 0
    @StringRes
    private var hintId = 0

    /** The text the field starts with. */
    fun content(content: String) = apply { this.content = content }

    /** Whether an empty field may be confirmed; by default the confirm button needs some text. */
    fun allowEmptySubmit(allowEmptySubmit: Boolean) = apply { this.allowEmptySubmit = allowEmptySubmit }

    /** Whether the field takes digits only. */
    fun onlyNumbers(onlyNumbers: Boolean) = apply { this.onlyNumbers = onlyNumbers }

    fun title(@StringRes titleId: Int) = apply { this.titleId = titleId }

    fun hint(@StringRes hintId: Int) = apply { this.hintId = hintId }

    /**
     * Shows the dialog. On a screen that queues dialogs until it is safe to show them, it is shown
     * through that queue; otherwise at once, unless the fragment's state is already saved.
     */
    fun showWithPendingAction() {
        // Options travel in the arguments rather than in fields because fragment arguments survive
        // the fragment being recreated.
        val dialog = InputDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_REQUEST_CODE, requestCode)
                putString(KEY_CONTENT, content)
                putBoolean(KEY_ALLOW_EMPTY, allowEmptySubmit)
                putBoolean(KEY_ONLY_NUMBERS, onlyNumbers)
                putInt(KEY_TITLE, titleId)
                putInt(KEY_HINT, hintId)
            }
        }
        // The checks run when show actually fires, which may be later through the pending queue; a
        // fragment that is detached or already saved by then gets no dialog and no callback.
        val show = {
            if (fragment.isAdded && !fragment.childFragmentManager.isStateSaved) {
                // Showing on childFragmentManager makes fragment the dialog's parentFragment,
                // which is where both buttons send their result.
                dialog.show(fragment.childFragmentManager, TAG)
            }
        }
        val activity = fragment.activity
        if (activity is BaseDrawerActivity) {
            activity.addPendingAction { show() }
        } else {
            show()
        }
    }

    /** The dialog itself; it reports to its parent fragment. */
    class InputDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val requestCode = args.getInt(KEY_REQUEST_CODE)
            val allowEmpty = args.getBoolean(KEY_ALLOW_EMPTY)
            val input = EditText(requireContext()).apply {
                // A fixed id lets the system save and restore the field's text with the view
                // state, which is why the start text is set only when savedInstanceState is null.
                id = android.R.id.edit
                inputType = if (args.getBoolean(KEY_ONLY_NUMBERS)) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
                args.getInt(KEY_HINT).takeIf { it != 0 }?.let { setHint(it) }
                if (savedInstanceState == null) {
                    setText(args.getString(KEY_CONTENT).orEmpty())
                    // Puts the cursor after the start text.
                    setSelection(text.length)
                }
            }
            val builder = AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    (parentFragment as? DialogCallback)?.onPositiveDialogButtonClicked(requestCode, input.text.toString())
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    (parentFragment as? DialogCallback)?.onNegativeDialogButtonClicked(requestCode)
                }
            args.getInt(KEY_TITLE).takeIf { it != 0 }?.let { builder.setTitle(it) }
            val dialog = builder.create()
            if (!allowEmpty) {
                // The positive button exists only once the dialog is shown, so enabling is wired
                // up in the show listener.
                dialog.setOnShowListener {
                    val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    // Matches the start text: empty content shows a disabled button until the user
                    // types.
                    okButton.isEnabled = input.text.isNotEmpty()
                    input.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                        override fun afterTextChanged(s: Editable?) {
                            okButton.isEnabled = !s.isNullOrEmpty()
                        }
                    })
                }
            }
            return dialog
        }
    }

    private companion object {
        /**
         * TAG names the dialog in the child fragment manager, and the keys label its arguments.
         */
        const val TAG = "InputDialogBuilder.InputDialogFragment"
        const val KEY_REQUEST_CODE = "InputDialogBuilder.KEY_REQUEST_CODE"
        const val KEY_CONTENT = "InputDialogBuilder.KEY_CONTENT"
        const val KEY_ALLOW_EMPTY = "InputDialogBuilder.KEY_ALLOW_EMPTY"
        const val KEY_ONLY_NUMBERS = "InputDialogBuilder.KEY_ONLY_NUMBERS"
        const val KEY_TITLE = "InputDialogBuilder.KEY_TITLE"
        const val KEY_HINT = "InputDialogBuilder.KEY_HINT"
    }
}
