/*
 * Exposes RxBinding's click and text-change streams as static calls, so Java code can use them
 * without Kotlin extension syntax. Each method only forwards to the matching RxBinding extension
 * on the given view.
 */
package com.pelratra.android.core.decorations

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

object RxViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()
    @JvmStatic
    fun textChangeEvents(textView: TextView): Observable<TextViewTextChangeEvent> = textView.textChangeEvents()
    @JvmStatic
    fun textChanges(textView: TextView): Observable<CharSequence> = textView.textChanges()
    @JvmStatic
    fun afterTextChangeEvents(textView: TextView): Observable<TextViewAfterTextChangeEvent> = textView.afterTextChangeEvents()
}
