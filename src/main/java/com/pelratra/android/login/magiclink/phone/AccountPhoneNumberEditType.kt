/*
 * Each constant bundles three string resource ids (screen title, explanatory label and
 * finish-button text), so one phone-entry flow can render three variants. CREATE and EDIT differ
 * only in their title.
 */
package com.pelratra.android.login.magiclink.phone

import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R

enum class AccountPhoneNumberEditType(@StringRes val title: Int, @StringRes val label: Int, @StringRes val completeButtonLabel: Int) {
    CREATE(R.string.ACCOUNT_ADD_PHONE_NUMBER_TITLE, R.string.ACCOUNT_ADD_PHONE_NUMBER_LABEL, R.string.ACCOUNT_SAVE_PHONE_NUMBER_BUTTON),
    EDIT(R.string.ACCOUNT_CHANGE_PHONE_NUMBER_TITLE, R.string.ACCOUNT_ADD_PHONE_NUMBER_LABEL, R.string.ACCOUNT_SAVE_PHONE_NUMBER_BUTTON),
    CASHBACK(R.string.ENTER_PHONE_NUMBER_TITLE, R.string.ENTER_PHONE_NUMBER_EXPLANATION, R.string.LABEL_DONE)
}
