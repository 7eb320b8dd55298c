/*
 * Prepares the delete sheet's texts and relays button taps as one-shot commands. All labels are
 * built once, at construction, from the phone number and string resources. The second and third
 * labels are styled by TextViewUtils and are visible only when Feature_Cash_Back is enabled.
 */
package com.pelratra.android.login.magiclink.phone.delete

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.TextViewUtils

class DeletePhoneNumberViewModel(app: Application, appConfig: ExtendedAppConfig, phoneNumber: String) : BaseViewModel(app) {
    val closeDialogCommand = OneShotLiveData<Unit>()
    val deletePhoneNumberCommand = OneShotLiveData<Unit>()
    val label1Text = getString(R.string.DELETE_PHONE_NUMBER_LABEL_1, phoneNumber)
    val label2Text =
        TextViewUtils.makeDelimitedSubstringBoldWithColor(
            context,
            getString(R.string.DELETE_PHONE_NUMBER_EXPLORER_POINTS_NO_LONGER_ELIGIBLE),
            R.color.elevation_app_content
        )
    /**
     * Read once at construction, so a later config change does not affect visibility until a new
     * view model is created.
     */
    val label2Visible = appConfig.Feature_Cash_Back()
    val label3Text =
        TextViewUtils.makeDelimitedSubstringBoldWithColor(
            context,
            getString(R.string.DELETE_PHONE_NUMBER_EXPLORER_POINTS_ADD_TO_REDEEM),
            R.color.elevation_app_content
        )
    val label3Visible = appConfig.Feature_Cash_Back()

    fun onDeclineClicked() {
        closeDialogCommand.call()
    }

    fun onConfirmClicked() {
        deletePhoneNumberCommand.call()
    }
}
