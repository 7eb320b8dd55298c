/*
 * Drives a front-door cash-back promo card for the adapter. `update` reads the feature flag, the
 * stored cash-back status and the sign-in state, then publishes the title, subtitle, button label,
 * image and animation path through LiveData for the bound layout. It tells apart three user
 * states: opted in, signed in but not opted in, and signed out. `onClick` only forwards to the
 * owner's callback. Until `update` runs, the fields hold only their defaults.
 */
package com.pelratra.android.frontdoor.stays

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.profile.preferences2.ProfileRepository

class CashBackPromoViewModel(
    private val appConfig: ExtendedAppConfig,
    private val userRepository: ProfileRepository,
    private val loginController: LoginService,
    private val clickCallback: () -> Unit) : AdapterItem {

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.front_door_cashback_promo, 86)

    /**
     * Defaults until `update` runs: empty text, hidden card, the non-opted-in button label and an
     * image id of 0.
     */
    val animationAsset = MutableLiveData<String>("")
    val visible = MutableLiveData<Boolean>(false)
    val title = MutableLiveData<String>("")
    val subtitle = MutableLiveData<CharSequence>("")
    val button = MutableLiveData<Int>(R.string.EXPLORER_PROMO_BUTTON)
    val imageResId = MutableLiveData<Int>(0)

    fun onClick() {
        clickCallback.invoke()
    }

    fun update(context: Context) {
        // Visibility is written before the early return so that turning the feature off hides the
        // card; the other fields then keep whatever values they had.
        visible.value = appConfig.Feature_Cash_Back()

        if (!appConfig.Feature_Cash_Back()) return

        val userCashBackStatus = userRepository.cashBackStatus
        // A missing status counts as not opted in.
        val isUserOptedIn = userCashBackStatus?.isOptedIn ?: false

        // Opt-in is checked before sign-in, so an opted-in user who is also signed in gets the
        // opted-in title, never the signed-in one.
        title.value = when {
            isUserOptedIn -> context.getString(R.string.EXPLORER_PROMO_OPTED_IN_TITLE_ABOUT_TO_SCORE)
            // Both branches that are not opted in format the configured sign-up bonus into the
            // title.
            loginController.isUserSignedIn -> context.getString(R.string.EXPLORER_PROMO_LOGGED_IN_TITLE_THANK_YOU, appConfig.Feature_Explorer_SignUp_Bonus())
            else -> context.getString(R.string.EXPLORER_PROMO_TITLE_ARE_YOU_SURE, appConfig.Feature_Explorer_SignUp_Bonus())
        }

        subtitle.value = when {
            // Only this branch builds a styled CharSequence with a drawable inserted for the
            // string's argument, which is why `subtitle` is typed CharSequence.
            isUserOptedIn -> StringUtils.replaceArgumentWithDrawable(
                context,
                R.string.EXPLORER_PROMO_OPTED_IN_SUBTITLE_LOOK_FOR_SYMBOL,
                R.drawable.ic_cash_back_inline_tickets
            )
            loginController.isUserSignedIn -> context.getString(R.string.EXPLORER_PROMO_LOGGED_IN_SUBTITLE_EXPLANATION)
            else -> context.getString(R.string.EXPLORER_PROMO_SUBTITLE_EXPLORER_EXPLANATION)
        }

        // Button, image and animation depend only on opt-in, so signed-in and signed-out users see
        // the same visuals.
        button.value = if (isUserOptedIn) R.string.EXPLORER_PROMO_BUTTON_OPTED_IN else R.string.EXPLORER_PROMO_BUTTON
        imageResId.value = if (isUserOptedIn) R.drawable.explorer_machine else R.drawable.explorer_boxes
        animationAsset.value = if (isUserOptedIn) "animations/explorer_machine.json" else "animations/explorer_boxes.json"
    }
}
