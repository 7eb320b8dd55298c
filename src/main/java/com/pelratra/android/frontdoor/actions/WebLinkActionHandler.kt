/*
 * Handles any link action whose url yields an absolute URL. The deep link router builds a task
 * stack on the io scheduler. On the main scheduler, that stack either starts in-app activities or
 * the URL opens in a web view.
 */
package com.pelratra.android.frontdoor.actions

import android.content.Context
import android.net.Uri
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.binding2.ImageUrlBuilder.buildAbsoluteUrl
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.SimpleOptional
import com.pelratra.android.deeplink.DeepLinkRouter
import com.pelratra.android.f1.action.Action
import com.pelratra.android.f1.action.ActionHandler
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.web.WebViewActivity
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WebLinkActionHandler : ActionHandler, KoinComponent {
    /**
     * Injected lazily through Koin on first use, so a SchedulerProvider definition must be
     * available by the time handle runs.
     */
    private val schedulersProvider: SchedulerProvider by inject()

    override fun canHandle(context: Context, action: Action): Boolean {
        return action is LinkAction && action.link?.url?.buildAbsoluteUrl() != null
    }

    override fun handle(context: Context, action: Action) {
        if (action !is LinkAction) return

        action.link?.url?.buildAbsoluteUrl()?.let { url ->
            Single.fromCallable {
                // The router result is wrapped in SimpleOptional because a Single in RxJava 3
                // cannot emit null.
                SimpleOptional(DeepLinkRouter.buildIntent(context, Uri.parse(url), null, false))
            }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ result ->
                    // Deep links open in the app; anything else falls back to a web view
                    val taskStackBuilder = result.orElse(null)
                    // An empty stack counts as no deep link match, so an intentCount of 0 falls
                    // through to the web view, as a null result does.
                    if (taskStackBuilder != null && taskStackBuilder.intentCount > 0) {
                        taskStackBuilder.startActivities()
                    } else {
                        context.startActivity(WebViewActivity.getIntent(context, null, url, false))
                    }
                }, Rx3Utils.rx3LogExceptions())
        }
    }
}
