/*
 * Describes one announcement page shown in a pager: four integer resource ids, a key and an
 * optional action run by the button. It binds through AdapterItem with a fixed layout. It exposes
 * button visibility and a click listener derived from the action, and it can be written to and
 * rebuilt from a Parcel.
 */
package com.pelratra.android.featureannouncement

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import java.io.Serializable

data class AnnouncementItem(
    @SerializedName("title")
    val title: Int,
    @SerializedName("description")
    val description: Int,
    @SerializedName("image")
    val image: Int,
    @SerializedName("buttonText")
    val buttonText: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("action")
    val action: ((Context) -> Unit)? = null,
) : Parcelable, AdapterItem, BaseObservable() {

    /**
     * Computed once at construction; true only when an action was supplied.
     */
    val onButtonVisibility: Boolean = action != null

    val onButtonClicked: View.OnClickListener = View.OnClickListener {
        // Passes the clicked view's Context to the action; with a null action the click does
        // nothing.
        action?.invoke(it.context)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.front_door_feature_announcement_item, 86)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(image)
        parcel.writeInt(buttonText)
        parcel.writeString(key)
        parcel.writeSerializable(action as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementItem> {
        override fun createFromParcel(parcel: Parcel): AnnouncementItem {
            // Reads title, description, image and button text as ints, then the key, then the
            // action, mirroring writeToParcel.
            return AnnouncementItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as ((Context) -> Unit)?,
            )
        }

        override fun newArray(size: Int): Array<AnnouncementItem?> {
            return arrayOfNulls(size)
        }
    }
}
