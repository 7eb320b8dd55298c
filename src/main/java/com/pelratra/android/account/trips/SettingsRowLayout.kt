/*
 * Shows one settings row: a label, an optional description, an optional switch and an optional
 * caret, all configured from XML attributes. The constructor inflates the child views into this
 * horizontal layout and applies the attributes once; the setters change label, description,
 * enabled state and checked state afterwards. Checked and enabled state are saved in SavedState
 * and restored through setCheckedNoSideEffects, so restoring never fires the checked-change
 * listener. That method and setOnCheckedChangeListener share the checkedChangeListener field,
 * which is what lets the listener be detached and then put back.
 */
package com.pelratra.android.account.trips

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ParcelUtils

class SettingsRowLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val labelView: TextView
    private val switcher: CompoundButton
    private val descriptionView: TextView

    /**
     * Kept so setCheckedNoSideEffects can re-attach the same listener after its silent update;
     * stays null until setOnCheckedChangeListener is called.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    val isChecked: Boolean
        get() = switcher.isChecked

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The third argument attaches the inflated children directly to this row, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.switch_section_layout, this, true)

        // Indices refer to the attributes of the SettingsRowLayout styleable
        val attributes = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.SettingsRowLayout)
        val label = attributes.getString(3)
        val description = attributes.getString(1)
        val hasCaret = attributes.getBoolean(0, false)
        val isSwitchable = attributes.getBoolean(5, false)
        val labelTextColor = attributes.getColor(4, DEFAULT_COLOR)
        val descriptionTextColor = attributes.getColor(2, DEFAULT_COLOR)
        // The typed array is recycled only after every value has been read from it.
        attributes.recycle()

        labelView = findViewById(R.id.label)
        switcher = findViewById(R.id.switcher)
        // The row saves and restores the checked state itself, so the switch does not.
        switcher.isSaveEnabled = false
        descriptionView = findViewById(R.id.description)

        labelView.text = label
        // A color attribute explicitly set to 0 looks the same as an absent one, so it is not
        // applied and the layout's default text color stays.
        if (labelTextColor != DEFAULT_COLOR) {
            labelView.setTextColor(labelTextColor)
        }
        if (isSwitchable) {
            switcher.visibility = View.VISIBLE
            isClickable = false

            // Tapping anywhere on the row toggles the switch, and toggling fires the registered
            // checked-change listener just like a direct tap on the switch.
            setOnClickListener { switcher.toggle() }
        } else {
            switcher.visibility = View.GONE
            setOnClickListener(null)
        }
        // A row with no description attribute hides the description view; only
        // setDescription(resId) or a non-empty setDescription(String) makes it visible again.
        if (description != null) {
            descriptionView.text = description
        } else {
            descriptionView.visibility = View.GONE
        }
        if (descriptionTextColor != DEFAULT_COLOR) {
            descriptionView.setTextColor(descriptionTextColor)
        }
        findViewById<View>(R.id.caret).visibility = if (hasCaret) View.VISIBLE else View.GONE
    }

    /**
     * Detaches the listener for the update so that programmatic changes and state restores do not
     * report a user change, then re-attaches the stored listener.
     */
    private fun setCheckedNoSideEffects(checked: Boolean) {
        switcher.setOnCheckedChangeListener(null)
        switcher.isChecked = checked
        switcher.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Enabled is restored before checked; the assignment goes through the setEnabled
            // override, so the label and switch follow it too.
            isEnabled = state.enabled
            setCheckedNoSideEffects(state.checked)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The superclass state is wrapped so this row's own fields travel with it, and
     * onRestoreInstanceState unwraps it again.
     */
    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        return SavedState(parcelable, this)
    }

    /**
     * Unlike a tap on the row, this never notifies the checked-change listener.
     */
    fun setChecked(checked: Boolean) {
        setCheckedNoSideEffects(checked)
    }

    fun setDescription(resId: Int) {
        descriptionView.setText(resId)
        descriptionView.visibility = View.VISIBLE
    }

    fun setDescription(text: String) {
        descriptionView.text = text
        descriptionView.visibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
    }

    /**
     * Visibility is left as it is, so a description that was hidden at construction stays hidden
     * after this call.
     */
    fun setDescription(description: Spanned) {
        descriptionView.text = description
    }

    /**
     * The description view is not included and keeps its own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelView.isEnabled = enabled
        switcher.isEnabled = enabled
    }

    fun setLabel(resId: Int) {
        labelView.setText(resId)
    }

    fun setLabel(text: String) {
        labelView.text = text
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        this.checkedChangeListener = listener
        switcher.setOnCheckedChangeListener(listener)
    }

    /**
     * Puts the icon at the end of the label and replaces any compound drawables already set there;
     * if the drawable cannot be loaded, nothing changes.
     */
    fun showWarningIcon() {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_warning_circle_brand_red)
        if (drawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null)
        }
    }

    class SavedState : View.BaseSavedState {
        val checked: Boolean
        val enabled: Boolean

        /**
         * The fields are read back in the same order writeToParcel writes them (checked, then
         * enabled) and after the superclass data; changing either side alone would swap the two
         * values.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            checked = ParcelUtils.readBoolean(parcel)
            enabled = ParcelUtils.readBoolean(parcel)
        }

        constructor(superState: Parcelable?, widget: SettingsRowLayout) : super(superState) {
            checked = widget.switcher.isChecked
            enabled = widget.isEnabled
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            ParcelUtils.writeBoolean(out, checked)
            ParcelUtils.writeBoolean(out, enabled)
        }

        companion object {
            /**
             * Exposed as a static field so the Parcelable machinery can find the creator.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }

    }

    companion object {
        private const val DEFAULT_COLOR = 0
    }
}
