/*
 * Shows the cashback onboarding sheet to a user who is not logged in, and sends them to login or
 * signup when they continue. show() fills the argument bundle through the base class's
 * createBundle and shows the sheet under TAG. onViewCreated keeps the base class's close handling
 * and adds a handler for the continue action.
 */
package com.pelratra.android.cashback

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource

class CashbackNotLoggedInOnboardingBottomSheet : CashbackOnboardingBottomSheet() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Each continue event opens the login and signup flow with the CASHBACK source, then
            // closes the sheet.
            continueCommand.observe(viewLifecycleOwner, {
                LoginSignupActivity.showLoginSignup(activity, LoginSource.CASHBACK)
                // Closes the sheet even if the fragment state has already been saved, instead of
                // throwing.
                dismissAllowingStateLoss()
            })
        }
    }

    companion object {

        const val TAG = "CashbackNotLoggedInOnboardingBottomSheet.TAG"

        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager) {
            // The instance is created before the bundle because the subtitle reads the sign-up
            // bonus from this instance's injected appConfig.
            val bottomSheet = CashbackNotLoggedInOnboardingBottomSheet()
            val bundle = createBundle(
                context.getString(R.string.EXPLORER_ONBOARDING_TITLE),
                context.getString(R.string.EXPLORER_ONBOARDING_SUBTITLE_READY_TO_COLLECT_POINTS_NOT_OPTED_IN, bottomSheet.appConfig.Feature_Explorer_SignUp_Bonus()),
                context.getString(R.string.EXPLORER_ONBOARDING_ACTION_NOT_LOGGED_IN),
                R.drawable.explorer_boxes,
                "animations/explorer_boxes.json",
                arrayOf(
                    CashbackOnboardingCardViewModel(R.drawable.img_cashback_onboarding, context.getString(R.string.EXPLORER_ONBOARDING_POINTS_EXPLANATION)),
                    CashbackOnboardingCardViewModel(R.drawable.img_cashback_onboarding, StringUtils.replaceArgumentWithDrawable(context, R.string.EXPLORER_ONBOARDING_LOOK_FOR_SYMBOL, R.drawable.ic_cash_back_inline_tickets)),
                    CashbackOnboardingCardViewModel(R.drawable.img_cashback_onboarding, context.getString(R.string.EXPLORER_ONBOARDING_EXPLANATION))
                ).asList()
            )
            // Arguments must be set before show(), because the base class's viewModel is built
            // from requireArguments(), which throws if they are missing.
            bottomSheet.arguments = bundle
            bottomSheet.show(fragmentManager, TAG)
        }
    }
}
