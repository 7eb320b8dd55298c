/*
 * Shows the cashback onboarding sheet to a logged-in user who has not opted in. show() builds the
 * base bundle and adds a flag for whether the user has a confirmed phone number. The continue
 * handler reads that flag back from the arguments to choose between opting in at once and first
 * asking for a phone number. In both cases the sheet then closes.
 */
package com.pelratra.android.cashback

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.login.magiclink.phone.AccountPhoneNumberEditType
import com.pelratra.android.login.magiclink.phone.EnterPhoneNumberActivity

class CashbackNotOptedInOnboardingBottomSheet : CashbackOnboardingBottomSheet() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // This runs in addition to the base class's close-command observer, which
            // onViewCreated registers first through super.
            continueCommand.observe(viewLifecycleOwner, {
                // With a confirmed phone number the host opts in directly; otherwise the user must
                // add a number first. The host activity must implement CashbackOptinListener or the
                // cast throws.
                if (requireArguments().getBoolean(KEY_HAS_PHONE_NUMBER)) {
                    (activity as CashbackOptinListener).onCashbackOptinSelected()
                } else {
                    // The phone entry screen is started from the activity, not from this fragment.
                    // Its result, under the REQUEST_ADD_PHONE_NUMBER code, therefore reaches the
                    // host activity, which outlives this sheet being dismissed below.
                    requireActivity().startActivityForResult(
                        EnterPhoneNumberActivity.createIntent(requireContext(), null, AccountPhoneNumberEditType.CASHBACK),
                        resources.getInteger(R.integer.REQUEST_ADD_PHONE_NUMBER)
                    )
                }
                // The sheet is dismissed on both branches, so a second tap cannot fire the action
                // twice from the same sheet.
                dismissAllowingStateLoss()
            })
        }
    }

    companion object {

        /**
         * This key lives in the same bundle as the base class's keys, and its prefix keeps it
         * apart from them.
         */
        private const val KEY_HAS_PHONE_NUMBER = "CashbackNotOptedInOnboardingBottomSheet.KEY_HAS_PHONE_NUMBER"

        const val TAG = "CashbackNotOptedInOnboardingBottomSheet.TAG"

        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, hasConfirmedPhoneNumber: Boolean) {
            val bottomSheet = CashbackNotOptedInOnboardingBottomSheet()
            // The bundle returned by createBundle is extended in place with the phone flag, so the
            // base keys and this flag travel together.
            val bundle = createBundle(
                context.getString(R.string.EXPLORER_ONBOARDING_TITLE),
                context.getString(R.string.EXPLORER_ONBOARDING_SUBTITLE_NOT_OPTED_IN),
                context.getString(R.string.EXPLORER_ONBOARDING_ACTION_NOT_OPTED_IN),
                R.drawable.explorer_boxes,
                "animations/explorer_boxes.json",
                arrayOf(
                    CashbackOnboardingCardViewModel(R.drawable.img_cashback_onboarding, context.getString(R.string.EXPLORER_ONBOARDING_POINTS_EXPLANATION)),
                    CashbackOnboardingCardViewModel(R.drawable.img_cashback_onboarding, StringUtils.replaceArgumentWithDrawable(context, R.string.EXPLORER_ONBOARDING_LOOK_FOR_SYMBOL, R.drawable.ic_cash_back_inline_tickets)),
                    CashbackOnboardingCardViewModel(R.drawable.img_cashback_onboarding, context.getString(R.string.EXPLORER_ONBOARDING_EXPLANATION))
                ).asList()
            ).apply { putBoolean(KEY_HAS_PHONE_NUMBER, hasConfirmedPhoneNumber) }
            // Arguments must be in place before show(), because the base viewModel and the
            // continue handler both call requireArguments().
            bottomSheet.arguments = bundle
            bottomSheet.show(fragmentManager, TAG)
        }
    }
}
