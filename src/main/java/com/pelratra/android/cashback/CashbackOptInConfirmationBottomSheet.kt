/*
 * Builds and shows the sheet that confirms a cash back opt-in, filling the shared onboarding
 * bundle with one card whose description has a drawable set into its string. The RP flag is stored
 * in the same arguments, so the continue handler still knows the variant after the fragment is
 * recreated. On continue, the non-RP variant opens the hotel search front door before dismissing,
 * while the RP variant only dismisses.
 */
package com.pelratra.android.cashback

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils.replaceArgumentWithDrawable
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity

/**
 * The data/content for the bottom sheet for the "thank you" screen, when the user opts-in to cash back.
 */
internal class CashbackOptInConfirmationBottomSheet : CashbackOnboardingBottomSheet() {

    companion object {

        private const val KEY_IS_RP = "CashbackOptInConfirmationOnboardingBottomSheet.KEY_IS_RP"
        const val TAG = "CashbackOptInConfirmationOnboardingBottomSheet.TAG"

        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, isRP: Boolean) {
            val bottomSheet = CashbackOptInConfirmationBottomSheet()
            val title = context.getString(R.string.EXPLORER_ONBOARDING_TITLE)
            // The sign-up bonus from app config is formatted into the subtitle, read through the
            // new sheet before it is shown.
            val subtitle = context.getString(R.string.EXPLORER_ONBOARDING_SUBTITLE_WITH_POINTS_OPTIN_CONFIRMATION, bottomSheet.appConfig.Feature_Explorer_SignUp_Bonus())
            // RP gets a done label because continue only closes the sheet there.
            val actionText = if (isRP) context.getString(R.string.LABEL_DONE) else context.getString(R.string.EXPLORER_ONBOARDING_ACTION_OPTED_IN)
            val items = listOf(
                CashbackOnboardingCardViewModel(
                    imageResId = R.drawable.img_cashback_optin_confirmation,
                    description = replaceArgumentWithDrawable(
                        context,
                        R.string.EXPLORER_ONBOARDING_OPTIN_CONFIRMATION_LOOK_FOR_SYMBOL,
                        R.drawable.ic_cash_back_inline_tickets
                    )
                )
            )
            bottomSheet.arguments = createBundle(
                title,
                subtitle,
                buttonText = actionText,
                imageResId = R.drawable.explorer_machine,
                animationAsset = "animations/explorer_machine.json",
                items = items).apply {
                // Added after createBundle so it sits beside the shared content keys in the same
                // arguments.
                putBoolean(KEY_IS_RP, isRP)
            }
            bottomSheet.show(fragmentManager, TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.continueCommand.observe(viewLifecycleOwner) {
            // requireArguments throws if the sheet was created without arguments, so it must be
            // shown through show.
            if (!requireArguments().getBoolean(KEY_IS_RP)) {
                startActivity(HotelSearchFormActivity.createIntentForFrontDoor(requireContext()))
            }
            // Unlike plain dismiss, this does not throw when the activity state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }
}
