package com.pelratra.android.common.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.pelratra.android.AppStyleables
import com.pelratra.android.appbase.ui.DrawableStrokes
import com.pelratra.android.checkfelix.R

/**
 * The defaults mean no title and no icon. -1 marks that there is no icon attribute.
 */
class InfoDialogFragmentViewModel(val message: String, val buttonText: String,
                                  private val title: String = "", private val iconAttributeIndex: Int = -1) : BaseObservable(), Parcelable {

    private var iconDrawable: Drawable? = null
    var onButtonClicked: (() -> Unit) = {}

    // reads the fields in the order writeToParcel wrote them
    constructor(parcel: Parcel) : this(
        title = parcel.readString() as String,
        message = parcel.readString() as String,
        buttonText = parcel.readString() as String,
        iconAttributeIndex = parcel.readInt()
    )

    fun getIconDrawable(): Drawable? {
        return iconDrawable
    }

    /**
     * The icon stays null until init() resolves an attribute, so the icon is hidden before then.
     */
    fun getIconGone(): Boolean {
        return iconDrawable == null
    }

    fun getTitle(): String {
        return title
    }

    fun getTitleGone(): Boolean {
        // An empty title hides the title view.
        return title.isEmpty()
    }

    private fun setIconDrawable(iconDrawable: Drawable?) {
        this.iconDrawable = iconDrawable
        // data binding ids of the icon properties
        notifyPropertyChanged(27)
        notifyPropertyChanged(26)
    }

    fun buttonClicked() {
        onButtonClicked.invoke()
    }

    fun init(context: Context) {
        // Without an icon attribute, init() leaves the icon null and hidden.
        if (iconAttributeIndex != -1) {
            val themedContext = DrawableStrokes.getContextThemeWrapper(context, R.attr.idf_style)
            val icon = DrawableStrokes.getDrawableFromAttribute(themedContext, AppStyleables.Styleable.InfoDialogFragment, iconAttributeIndex)
            setIconDrawable(icon)
        }
    }

    /**
     * The parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Only the three strings and the icon attribute are written, so the click callback must be set
     * again, and the icon resolved again by init(), after unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The order must match the Parcel constructor: title, message, buttonText, then iconAttributeIndex.
            writeString(title)
            writeString(message)
            writeString(buttonText)
            writeInt(iconAttributeIndex)
        }
    }

    companion object CREATOR : Parcelable.Creator<InfoDialogFragmentViewModel> {
        override fun createFromParcel(parcel: Parcel) = InfoDialogFragmentViewModel(parcel)

        override fun newArray(size: Int): Array<InfoDialogFragmentViewModel?> = arrayOfNulls(size)
    }
}
