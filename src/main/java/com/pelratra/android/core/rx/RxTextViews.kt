package com.pelratra.android.core.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.core.Observable

/**
 * RxJava sources for text views.
 */
object RxTextViews {

    /**
     * Emits the view's current text on subscription and then its text after every change. The
     * watcher is removed when the subscription is disposed.
     */
    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!emitter.isDisposed) {
                    emitter.onNext(s ?: "")
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        }
        emitter.setCancellable { view.removeTextChangedListener(watcher) }
        view.addTextChangedListener(watcher)
        emitter.onNext(view.text ?: "")
    }
}
