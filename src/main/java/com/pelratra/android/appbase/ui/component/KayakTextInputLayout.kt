/*
 * Compound input field that inflates a label together with a Material TextInputLayout and copies
 * styled XML attributes onto the inner EditText. It forwards text, selection, error and listener
 * calls to that EditText, which it looks up by id on each call. In picker mode it intercepts every
 * touch before the children get it. Its saved state holds the text. The companion's static helpers
 * let data binding set the text, transformation method and watchers, and report edits back through
 * an InverseBindingListener.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.appbase.R
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.util.TextInputErrors

class KayakTextInputLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    // Set only from the isPicker attribute, and read only by onInterceptTouchEvent.
    private var isPicker: Boolean = false

    init {
        // Inflation has to come first, because every later findViewById call depends on the
        // inflated children.
        inflate(context, R.layout.kayak_text_input_layout, this)

        // When attrs is null, as in construction from code, no attribute is applied and the
        // children keep what the layout file sets.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.KayakTextInputLayout, 0, 0)

            isPicker = typedArray.getBoolean(R.styleable.KayakTextInputLayout_isPicker, false)
            val label = typedArray.getString(R.styleable.KayakTextInputLayout_inputLabel)
            val hint = typedArray.getString(R.styleable.KayakTextInputLayout_inputHint)
            val defColor = ContextCompat.getColor(context, R.color.text_black)
            val textColor = typedArray.getColor(R.styleable.KayakTextInputLayout_inputTextColor, defColor)
            val background = typedArray.getDrawable(R.styleable.KayakTextInputLayout_inputBackground)
            // Here 0 and -1 mean "not set", so the checks below override the EditText only when
            // the attribute was supplied, and an explicit 0 is ignored as well.
            val inputType = typedArray.getInt(R.styleable.KayakTextInputLayout_android_inputType, 0)
            val imeOptions = typedArray.getInt(R.styleable.KayakTextInputLayout_android_imeOptions, 0)
            val nextFocusForward = typedArray.getResourceId(R.styleable.KayakTextInputLayout_android_nextFocusForward, -1)

            // importantForAutofill exists only from API 26, so older devices skip this; AUTO is
            // also the platform default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importantForAutofill = typedArray.getInt(R.styleable.KayakTextInputLayout_android_importantForAutofill, View.IMPORTANT_FOR_AUTOFILL_AUTO)
                findViewById<TextInputLayout>(R.id.textInputLayout).editText?.importantForAutofill = importantForAutofill
            }

            // A missing inputLabel hides the label with GONE, so it takes up no space.
            if (label == null) {
                findViewById<TextView>(R.id.label).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.label).text = label
                findViewById<TextView>(R.id.label).visibility = View.VISIBLE
            }
            if (inputType != 0) findViewById<TextInputLayout>(R.id.textInputLayout).editText?.inputType = inputType
            if (background != null) findViewById<TextInputLayout>(R.id.textInputLayout).editText?.background = background
            if (imeOptions != 0) findViewById<TextInputLayout>(R.id.textInputLayout).editText?.imeOptions = imeOptions
            if (nextFocusForward != -1) {
                findViewById<TextInputLayout>(R.id.textInputLayout).editText?.nextFocusForwardId = nextFocusForward
            }
            // These two always apply: a missing hint sets null, and a missing color falls back to
            // text_black.
            findViewById<TextInputLayout>(R.id.textInputLayout).editText?.hint = hint
            findViewById<TextInputLayout>(R.id.textInputLayout).editText?.setTextColor(textColor)
            // This releases the TypedArray, so no attribute may be read after this point.
            typedArray.recycle()
        }

        orientation = VERTICAL
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        findViewById<TextInputLayout>(R.id.textInputLayout).editText?.addTextChangedListener(watcher)
    }

    // Throws if the TextInputLayout has no EditText. getText and hasFocus make the same non-null
    // assumption, while the other forwarders use safe calls and do nothing.
    fun getEditText(): EditText {
        return findViewById<TextInputLayout>(R.id.textInputLayout).editText!!
    }

    fun getSelectionStart(): Int {
        // Returns 0 when there is no EditText, which setSelection would then treat as the start of
        // the text.
        return findViewById<TextInputLayout>(R.id.textInputLayout).editText?.selectionStart ?: 0
    }

    fun getText(): Editable {
        return findViewById<TextInputLayout>(R.id.textInputLayout).editText!!.text
    }

    fun getTextInputLayout(): TextInputLayout {
        return findViewById(R.id.textInputLayout)
    }

    fun clearError() {
        TextInputErrors.clearError(findViewById<TextInputLayout>(R.id.textInputLayout))
    }

    // Reports focus for the inner EditText only, not for the layout itself.
    override fun hasFocus(): Boolean {
        return findViewById<TextInputLayout>(R.id.textInputLayout).editText!!.hasFocus()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true sends the whole gesture to this layout's own touch handling, so the
        // EditText receives no touch events.
        return if (isPicker) true else super.onInterceptTouchEvent(ev)
    }

    // Only a SavedState carries text; any other Parcelable goes straight to LinearLayout.
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            findViewById<TextInputLayout>(R.id.textInputLayout).editText?.setText(state.text)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The text is stored as a plain String, so spans and styling are not kept.
        return SavedState(super.onSaveInstanceState(), findViewById<TextInputLayout>(R.id.textInputLayout).editText?.text.toString())
    }

    fun setError(textId: Int) {
        TextInputErrors.setErrorWithoutLosingFocus(findViewById<TextInputLayout>(R.id.textInputLayout), textId)
    }

    fun setSelection(index: Int) {
        findViewById<TextInputLayout>(R.id.textInputLayout).editText?.setSelection(index)
    }

    fun setText(textId: Int) {
        findViewById<TextInputLayout>(R.id.textInputLayout).editText?.setText(textId)
    }

    fun setTransformationMethod(method: TransformationMethod) {
        findViewById<TextInputLayout>(R.id.textInputLayout).editText?.transformationMethod = method
    }

    fun setText(text: CharSequence?) {
        findViewById<TextInputLayout>(R.id.textInputLayout).editText?.setText(text)
    }

    // Holds the superclass state plus the field text. writeToParcel and the parcel constructor
    // must handle them in the same order, superclass state first and then text.
    class SavedState : View.BaseSavedState {
        val text: String?

        constructor(superState: Parcelable?, text: String) : super(superState) {
            this.text = text
        }

        private constructor(parcel: Parcel) : super(parcel) {
            text = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(text)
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

    companion object {
        @JvmStatic
        fun bindTextWatcher(textInputLayout: KayakTextInputLayout, textWatcher: TextWatcher) {
            textInputLayout.addTextChangedListener(textWatcher)
        }

        @JvmStatic
        fun getText(textInputLayout: KayakTextInputLayout): String {
            return textInputLayout.getText().toString()
        }

        @JvmStatic
        fun setPrefillTextListener(textInputLayout: KayakTextInputLayout, listener: InverseBindingListener) {
            // Each call adds another watcher, which tells the binding listener to read the value
            // again after every edit.
            textInputLayout.getEditText().addTextChangedListener(PrefillTextWatcher(listener))
        }

        @JvmStatic
        fun setText(textInputLayout: KayakTextInputLayout, text: String?) {
            // Skipping identical text stops a binding round trip that would fire the watchers and
            // move the cursor. For example, binding "abc" while the field shows "abc" does
            // nothing, while "abcd" replaces the text and puts the cursor at 4. A null value
            // always differs from the current text, so it clears the field and puts the cursor at
            // 0.
            if (text != textInputLayout.getText().toString()) {
                textInputLayout.setText(text)
                textInputLayout.setSelection(text?.length ?: 0)
            }
        }

        @JvmStatic
        fun setTextTransformationMethod(textInputLayout: KayakTextInputLayout, transformationMethod: TransformationMethod?) {
            if (transformationMethod != null) {
                // Changing the transformation method can move the cursor, so its position is saved
                // first and restored after. A null method leaves the field untouched.
                val cursorPosition = textInputLayout.getSelectionStart()
                textInputLayout.setTransformationMethod(transformationMethod)
                textInputLayout.setSelection(cursorPosition)
            }
        }

        /**
         * Notifies the binding listener after every text change.
         *
         * @param listener
         */
        private class PrefillTextWatcher(private val listener: InverseBindingListener) : SearchTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                listener.onChange()
            }
        }
    }
}
