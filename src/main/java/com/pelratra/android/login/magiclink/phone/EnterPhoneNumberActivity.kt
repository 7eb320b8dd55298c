/*
 * Hosts the phone-number entry form. Callers build the launch intent with createIntent, and the
 * activity reads the passed number and edit type back from its intent extras. On first creation it
 * adds an EnterPhoneNumberFragment to the layout container, and it forwards phone-deletion
 * requests to that fragment.
 */
package com.pelratra.android.login.magiclink.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class EnterPhoneNumberActivity : BaseDrawerActivity() {

    companion object {

        const val EXTRA_PHONE_NUMBER: String = "EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER"
        private const val EXTRA_EDIT_TYPE: String = "EnterPhoneNumberActivity.EXTRA_EDIT_TYPE"

        @JvmStatic
        fun createIntent(context: Context, phoneNumber: String?, editType: AccountPhoneNumberEditType): Intent {
            val intent = Intent(context, EnterPhoneNumberActivity::class.java)
            intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
            intent.putExtra(EXTRA_EDIT_TYPE, editType)
            return intent
        }
    }

    /**
     * Null when the extras bundle or the number is missing, for example when createIntent was
     * given a null number.
     */
    val phoneNumber: String?
        get() = intent.extras?.getString(EXTRA_PHONE_NUMBER)

    /**
     * Throws if the activity was started without extras or without an edit type, so it has to be
     * launched through createIntent.
     */
    val editType: AccountPhoneNumberEditType
        get() = intent.extras!!.getSerializable(EXTRA_EDIT_TYPE) as AccountPhoneNumberEditType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.enter_phone_number_activity)
        // The form lives in the layout's container; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.enterPhoneNumberFragment, EnterPhoneNumberFragment())
                .commit()
        }
    }

    fun onPhoneDeletionRequested() {
        // The cast fails if the container holds no EnterPhoneNumberFragment, so this only works
        // after onCreate has attached it.
        val fragment = supportFragmentManager.findFragmentById(R.id.enterPhoneNumberFragment) as EnterPhoneNumberFragment
        fragment.onPhoneDeletionRequested()
    }

}
