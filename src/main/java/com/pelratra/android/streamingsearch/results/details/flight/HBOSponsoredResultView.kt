/*
 * Displays a sponsored provider entry in flight details. It inflates one of two layouts, chosen by
 * a boolean styled attribute, and caches the child views. Nothing is filled in until setViewModel
 * attaches a HboViewModel. Each value its hboProvider LiveData emits runs updateUi, which shows
 * either the provider name and rounded price or a message, routes taps on the whole view and on
 * the booking button to the view model's launch command, records an impression, and makes the view
 * visible. Saved instance state carries only the layout flag.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.streamingsearch.model.flight.HBOProvider
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

class HBOSponsoredResultView : ConstraintLayout, KoinComponent {
    /**
     * Null until setViewModel is called; the click handlers reach it through safe calls.
     */
    private var viewModel: HboViewModel? = null
    private val messageTextView: TextView
    private val hboProviderName: TextView
    private val price: TextView
    private val bookButton: View
    private val ghostBookButton: View
    private var isRevampEnabled: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Index 0 of the styleable array is the layout flag. False, the default, selects the
        // non-revamp layout, and the TypedArray is recycled right after it is read.
        val styledAttrs = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.HBOSponsoredResultView)
        isRevampEnabled = styledAttrs.getBoolean(0, false)
        styledAttrs.recycle()

        val view = inflate(context, if (isRevampEnabled) {
            R.layout.streamingsearch_flights_details_hbo_sponsored_result_revamp
        } else {
            R.layout.streamingsearch_flights_details_hbo_sponsored_result
        }, this)
        // Each of the three text views must exist in both layouts, because a missing ID makes the
        // cast to TextView throw.
        messageTextView = view.findViewById<View>(R.id.hboMessage) as TextView
        hboProviderName = view.findViewById<View>(R.id.hboProviderName) as TextView
        price = view.findViewById<View>(R.id.hboPrice) as TextView
        bookButton = view.findViewById(R.id.bookingButton)
        ghostBookButton = view.findViewById(R.id.ghostBookingButton)
    }

    private fun setupBookingButton(hboProvider: HBOProvider) {
        // When the feature flag is on, the ghost button is shown and the regular one is hidden.
        // Otherwise the ghost button is hidden and the regular button keeps whatever visibility
        // its layout gives it. Either button posts the same provider as a click on the whole view.
        if (FeatureManager.get().Feature_HBO_Ghost_Button()) {
            with(bookButton) {
                visibility = View.GONE
            }
            with(ghostBookButton) {
                visibility = View.VISIBLE
                setOnClickListener {
                    viewModel?.launchWebViewForAdCommand?.postValue(hboProvider)
                }
            }
        } else {
            with(ghostBookButton) {
                visibility = View.GONE
            }
            with(bookButton) {
                setOnClickListener {
                    viewModel?.launchWebViewForAdCommand?.postValue(hboProvider)
                }
            }
        }
    }

    private fun updateUi(hboProvider: HBOProvider) {
        val fare = hboProvider.provider

        // TextUtils.isEmpty treats null and "" alike, so either one shows the name and price rows
        // and hides the message.
        if (TextUtils.isEmpty(hboProvider.message)) {
            hboProviderName.text = fare?.name
            hboProviderName.visibility = View.VISIBLE
            // The formatter is looked up through Koin on each update, and a null provider fare
            // leaves the name and price text null.
            price.text = fare?.let { KoinJavaComponent.get<PriceFormatter>(PriceFormatter::class.java).formatPriceRoundedHalfUp(it.totalPrice) }
            price.visibility = View.VISIBLE
            messageTextView.visibility = View.GONE
        } else {
            messageTextView.text = hboProvider.message
            messageTextView.visibility = View.VISIBLE
            hboProviderName.visibility = View.GONE
            price.visibility = View.GONE
        }

        setOnClickListener { viewModel?.launchWebViewForAdCommand?.postValue(hboProvider) }

        setupBookingButton(hboProvider)

        // Runs on every emission of hboProvider, so repeated values reach it repeatedly.
        viewModel?.tryRecordImpression()

        visibility = View.VISIBLE
    }

    /**
     * Only a SavedState from this class restores the flag; any other state goes straight to the
     * superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            isRevampEnabled = state.isRevampEnabled
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, this)
    }

    fun setViewModel(viewModel: HboViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel

        // With a null hboProvider nothing is observed and the view is never filled. The observer
        // follows lifecycleOwner, so updates stop once the owner is destroyed.
        viewModel.hboProvider?.observe(lifecycleOwner) { hboProvider ->
            updateUi(hboProvider)
        }
    }

    class SavedState : View.BaseSavedState {
        val isRevampEnabled: Boolean

        constructor(superState: Parcelable?, widget: HBOSponsoredResultView) : super(superState) {
            isRevampEnabled = widget.isRevampEnabled
        }

        /**
         * Reads the flag after the superclass fields, matching the order in which writeToParcel
         * writes them.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            isRevampEnabled = ParcelUtils.readBoolean(parcel)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            ParcelUtils.writeBoolean(out, isRevampEnabled)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
