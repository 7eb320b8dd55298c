package com.pelratra.android.frontdoor

import android.content.Intent
import android.os.Bundle
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.cashback.CashbackOptinListener
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.user.models.RewardsStatus
import org.koin.java.KoinJavaComponent

/**
 * The home screen: the search front door ([FrontDoorFragment]) inside the navigation drawer. It is
 * the root of the task, so the drawer runs the start-up prompts here, and it forwards the drawer's
 * and the cashback opt-in's callbacks to the fragment.
 */
class FrontDoorActivity : BaseActivity(), CashbackOptinListener {

    /**
     * Null only before the fragment is added in onCreate.
     */
    private val fragment: FrontDoorFragment?
        get() = supportFragmentManager.findFragmentById(R.id.frontDoorFragment) as? FrontDoorFragment

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.SEARCH

    /**
     * The start-up prompt for the location permission asks through the app's permission helper.
     */
    fun requestLocationPermission() {
        KoinJavaComponent.get<PermissionHelper>(PermissionHelper::class.java).requestLocationPermission(this)
    }

    override fun isRootLevelActivity(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.front_door_activity)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frontDoorFragment, FrontDoorFragment())
                .commit()
        }
    }

    /**
     * Search form intents reach a running front door with CLEAR_TOP and SINGLE_TOP; the latest one
     * is kept so that the fragment reads its extras when it is created again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onLogout() {
        super.onLogout()
        fragment?.onLogout()
    }

    override fun onNoUserPromptsShown() {
        fragment?.onNoUserPromptsShown()
    }

    override fun onCashbackOptinSelected() {
        fragment?.onCashbackOptinSelected()
    }

    override fun onCashbackOptinSuccessful(cashBackStatus: RewardsStatus) {
        fragment?.onCashbackOptinSuccessful()
    }
}
