/*
 * Shows the phone confirmation screen for a number and edit type passed through createIntent.
 * Leaving by the back key or by the toolbar home button first hides the keyboard. It then starts a
 * new entry screen that carries the same number and edit type, and afterwards this activity
 * finishes.
 */
package com.pelratra.android.login.magiclink.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class PhoneConfirmationActivity : BaseDrawerActivity() {

    companion object {

        private const val EXTRA_PHONE_NUMBER: String = "PhoneConfirmationActivity.EXTRA_PHONE_NUMBER"

        private const val EXTRA_EDIT_TYPE: String = "PhoneConfirmationActivity.EXTRA_EDIT_TYPE"

        @JvmStatic
        fun createIntent(context: Context, phoneNumber: String, editType: AccountPhoneNumberEditType): Intent {
            val intent = Intent(context, PhoneConfirmationActivity::class.java)
            intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
            intent.putExtra(EXTRA_EDIT_TYPE, editType)
            return intent
        }
    }

    /**
     * Both !! throw if the extras or the number are absent; createIntent takes a non-null number,
     * so intents built there always carry one.
     */
    val phoneNumber: String
        get() = intent.extras!!.getString(EXTRA_PHONE_NUMBER)!!

    val editType: AccountPhoneNumberEditType
        get() = intent.extras!!.getSerializable(EXTRA_EDIT_TYPE) as AccountPhoneNumberEditType

    override fun onBackPressed() {
        // The entry screen is started before the default back handling runs and finishes this
        // activity.
        openEnterPhoneNumberScreen()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.phone_confirmation_activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                openEnterPhoneNumberScreen()
                // Home is handled here without calling super: the entry screen is opened, this
                // activity is finished explicitly, and true marks the item as consumed.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openEnterPhoneNumberScreen() {
        hideKeyboard()
        startActivity(EnterPhoneNumberActivity.createIntent(this, phoneNumber, editType))
    }

}
