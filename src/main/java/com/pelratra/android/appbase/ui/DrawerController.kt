package com.pelratra.android.appbase.ui

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Interface controlling the slide-out navigation drawer.
 */
interface DrawerController : View.OnClickListener {
    /**
     * Attaches a [Toolbar] to this [DrawerController].
     * @param toolbar the toolbar to attach to this controller
     */
    fun attachToolbar(toolbar: Toolbar)

    /**
     * Close the drawer.  Has no effect if the drawer is already closed, locked closed, or the current activity
     * does not set up a drawer.
     */
    fun closeDrawer()

    /**
     * Create an [IntentFilter] for broadcasts to update the navigation drawer.
     * @return an intent filter for broadcasts to update the navigation drawer
     */
    fun createIntentFilterForNavigationDrawerBroadcasts(): IntentFilter

    /**
     * Retrieves whether or not the drawer is currently open.
     * @return a value indicating whether or not the drawer is currently open
     */
    val isDrawerOpen: Boolean

    /**
     * Lock the drawer closed.  Has no effect if the drawer is already locked closed.  Do
     * this when you do not want to allow the user access to the drawer while on a particular screen.
     */
    fun lockDrawerClosed()

    /**
     * Called when currency is selected in the drawer.
     * @param currencyCode the code of the currency selected
     */
    fun onCurrencySelected(currencyCode: String)

    /**
     * Called when the host [Activity] has been created.
     */
    fun onPostCreate()

    /**
     * Called when the host [Activity] has resumed.
     */
    fun onResume()

    /**
     * Called when the host [Activity] has resumed fragments.
     */
    fun onResumeFragments()

    /**
     * Open the drawer. Has no effect if the drawer is already open or the current activity does not set up the drawer.
     */
    fun openDrawer()

    /**
     * Restore the state of this drawer controller from the given [Bundle].
     * @param savedInstanceState the state to restore this drawer controller to
     */
    fun restoreInstanceState(savedInstanceState: Bundle)

    /**
     * Save the state of this drawer controller to the given [Bundle].
     * @param outState the state bundle to save the state of this drawer controller to
     */
    fun saveInstanceState(outState: Bundle)

    /**
     * Update the UI of the navigation drawer.  This does not rebuild the menu, but updates user related information
     * that might have changed since initialization.  Has no effect if the host activity does not have a drawer.
     */
    fun updateDrawerUi()
}
