/*
 * Holds the travel policy banner items and a subtitle that names the signed-in user's company.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.core.account.UserAccountRepository
import org.koin.java.KoinJavaComponent.get

class TravelPolicyBanner(context: Context, val items: List<String>) {
    /**
     * Computed once at construction through Koin's global lookup, so the val keeps the company
     * name from that moment.
     */
    val subtitle: String = context.getString(
        AppResources.StringResourceIds.SEARCH_RESULTS_TRAVEL_POLICY_BANNER_SUBTITLE,
        (get(UserAccountRepository::class.java) as UserAccountRepository).companyName
    )
}
