/*
 * Hosts SubscriptionsFragment in the R.id.fragment container inside a drawer activity. Login is
 * forwarded to the fragment so it reloads its list, and logout closes the screen.
 */
package com.pelratra.android.subscriptions

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class SubscriptionsActivity : BaseDrawerActivity() {

    private fun getFragment(): SubscriptionsFragment? {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        return if (fragment is SubscriptionsFragment) fragment else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscriptions_activity)
        // The container is filled only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would discard that instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, SubscriptionsFragment())
                .commit()
        }
    }

    override fun onLogin() {
        super.onLogin()
        // getFragment returns null when the container holds another fragment or nothing, and then
        // login is not forwarded.
        getFragment()?.onLogin()
    }

    override fun onLogout() {
        super.onLogout()
        finish()
    }
}
