/*
 * Describes a savings suggestion from Gson: an optional SavingsType, button text, filter
 * selections, savings messages and a share URL. Two derived properties sort the six SavingsType
 * values into flexible-date and nearby-airport kinds. writeToParcel and createFromParcel must
 * follow the same field order. The two lists use different encodings: filters are tagged with
 * their class and messages are not.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import kotlinx.parcelize.parcelableCreator

data class SavingsInfo(
    @SerializedName("id") val id: SavingsType? = null,
    @SerializedName("displayButtonText") val displayButtonText: String? = null,
    @SerializedName("filterSelections") val filterSelections: List<FilterSelection> = emptyList(),
    @SerializedName("savingMessages") val savingsMessages: List<SavingsMessage> = emptyList(),
    @SerializedName("shareUrl") val shareUrl: String? = null
) : Parcelable {
    val isFlexDate: Boolean
        get() = id == SavingsType.FLEX_DATE || id == SavingsType.FLEX_DATE_CHEAPER

    /**
     * Covers the four nearby types. Together with isFlexDate the two properties split all six
     * values, and a null id makes both false.
     */
    val isNearByAirport: Boolean
        get() = id == SavingsType.NEARBY || id == SavingsType.NEARBY_NONSTOP
            || id == SavingsType.NEARBY_CHEAPER || id == SavingsType.NEARBY_CHEAPER_NONSTOP

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag comes before the enum name. createFromParcel reads 0 as null and
        // otherwise calls valueOf, which throws if the stored name matches no constant.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(id!!.name)
        }
        out.writeString(displayButtonText)
        // Each list count is written before its items. For example, two filters write 2 and then
        // two tagged entries, which gives the read loop 1..2.
        out.writeInt(filterSelections.size)
        filterSelections.forEach { out.writeParcelable(it, flags) }
        out.writeInt(savingsMessages.size)
        // Messages carry no class tag, so each one is read back through SavingsMessage's creator.
        savingsMessages.forEach { it.writeToParcel(out, flags) }
        out.writeString(shareUrl)
    }

    /**
     * value repeats each constant's SerializedName string, but parceling stores name, not value.
     */
    enum class SavingsType(val value: String) {
        @SerializedName("flexDate")
        FLEX_DATE("flexDate"),

        @SerializedName("flexDateCheaper")
        FLEX_DATE_CHEAPER("flexDateCheaper"),

        @SerializedName("nearby")
        NEARBY("nearby"),

        @SerializedName("nearbyNonstop")
        NEARBY_NONSTOP("nearbyNonstop"),

        @SerializedName("nearbyCheaper")
        NEARBY_CHEAPER("nearbyCheaper"),

        @SerializedName("nearbyCheaperNonstop")
        NEARBY_CHEAPER_NONSTOP("nearbyCheaperNonstop")
    }

    companion object CREATOR : Parcelable.Creator<SavingsInfo> {
        override fun createFromParcel(parcel: Parcel) =
            SavingsInfo(
                (if (parcel.readInt() == 0) null else SavingsType.valueOf(parcel.readString()!!)),
                parcel.readString(),
                ArrayList<FilterSelection>().apply {
                    for (i in 1..parcel.readInt()) {
                        // The !! expects each filter to come back non-null, which matches
                        // writeToParcel because the list type holds no nulls.
                        add(parcel.readParcelable(SavingsInfo::class.java.classLoader)!!)
                    }
                },
                ArrayList<SavingsMessage>().apply {
                    for (i in 1..parcel.readInt()) {
                        add(parcelableCreator<SavingsMessage>().createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )

        override fun newArray(size: Int): Array<SavingsInfo?> = arrayOfNulls(size)
    }

}
