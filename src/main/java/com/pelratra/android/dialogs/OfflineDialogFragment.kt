/*
 * Builds the no-connectivity dialog from an inflated custom layout instead of standard dialog
 * buttons, using a translucent-status-bar theme.
 */
package com.pelratra.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.checkfelix.R

internal class OfflineDialogFragment : NoInternetDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.offline_dialog, null)

        // The settings view is made visible and wired only when hasSettings() is true; otherwise
        // the layout's own visibility for it stands.
        if (hasSettings()) {
            val settingsButton = view.findViewById<View>(R.id.settings)
            settingsButton.visibility = View.VISIBLE
            settingsButton.setOnClickListener { startActivity(NoInternetDialog.settingsIntent()) }
        }

        // A view in a custom layout gets no automatic dismiss, so the click dismisses explicitly;
        // the state-loss variant does not throw if the state was already saved.
        view.findViewById<View>(R.id.close).setOnClickListener { dismissAllowingStateLoss() }
        return AlertDialog.Builder(
                requireContext(),
                R.style.KayakMaterialTheme_LightBackground_TranslucentStatusBar
            ).setView(view).create()
    }

}
