package com.pelratra.android.web.redirect

import android.app.Application
import android.os.Handler
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.checkfelix.R

class RedirectOverlayViewModel(app: Application) : ObservableAppViewModel(app) {

    companion object {
        const val initialProgress = 5
        const val totalProgress = 100
        /**
         * The 6000 ms animation is longer than the 5000 ms auto-close delay.
         */
        const val progressBarDurationMilliSeconds = 6000L
        const val autoCloseMilliSeconds = 5000L
    }

    val title: String = getString(R.string.PROVIDER_REDIRECT_TITLE, getString(R.string.BRAND_NAME))
    val isVisible: MutableLiveData<Int>
    val providerName: MutableLiveData<String>
    val description: MutableLiveData<String>
    val buttonText: MutableLiveData<String>

    /**
     * Initializes all the variables of the ViewModel
     */
    init {
        // Hidden until initializeData makes it visible.
        isVisible = createMutableLiveDataOf(View.GONE)
        providerName = createMutableLiveDataOf("")
        description = createMutableLiveDataOf("")
        buttonText = createMutableLiveDataOf("")

        // The no-argument Handler uses the current thread's Looper, so this must be built on a
        // Looper thread. The timer starts at construction, not at initializeData.
        Handler().postDelayed({ closeOverlay() }, RedirectOverlayViewModel.autoCloseMilliSeconds)
    }

    /**
     * Hides the [RedirectOverlayView]
     */
    fun closeOverlay() {
        isVisible.value = View.GONE
    }

    /**
     * Sets the provider, description, and button text and triggers the view to be visible
     *
     * @param providerName to be set in the provider text view
     */
    fun initializeData(providerName: String) {
        this.providerName.value = providerName
        this.description.value = getString(R.string.PROVIDER_REDIRECT_DESCRIPTION, providerName)
        this.buttonText.value = getString(R.string.PROVIDER_REDIRECT_BUTTON, providerName)
        // Set last so the texts are already filled when the overlay becomes visible.
        this.isVisible.value = View.VISIBLE
    }
}
