/*
 * Holds the dialog's title and subtitle as LiveData and handles its two buttons. Allow tracks the
 * press, reports acceptance and then closes. Skip tracks the press and closes. init must run
 * before any button press, because the close callbacks are lateinit. A flag records a close caused
 * by a button, so onDismissed tracks only other dismissals.
 */
package com.pelratra.android.preferences.pushauthorization2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.preferences.pushauthorization.PushAuthorizationTracker

internal class PushAuthorizationViewModel(
    app: Application,
    private val repository: NotificationAcceptanceListener,
    private val tracker: PushAuthorizationTracker
) : ObservableAppViewModel(app) {

    val title: MutableLiveData<String> = createMutableLiveDataOf("")
    val subTitle: MutableLiveData<String> = createMutableLiveDataOf("")

    private lateinit var acceptedCloseCallback: () -> Unit
    private lateinit var rejectedCloseCallback: () -> Unit

    /**
     * Set before the close callback runs, so it is already true when that dismissal reaches
     * onDismissed.
     */
    private var dismissedByButtonClick: Boolean = false

    fun init(
        title: String,
        subTitle: String,
        acceptCallback: () -> Unit,
        rejectCallback: () -> Unit
    ) {
        this.title.value = title
        this.subTitle.value = subTitle

        this.acceptedCloseCallback = acceptCallback
        this.rejectedCloseCallback = rejectCallback
    }

    fun onAllowButtonPressed() {
        tracker.onAllowButtonPressedInPushAuthorizationScreen()
        repository.onNotificationAccepted()
        dismissedByButtonClick = true
        acceptedCloseCallback()
    }

    fun onSkipButtonPressed() {
        tracker.onSkipButtonPressed()
        dismissedByButtonClick = true
        rejectedCloseCallback()
    }

    fun onDismissed() {
        if (!dismissedByButtonClick) {
            tracker.onDialogDismissed()
        }
    }
}
