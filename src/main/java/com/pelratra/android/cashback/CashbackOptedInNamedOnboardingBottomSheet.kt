/*
 * Shows the opted-in onboarding bottom sheet with a single card and a subtitle that greets the
 * user by name when a name is given. The companion builds every text and the card, then hands them
 * to the base sheet through its arguments bundle. Pressing continue only closes the sheet.
 */
package com.pelratra.android.cashback

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils

class CashbackOptedInNamedOnboardingBottomSheet : CashbackOnboardingBottomSheet() {
    companion object {
        const val TAG = "CashbackOptedInOnboardingBottomSheet.TAG"
        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, userName: String?) {
            val bottomSheet = CashbackOptedInNamedOnboardingBottomSheet()

            val popUpTitle = context.getString(R.string.EXPLORER_ONBOARDING_TITLE)
            // A null or empty userName takes the no-name subtitle, so passing "" gives the same
            // text as passing null.
            val headerSubTitle = if(userName.isNullOrEmpty()) context.getString(R.string.EXPLORER_ONBOARDING_STAYS_SUBTITLE_OPTED_IN_NO_NAME)
            else context.getString(R.string.EXPLORER_ONBOARDING_STAYS_SUBTITLE_OPTED_IN, userName)
            val continueActionLabel = context.getString(R.string.LABEL_DONE)

            // The card text comes from StringUtils.replaceArgumentWithDrawable with the string and
            // the inline drawable, not from a plain getString.
            val cardDescription = StringUtils.replaceArgumentWithDrawable(context,
                R.string.EXPLORER_ONBOARDING_LOOK_FOR_SYMBOL,
                R.drawable.ic_cash_back_inline_tickets)

            val lookForSymbolCard = CashbackOnboardingCardViewModel(
                imageResId = R.drawable.img_cashback_onboarding,
                description = cardDescription
            )
            val headerAnimation = "animations/explorer_machine.json"
            // The arguments are set before show(), so the sheet can read them when it is created
            // and get them back if it is recreated.
            bottomSheet.arguments = createBundle(
                title = popUpTitle,
                subtitle = headerSubTitle ,
                buttonText = continueActionLabel,
                imageResId = R.drawable.explorer_machine,
                animationAsset = headerAnimation,
                items = listOf(lookForSymbolCard)
            )
            bottomSheet.show(fragmentManager, TAG)
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops with the view.
        // dismissAllowingStateLoss closes the sheet even if its state has already been saved.
        viewModel.continueCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }
}
