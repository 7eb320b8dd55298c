/*
 * Closes the activity whenever it resumes while shouldFinish is true (by default, no logged-in
 * user) and after any logout.
 */
package com.pelratra.android.common.view

abstract class LoginRequiredActivity : BaseDrawerActivity() {

    override fun onResume() {
        super.onResume()
        if (shouldFinish()) {
            finish()
        }
    }

    protected open fun shouldFinish(): Boolean {
        return !userIsLoggedIn()
    }

    override fun onLogout() {
        super.onLogout()
        finish()
    }

}
