/*
 * Binds the base screen-loading view model to the getting-here screen. Its id, "gettingHere",
 * selects the data that initialize() requests.
 */
package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

import android.app.Application
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayRepository
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStayScreen

class ManageYourStayGettingHereViewModel(app: Application, repository: ManageYourStayRepository) : ManageYourStayBaseViewModel(app, repository) {
    override val screenId: String
        get() = ManageYourStayScreen.GETTING_HERE.screenId

}
