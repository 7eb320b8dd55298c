/*
 * Base view model giving subclasses application context, resource lookups, network checks and
 * one-shot commands that a fragment observes to show dialogs, hide the keyboard or finish the
 * activity. onError is the shared failure path, choosing between the unexpected error and no
 * internet commands.
 */
package com.pelratra.android.appbase

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.util.KayakLogger
import org.koin.core.component.KoinComponent

abstract class BaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Shows an expected error dialog.
     */
    val showExpectedErrorDialogCommand = OneShotLiveData<Int>()
    /**
     * One-shot commands are consumed by observers such as BaseDataBindingFragment, which reacts to
     * the unexpected error and no internet commands.
     */
    val showUnexpectedErrorDialogCommand = OneShotLiveData<Unit>()
    val showNoInternetDialogCommand = OneShotLiveData<Unit>()
    val hideKeyboardCommand = OneShotLiveData<Unit>()
    val finishActivityCommand = OneShotLiveData<Unit>()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    protected fun <E> createMutableLiveDataOf(value: E) = MutableLiveData(value)

    protected fun deviceIsOffline() = NetworkUtils.deviceIsOffline(context)

    protected fun deviceIsOnline() = NetworkUtils.deviceIsOnline(context)

    protected val appContext: Context
        get() = context

    /**
     * Every context lookup here uses the Application, so no activity is held by the view model.
     */
    protected val context: Context
        get() = getApplication()

    protected fun getDimensionPixelSize(dimenId: Int): Int {
        return res.getDimensionPixelSize(dimenId)
    }

    protected fun getDrawable(drawableId: Int): Drawable {
        // The not-null assertion throws if the resource cannot be loaded as a drawable.
        return AppCompatResources.getDrawable(context, drawableId)!!
    }

    fun getInteger(id: Int): Int {
        return resources.getInteger(id)
    }

    protected fun getQuantityString(textId: Int, counter: Int): String {
        // The counter both picks the plural form and fills the single format argument, so 3 with a
        // "%d items" form gives "3 items".
        return res.getQuantityString(textId, counter, counter)
    }

    protected fun getQuantityString(textId: Int, counter: Int, vararg formatArgs: Any): String {
        // Here the counter only picks the plural form; the text is filled from formatArgs alone.
        return res.getQuantityString(textId, counter, *formatArgs)
    }

    protected val res: Resources
        get() = context.resources

    protected val resources: Resources
        get() = context.resources

    protected fun getString(textId: Int): String {
        return context.getString(textId)
    }

    protected fun getString(textId: Int, vararg formatArgs: Any): String {
        return context.getString(textId, *formatArgs)
    }

    protected fun isDeviceOnline(): Boolean {
        return NetworkUtils.deviceIsOnline(context)
    }

    /**
     * Request codes are kept as integer resources, so the code is compared with the resolved
     * value.
     */
    protected fun isRequestCodeEquals(requestCode: Int, integerRes: Int): Boolean {
        return requestCode == res.getInteger(integerRes)
    }

    /**
     * Logs the error, then shows the unexpected error dialog when online or the no internet dialog
     * when offline.
     */
    protected open fun onError(throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        if (deviceIsOnline()) {
            showUnexpectedErrorDialogCommand.call()
        } else {
            showNoInternetDialogCommand.call()
        }
    }
}
