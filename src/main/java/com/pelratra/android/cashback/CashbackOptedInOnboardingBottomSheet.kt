/*
 * Shows the opted-in onboarding bottom sheet with three fixed cards. Pressing continue opens the
 * hotel search front door and then closes the sheet. All texts and cards are built in the
 * companion and passed to the base sheet through its arguments bundle, so show() must be called
 * with a context that can resolve these strings.
 */
package com.pelratra.android.cashback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity

class CashbackOptedInOnboardingBottomSheet : CashbackOnboardingBottomSheet() {
    companion object {
        const val TAG = "CashbackOptedInOnboardingBottomSheet.TAG"
        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager) {
            val bottomSheet = CashbackOptedInOnboardingBottomSheet()

            val popUpTitle = context.getString(R.string.EXPLORER_ONBOARDING_TITLE)
            val headerSubTitle = context.getString(R.string.EXPLORER_ONBOARDING_SUBTITLE_OPTED_IN)
            val continueActionLabel = context.getString(R.string.EXPLORER_ONBOARDING_ACTION_OPTED_IN)

            // The three cards use the same image and differ only in their description. They are
            // passed to createBundle in this order: earn, perks, redeem.
            val earnPointCard = CashbackOnboardingCardViewModel(
                imageResId = R.drawable.img_cashback_onboarding,
                description = context.getString(R.string.EXPLORER_ONBOARDING_EARN_POINTS_OPTED_IN)
            )
            val perksCard = CashbackOnboardingCardViewModel(
                imageResId = R.drawable.img_cashback_onboarding,
                description = context.getString(R.string.EXPLORER_ONBOARDING_PERKS_OPTED_IN)
            )
            val redeemCard = CashbackOnboardingCardViewModel(
                imageResId = R.drawable.img_cashback_onboarding,
                description = context.getString(R.string.EXPLORER_ONBOARDING_REDEEM_OPTED_IN)
            )
            val headerAnimation = "animations/explorer_machine.json"
            // The arguments are assigned before show(), so they are in place when the sheet is
            // created.
            bottomSheet.arguments = createBundle(
                title = popUpTitle,
                subtitle = headerSubTitle ,
                buttonText = continueActionLabel,
                imageResId = R.drawable.explorer_machine,
                animationAsset = headerAnimation,
                items = listOf(earnPointCard, perksCard, redeemCard)
            )
            bottomSheet.show(fragmentManager, TAG)
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is started before the dismiss, while the view is still observed and
        // requireContext() is still valid. The observer is bound to viewLifecycleOwner, so it
        // cannot fire after the view is gone.
        viewModel.continueCommand.observe(viewLifecycleOwner) {
            val intent: Intent = HotelSearchFormActivity.createIntentForFrontDoor(requireContext())
            startActivity(intent)
            dismissAllowingStateLoss()
        }
    }
}
