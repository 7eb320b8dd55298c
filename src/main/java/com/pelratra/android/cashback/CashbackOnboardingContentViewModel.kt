/*
 * Holds the fixed text, image, animation and card list for one onboarding sheet, and turns close
 * and continue clicks into one-shot commands that the hosting sheet observes.
 */
package com.pelratra.android.cashback

import android.app.Application
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData

class CashbackOnboardingContentViewModel(
    app: Application,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    @DrawableRes
    val imageResId: Int,
    val animationAsset: String,
    val items: List<CashbackOnboardingCardViewModel>
) : BaseViewModel(app) {

    /**
     * Page dots appear only when there are two or more cards; a single card gives false.
     */
    val dotsVisible = items.size > 1

    val closeDialogCommand = OneShotLiveData<Unit>()

    fun onCloseClicked() {
        closeDialogCommand.call()
    }

    val continueCommand = OneShotLiveData<Unit>()

    fun onContinueClicked() {
        continueCommand.call()
    }

}
