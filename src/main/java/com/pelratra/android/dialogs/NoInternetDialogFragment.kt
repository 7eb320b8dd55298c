/*
 * Builds a titled alert dialog about missing connectivity. When hasSettings() from
 * NoInternetDialog is true, it offers a button that starts NoInternetDialog.settingsIntent() next
 * to a close button. Otherwise it shows only an OK button, whose null listener just dismisses.
 */
package com.pelratra.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.checkfelix.R

internal class NoInternetDialogFragment : NoInternetDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.NO_INTERNET_CONNECTIVITY_TITLE)
                setMessage(R.string.NO_INTERNET_CONNECTIVITY)
                if (hasSettings()) {
                    setPositiveButton(R.string.GO_TO_SETTINGS) { _, _ -> startActivity(NoInternetDialog.settingsIntent()) }
                    setNegativeButton(R.string.CLOSE, null)
                } else {
                    setPositiveButton(R.string.OK, null)
                }
            }.create()

}
