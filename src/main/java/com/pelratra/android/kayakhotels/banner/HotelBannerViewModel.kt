/*
 * Declares an adapter item that exposes its banner, visibility, hotel name, trip image path and
 * chat banner each as LiveData for binding. It also declares a click handler, a placeholder
 * resource getter and an update call.
 */
package com.pelratra.android.kayakhotels.banner

import android.view.View
import androidx.lifecycle.LiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.kayakhotels.chat.banner.BannerItem

interface HotelBannerViewModel : AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator
    val isVisible: LiveData<Boolean?>
    fun onClicked(view: View)
    val kayakHotelsFDBanner: LiveData<HotelBanner?>
    val kayakHotelName: LiveData<CharSequence?>
    fun getPlaceholderResId(): Int
    val tripImagePath: LiveData<String?>
    fun update()
    val chatBannerModel: LiveData<BannerItem?>
    val chatBannerVisible: LiveData<Boolean?>
}
