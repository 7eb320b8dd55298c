/*
 * Binds a hotel-reviews email sign-up row: it fills texts and visibility from the item, prefills a
 * signed-in user's address, and on button click checks the address before passing it with the
 * hotel id to the item's callback and recording a tracking event. Typed text goes through a
 * watcher into a LiveData field, and both the watcher and the click handler read that field.
 * bindTo sets up the watcher and the click handler. The watcher is added once per holder, but the
 * click listener is replaced on every bind.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup

import android.text.Editable
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.tracking.StayResultTracker
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.v.login.LoginService
import app.rx.SchedulerProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmailSignUpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<HotelReviewsEmailSignUpItem>, KoinComponent {

    private val loginController: LoginService by inject()
    private val email = MutableLiveData<String>()

    /**
     * Stays true for the holder's lifetime, so rebinding a recycled holder never stacks a second
     * watcher on the same input.
     */
    private var isWatcherAdded = false

    private val vestigoPromotedStayTracker: StayResultTracker by inject()
    val schedulersProvider: SchedulerProvider by inject()

    private val emailEditTextTextWatcher = object : SearchTextWatcher() {
        override fun afterTextChanged(text: Editable) {
            email.value = text.toString()
            // The watcher only hides an error that is already shown; only the button click shows
            // the error, so typing alone never raises it.
            if (itemView.findViewById<TextView>(R.id.stayEmailSignUpError).visibility == View.VISIBLE && !isEmailInvalid()) {
                itemView.findViewById<TextView>(R.id.stayEmailSignUpError).visibility = View.GONE
            }
        }
    }

    // only a missing value is invalid; an empty value is not checked against the address pattern
    private fun isEmailInvalid(): Boolean {
        return email.value == null || email.value!!.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email.value!!).matches()
    }


    private fun setupObservers(item: HotelReviewsEmailSignUpItem, hotelId: String) {
        val stayEmailSignUpInput = itemView.findViewById<KayakTextInputLayout>(R.id.stayEmailSignUpEmail)
        // findViewById may return null if the input is absent from the layout; in that case no
        // watcher is attached and the flag stays false, so a later bind tries again.
        if (!isWatcherAdded && stayEmailSignUpInput != null) {
            stayEmailSignUpInput.addTextChangedListener(emailEditTextTextWatcher)
            isWatcherAdded = true
        }
        // This is set again on every bind, so the handler captures the current item's callback and
        // hotel id rather than those of a previous binding.
        itemView.findViewById<Button>(R.id.stayEmailSignUpButton).setOnClickListener {
            if (isEmailInvalid()) {
                itemView.findViewById<TextView>(R.id.stayEmailSignUpError).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.stayEmailSignUpError).visibility = View.GONE
                item.onSubscriptionCallback.invoke(email.value ?: "", hotelId)
                trackEmailSignUpSubmitted(hotelId)
            }
        }
    }

    private fun trackEmailSignUpSubmitted(hotelId: String) {
        vestigoPromotedStayTracker.trackEmailSignUpSubmitted(hotelId)
    }


    private fun updateUi(item: HotelReviewsEmailSignUpItem) {
        itemView.findViewById<ConstraintLayout>(R.id.emailSignUpContainer).visibility =
            if (item.hasMessage) View.VISIBLE else View.GONE

        itemView.findViewById<Button>(R.id.stayEmailSignUpButton).isEnabled = item.buttonEnabled

        itemView.findViewById<TextView>(R.id.stayEmailSignUpTitle).text = item.title
        itemView.findViewById<TextView>(R.id.stayEmailSignUpDescription).text = item.description
        itemView.findViewById<TextView>(R.id.stayEmailSignUpFormText).text = item.formText
        itemView.findViewById<Button>(R.id.stayEmailSignUpButton).text = item.buttonText
        with(itemView.findViewById<TextView>(R.id.stayEmailSignUpDisclaimer)) {
            text = item.disclaimer
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Layout texts are applied first, then the address is prefilled, then the listeners are
     * attached.
     */
    override fun bindTo(item: HotelReviewsEmailSignUpItem) {
        updateUi(item)
        if (loginController.isUserSignedIn()) {
            // A signed-in user with no email leaves the value null, which isEmailInvalid rejects
            // until text is typed.
            email.value = loginController.getCurrentUser()?.email
            itemView.findViewById<KayakTextInputLayout>(R.id.stayEmailSignUpEmail).setText(email.value)
        }
        // On a first bind the watcher is attached after setText, so the prefilled address reaches
        // the field only through the direct assignment above.
        setupObservers(item, item.hotelId)
    }
}
