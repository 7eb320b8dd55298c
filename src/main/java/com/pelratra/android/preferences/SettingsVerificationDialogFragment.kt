/*
 * Shows a dialog that the user cannot dismiss by back press or outside tap, asking them to confirm
 * their server location and currency, and logs analytics when it is shown and when either button
 * is clicked. onCreateDialog fills the location label from the selected server's country name and
 * the currency label from AppSettings, then builds the dialog with a title-formatting alert
 * builder. Confirm logs and dismisses. Change logs, opens ProfileActivity and then dismisses. The
 * companion show method creates and tags the fragment.
 */
package com.pelratra.android.preferences

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.profile.ProfileActivity
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class SettingsVerificationDialogFragment : DialogFragment() {

    private val eventTracker by inject<SettingsVerificationEventTracker>()

    /**
     * Passes the symbol through StringUtils.fromHtml and joins it with the code using the
     * CURRENCY_DISPLAY format string; it is recomputed on every read, so it reflects the settings
     * at that moment.
     */
    private val currencyDisplay: String
        get() {
            val currencySymbol = StringUtils.fromHtml(AppSettings.getCurrencySymbol())
            val currencyCode = AppSettings.getCurrencyCode()
            return getString(R.string.CURRENCY_DISPLAY, currencySymbol, currencyCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set on the fragment because DialogFragment applies its own cancelable flag to
        // the dialog it hosts, which overrides the builder's setCancelable below.
        isCancelable = false
        // Logs only on first creation, so recreating the fragment after a configuration change or
        // restore does not count the dialog as shown again.
        if (savedInstanceState == null) {
            eventTracker.logDialogShown()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @SuppressLint("InflateParams")
        val view = View.inflate(context, R.layout.settings_verification_dialog, null)
        view.findViewById<TextView>(R.id.location).text = getString(
            R.string.SETTINGS_VERIFICATION_LOCATION_LABEL,
            KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.countryName
        )
        view.findViewById<TextView>(R.id.currency).text = getString(
            R.string.SETTINGS_VERIFICATION_CURRENCY_LABEL,
            currencyDisplay
        )

        val builder =
            BaseAlertDialog.TitleFormattingDialogBuilder(requireContext()).apply {
                setTitle(R.string.SETTINGS_VERIFICATION_TITLE)
                setView(view)
                setPositiveButton(R.string.SETTINGS_VERIFICATION_CONFIRM_BUTTON) { _, _ ->
                    eventTracker.logConfirmSettingsClick()
                    // Lets the click dismiss the dialog even if the fragment state was already
                    // saved; in that case the dismissal may not be kept in the saved state.
                    this@SettingsVerificationDialogFragment.dismissAllowingStateLoss()
                }
                setNegativeButton(R.string.SETTINGS_VERIFICATION_CHANGE_BUTTON) { _, _ ->
                    eventTracker.logChangeSettingsClick()
                    val intent = Intent(requireContext(), ProfileActivity::class.java)
                    requireContext().startActivity(intent)
                    // Dismisses after starting the activity so the dialog is not left open when
                    // the user returns.
                    this@SettingsVerificationDialogFragment.dismissAllowingStateLoss()
                }
                setCancelable(false)
            }

        return builder.create()
    }

    companion object {
        private const val TAG = "SettingsVerificationDialogFragment.TAG"

        fun show(fragmentManager: FragmentManager) {
            SettingsVerificationDialogFragment().show(fragmentManager, TAG)
        }
    }
}
