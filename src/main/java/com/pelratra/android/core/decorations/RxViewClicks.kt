package com.pelratra.android.core.decorations

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding4.view.RxView
import com.jakewharton.rxbinding4.widget.RxTextView
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

object RxViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = RxView.clicks(view)
    @JvmStatic
    fun textChangeEvents(textView: TextView): Observable<TextViewTextChangeEvent> = RxTextView.textChangeEvents(textView)
    @JvmStatic
    fun textChanges(textView: TextView): Observable<CharSequence> = RxTextView.textChanges(textView)
    @JvmStatic
    fun afterTextChangeEvents(textView: TextView): Observable<TextViewAfterTextChangeEvent> = RxTextView.afterTextChangeEvents(textView)
}
