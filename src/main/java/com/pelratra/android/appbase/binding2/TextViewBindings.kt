/*
 * Static data-binding adapters that push bound values into TextView, EditText,
 * AutoCompleteTextView, TextInputLayout and KayakTextInputLayout. The three icon setters resolve a
 * drawable resource and set its description, tint and click listener only when it loads, but
 * always assign the drawable itself, so a null id clears the icon. The list adapter waits for
 * layout before shortening the text, and the two tint adapters post their work to the view's
 * queue. Unicode escape decoding flows from processTextWithEscapedUnicode into setTextWithUnicode,
 * which setTextWithUnicodeById reaches through a string resource.
 */
package com.pelratra.android.appbase.binding2

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.text.method.MovementMethod
import android.text.method.TransformationMethod
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.util.TextViewUtils

object TextViewBindings {
    /**
     * Radix used to parse the matched hex digits.
     */
    private const val BASE_16 = 16
    /**
     * Code points below this fit in one UTF-16 char; at or above it they need a surrogate pair.
     */
    private const val REGULAR_UNICODE_LIMIT = 0x10000

    //  Regular expression to match unicode escape sequences like \u2705 or \u1F3AE (stands for '\u' followed by 4 or 5 hex
    // characters and a word boundary)
    private val UNICODE_ESCAPE_REGEX =
        "\\\\u([0-9A-Fa-f]{4,5})\\b".toRegex()

    /**
     * A null id makes the drawable null, so the if block is skipped and the start icon is removed
     * while its old description, tint and listener stay. When the drawable loads, a null tint or
     * listener is passed on and clears the one already set.
     */
    @JvmStatic
    fun setTextDrawableStartResource(
        textInputLayout: TextInputLayout,
        @DrawableRes drawableResId: Int?,
        drawableDescription: String?,
        @ColorRes drawableTint: Int?,
        drawableClickListener: ((View) -> Unit)?,
    ) {
        val drawable = drawableResId?.let {
            ContextCompat.getDrawable(textInputLayout.context, drawableResId)
        }
        if (drawable != null) {
            textInputLayout.startIconContentDescription = drawableDescription
            textInputLayout.setStartIconTintList(drawableTint?.let {
                AppCompatResources.getColorStateList(textInputLayout.context, drawableTint)
            })
            textInputLayout.setStartIconOnClickListener(drawableClickListener?.let { listener ->
                OnClickListener { listener(it) }
            })
        }
        textInputLayout.startIconDrawable = drawable
    }

    /**
     * Same flow as the start icon, applied to the end icon.
     */
    @JvmStatic
    fun setTextDrawableEndResource(
        textInputLayout: TextInputLayout,
        @DrawableRes drawableResId: Int?,
        drawableDescription: String?,
        @ColorRes drawableTint: Int?,
        drawableClickListener: ((View) -> Unit)?,
    ) {
        val drawable = drawableResId?.let {
            ContextCompat.getDrawable(textInputLayout.context, drawableResId)
        }
        if (drawable != null) {
            textInputLayout.endIconContentDescription = drawableDescription
            textInputLayout.setEndIconTintList(drawableTint?.let {
                AppCompatResources.getColorStateList(textInputLayout.context, drawableTint)
            })
            textInputLayout.setEndIconOnClickListener(drawableClickListener?.let { listener ->
                OnClickListener { listener(it) }
            })
        }
        textInputLayout.endIconDrawable = drawable
    }

    /**
     * Same flow again, applied to the error icon and its error content description.
     */
    @JvmStatic
    fun setTextErrorDrawable(
        textInputLayout: TextInputLayout,
        @DrawableRes drawableResId: Int?,
        drawableDescription: String?,
        @ColorRes drawableTint: Int?,
        drawableClickListener: ((View) -> Unit)?,
    ) {
        val drawable = drawableResId?.let {
            ContextCompat.getDrawable(textInputLayout.context, drawableResId)
        }
        if (drawable != null) {
            textInputLayout.errorContentDescription = drawableDescription
            textInputLayout.setErrorIconTintList(drawableTint?.let {
                AppCompatResources.getColorStateList(textInputLayout.context, drawableTint)
            })
            textInputLayout.setErrorIconOnClickListener(drawableClickListener?.let { listener ->
                OnClickListener { listener(it) }
            })
        }
        textInputLayout.errorIconDrawable = drawable
    }

