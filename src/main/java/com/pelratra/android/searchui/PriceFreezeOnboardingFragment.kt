/*
 * Shows a bottom sheet that introduces price freeze. It is opened through show, which passes an
 * optional button label and an optional freeze URL as fragment arguments. The sheet opens fully
 * expanded and its close button dismisses it. Its action button opens the freeze URL in a web
 * view, returns to the flight search form, or just closes, depending on that URL.
 */
package com.pelratra.android.searchui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PriceFreezeOnboardingFragment : BottomSheetDialogFragment(), KoinComponent {

    companion object {
        private const val TAG = "PriceFreezeOnboardingFragment.TAG"
        private const val KEY_BUTTON_TEXT = "PriceFreezeOnboardingFragment.KEY_BUTTON_TEXT"
        private const val KEY_FREEZE_URL = "PriceFreezeOnboardingFragment.KEY_FREEZE_URL"

        /**
         * Shows the onboarding fragment.
         *
         * @param fragmentManager The fragment manager
         * @param buttonText if null the default text is used, else the given one
         * @param freezeUrl if null a redirect to the search form is performed, else the given url is opened
         */
        @JvmStatic
        fun show(
                fragmentManager: FragmentManager,
                buttonText: String? = null,
                freezeUrl: String? = null,
        ) {
            // Null arguments are stored as null; the view code reads them back to choose the
            // default label and the search-form redirect.
            PriceFreezeOnboardingFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_BUTTON_TEXT, buttonText)
                    it.putString(KEY_FREEZE_URL, freezeUrl)
                }
            }.show(fragmentManager, TAG)
        }
    }

    private val tracker: FreezeTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because the dialog theme must be chosen before onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NORMAL, R.style.PriceFreezeBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once the sheet is shown, it is forced to expanded and told to skip the collapsed state,
        // so dragging it down hides it instead of leaving it half open.
        dialog.setOnShowListener {
            (this@PriceFreezeOnboardingFragment.dialog as? BottomSheetDialog)?.behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.price_freeze_onboarding_bottom_sheet, container)
        view.clipToOutline = true

        view.findViewById<View>(R.id.closeButton).setOnClickListener {
            dismissAllowingStateLoss()
        }

        val actionButton = view.findViewById<TextView>(R.id.actionButton)
        // A missing argument keeps the layout's label, an empty one uses the default string
        // resource, and any other value is shown as given.
        arguments?.getString(KEY_BUTTON_TEXT)?.let {
            actionButton.text = it.takeIf { it.isNotEmpty() } ?: actionButton.context.getString(R.string.PRICE_FREEZE_ONBOARDING_BUTTON_FRP)
        }

        // A null URL opens the flight search form, and an empty URL only dismisses. A non-empty
        // URL records the CTA click and opens in the price freeze web view. The sheet is dismissed
        // after every case.
        actionButton.setOnClickListener {
            arguments?.getString(KEY_FREEZE_URL)?.let {
                if (it.isEmpty()) {
                    dismissAllowingStateLoss()
                } else {
                    tracker.trackOnboardingCTAClick()
                    startActivity(PriceFreezeWebViewActivity.getIntent(requireContext(), it))
                }
            } ?: run {
                startActivity(FlightSearchFormActivity.createIntentForFrontDoor(requireContext(), null))
            }
            dismissAllowingStateLoss()
        }

        return view
    }
}
