/*
 * Groups a hotel's press articles and pull quotes, and flattens both nullable lists into a Parcel.
 * Each list is written as a presence flag, then a count, then each element through its own
 * writeToParcel. createFromParcel reads the same sequence back and hands each element to that
 * element type's CREATOR. The articles block always comes before the pull quotes block.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularPress(
        @SerializedName("articles") val articles: List<HotelModularArticle>? = null,
        @SerializedName("pullQuotes") val pullQuotes: List<HotelModularPullQuote>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag stands for a null list. An empty list writes 1 then 0, so null and empty stay
        // distinct after the round trip. For example, two articles and null pull quotes give 1, 2,
        // the first article's fields, the second article's fields, then 0.
        if (this.articles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.articles.size)
            // Items are written inline with no per-item flag or class name, so the reader assumes
            // every slot holds a full article.
            for (articlesItem in this.articles) {
                articlesItem.writeToParcel(parcel, flags)
            }
        }
        if (this.pullQuotes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.pullQuotes.size)
            for (pullQuotesItem in this.pullQuotes) {
                pullQuotesItem.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelModularPress> = object : Parcelable.Creator<HotelModularPress> {
            override fun createFromParcel(source: Parcel): HotelModularPress =
                    HotelModularPress(
                            run {
                                // The outer run yields either null or the list built by the inner
                                // run. The flag must be read before the size, matching the write
                                // order.
                                return@run if (source.readInt() == 0) {
                                    null
                                } else {
                                    run {
                                        val articles_size = source.readInt()
                                        // Presizes the list to the count just read. A count of 0
                                        // yields an empty, non-null list.
                                        val _articles = ArrayList<HotelModularArticle>(articles_size)
                                        for (i in 0 until articles_size) {
                                            _articles.add(HotelModularArticle.CREATOR.createFromParcel(source))
                                        }
                                        return@run _articles
                                    }
                                }
                            },
                            run {
                                return@run if (source.readInt() == 0) {
                                    null
                                } else {
                                    run {
                                        val pullQuotes_size = source.readInt()
                                        val _pullQuotes = ArrayList<HotelModularPullQuote>(pullQuotes_size)
                                        for (i in 0 until pullQuotes_size) {
                                            // Each pull quote is read by its own CREATOR, which
                                            // must consume exactly what its writeToParcel wrote,
                                            // or every later read goes out of step.
                                            _pullQuotes.add(HotelModularPullQuote.CREATOR.createFromParcel(source))
                                        }
                                        return@run _pullQuotes
                                    }
                                }
                            }
                    )
            override fun newArray(size: Int): Array<HotelModularPress?> = arrayOfNulls(size)
        }
    }
}