    @JvmStatic
    fun setAutocompleteTextOptions(
        textView: AutoCompleteTextView,
        options: List<String>?,
    ) {
        // A new adapter is built on each call; null options give an empty list, so the dropdown
        // offers nothing.
        val arrayAdapter = ArrayAdapter(
            textView.context,
            android.R.layout.simple_dropdown_item_1line,
            options ?: listOf(),
        )
        textView.setAdapter(arrayAdapter)
    }

    @JvmStatic
    fun setHintResId(textView: TextView, hintResId: Int?) {
        // A null or non-positive id leaves the current hint untouched.
        if (hintResId != null && hintResId > 0) textView.setHint(hintResId)
    }

    @JvmStatic
    fun setHintColorResId(textView: TextView, hintTextColorResId: Int?) {
        // The color is resolved once here; a null or non-positive id changes nothing.
        if (hintTextColorResId != null && hintTextColorResId > 0) {
            textView.setHintTextColor(ContextCompat.getColor(textView.context, hintTextColorResId))
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["text", "textSubstring", "highlightTextAppearanceResId"], requireAll = true)
    fun setHighlightedSpannable(
        textView: TextView,
        content: CharSequence?,
        subString: CharSequence?,
        @StyleRes styleId: Int?,
    ) {
        // With requireAll = true, binding calls this only when all three attributes are present; a
        // null value still leaves the text unchanged.
        if (content != null && subString != null && styleId != null) {
            val spannable: CharSequence =
                TextViewUtils.getHighlightSpannable(textView.context, content, subString.toString(), styleId)
            textView.text = spannable
        }
    }

    @JvmStatic
    fun setTextViewMovementMethod(textView: TextView, movementMethod: MovementMethod?) {
        if (movementMethod != null) textView.movementMethod = movementMethod
    }

    @JvmStatic
    fun setTextTransformationMethod(textView: EditText, transformationMethod: TransformationMethod?) {
        if (transformationMethod != null)  {
            // The selection start is read before the method changes and restored after, so the
            // cursor stays where the user left it.
            val currentPosition = textView.selectionStart
            textView.transformationMethod = transformationMethod
            textView.setSelection(currentPosition)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["text", "textAsList"], requireAll = false)
    fun abbreviateContentIntoTextView(textView: TextView, strings: List<String>?) {
        // Null or empty lists leave the text unchanged; a single item is shown as is.
        if (!strings.isNullOrEmpty()) {
            val items = strings.toList()
            if (items.size == 1) {
                textView.text = items.single()
            } else {
                // Runs after layout so the view has a width to measure against, and removes itself
                // after the first pass, so later resizes do not recompute.
                val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var index = 0
                        var result = items.joinToString()
                        // Items are dropped from the end until the text fits on one line, and the
                        // dropped count is appended. For example, with Paris, Rome and Oslo,
                        // "Paris, Rome, Oslo" becomes "Paris, Rome +1", then "Paris +2". The loop
                        // stops when one item is left, even if that still overflows.
                        while (items.lastIndex - index > 0) {
                            if (!TextViewUtils.textFitsLine(textView, result)) {
                                index++
                                result = "${items.subList(0, items.size - index).joinToString()} +$index"
                            } else {
                                break
                            }
                        }
                        textView.text = result
                        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
                textView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }


    /**
     * Replaces unicode escape sequences in the text with the characters they stand for.
     */
    fun processTextWithEscapedUnicode(text: CharSequence?): CharSequence? {
        return text?.replace(UNICODE_ESCAPE_REGEX) { matchResult ->
            val unicodeHex: String = matchResult.groupValues[1]
            // Cannot fail, because the pattern allows only 4 or 5 hex digits, so the value is at
            // most 0xFFFFF.
            val codePoint: Int = unicodeHex.toInt(BASE_16)
            if (codePoint < REGULAR_UNICODE_LIMIT) {
                codePoint.toChar().toString()
            } else {
                // Values of 0x10000 and above, such as 0x1F3AE, go through the code-point String
                // constructor, which writes the two-char surrogate pair.
                val unicodeCharArray = IntArray(1)
                unicodeCharArray[0] = codePoint
                String(unicodeCharArray, 0, 1)
            }
        }
    }

    /**
     * Sets text to the view, replacing unicode escape sequences with their characters.
     * See @processTextWithEscapedUnicode.
     */
    @JvmStatic
    fun setTextWithUnicode(textView: TextView, text: String?) {
        // Null text leaves the view's current text in place.
        val textProcessed = processTextWithEscapedUnicode(text)
        if (textProcessed != null) {
            textView.text = textProcessed
        }
    }

    /**
     * Sets text from a string resource id, replacing unicode escape sequences with their characters.
     * See @processTextWithEscapedUnicode.
     */
    @JvmStatic
    fun setTextWithUnicodeById(textView: TextView, textResId: Int?) {
        // Null or non-positive ids are ignored; otherwise the resource text is decoded like bound
        // text.
        if (textResId != null && textResId > 0) {
            val text = textView.resources.getString(textResId)
            setTextWithUnicode(textView, text)
        }
    }

    @JvmStatic
    fun setText(textInputLayout: KayakTextInputLayout, text: String?) =
        if (text != textInputLayout.getText().toString()) {
            textInputLayout.setText(text)
            textInputLayout.setSelection(text?.length ?: 0)
        } else {
            Unit
        }

    @JvmStatic
    fun getText(textInputLayout: KayakTextInputLayout): String {
        // Reads the value that two-way binding collects after setPrefillTextListener signals a
        // change.
        return textInputLayout.getText().toString()
    }

    @JvmStatic
    fun setTextTransformationMethod(textInputLayout: KayakTextInputLayout, transformationMethod: TransformationMethod?) {
        if (transformationMethod != null) {
            // Keeps the cursor position across the transformation change, as the EditText overload
            // does.
            val currentPosition = textInputLayout.getSelectionStart()
            textInputLayout.setTransformationMethod(transformationMethod)
            textInputLayout.setSelection(currentPosition)
        }
    }

    @JvmStatic
    fun bindTextWatcher(editText: EditText, textWatcher: TextWatcher) {
        // Each call adds another watcher, and earlier ones stay attached.
        editText.addTextChangedListener(textWatcher)
    }

    @JvmStatic
    fun bindTextWatcher(textInputLayout: KayakTextInputLayout, textWatcher: TextWatcher) {
        textInputLayout.addTextChangedListener(textWatcher)
    }

    @JvmStatic
    fun setPrefillTextListener(textInputLayout: KayakTextInputLayout, listener: InverseBindingListener) {
        // Every text change tells binding to read getText again. Each call attaches another
        // watcher, and none is removed here.
        textInputLayout.getEditText().addTextChangedListener(object : SearchTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onChange()
            }
        })
    }

    @JvmStatic
    fun setCompoundDrawableTintResId(textView: TextView, @ColorRes colorResId: Int?) {
        if (colorResId != null && colorResId > 0) {
            // The color is resolved now, but applied only when the posted block runs. Compound
            // drawables set after that run are not tinted.
            val colorPrimary = ContextCompat.getColor(textView.context, colorResId)

            textView.post {
                // Empty compound drawable slots are null and are skipped. SRC_IN replaces each
                // drawable's color with the tint but keeps its alpha.
                textView.compoundDrawables.filterNotNull().forEach { drawable ->
                    drawable.colorFilter = PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    @JvmStatic
    fun setBackgroundDrawableTintResId(textView: TextView, @ColorRes colorResId: Int?) {
        if (colorResId != null && colorResId > 0) {
            val colorPrimary = ContextCompat.getColor(textView.context, colorResId)

            textView.post {
                // If the view has no background when the posted block runs, nothing is tinted.
                textView.background?.colorFilter = PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
