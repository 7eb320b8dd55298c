/*
 * Binds a savings banner to a recycled list row. The four child views are looked up once, when the
 * holder is created, and bindTo refills them each time the row shows a banner. Subclasses choose
 * the icon from the banner's savings type and handle the call-to-action click. They may also
 * change how the button label is set.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.facebook.stetho.R
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.streamingsearch.model.flight.SavingsInfo
import androidx.appcompat.content.res.AppCompatResources

/**
 * Base ViewHolder class for savings banners
 *
 * @param BANNER banner data type
 */
abstract class BannerViewHolder<BANNER : SavingsSummary>(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<BANNER> {

    protected val icon: ImageView = itemView.findViewById(R.id.icon)
    protected val title: TextView = itemView.findViewById(R.id.title)
    protected val description: TextView = itemView.findViewById(com.pelratra.android.checkfelix.R.id.description)
    protected val ctaButton: TextView = itemView.findViewById(com.pelratra.android.checkfelix.R.id.ctaButton)

    override fun bindTo(banner: BANNER) {
        icon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, getIconResId(banner.savingsInfo.id)))
        TextViewUtils.setTextOrMakeGone(title, banner.title)
        TextViewUtils.setTextOrMakeGone(description, banner.description)
        ctaButton.apply {
            // Setting the listener again on every bind keeps a reused row from acting on an
            // earlier banner. Inside apply, this is the button, which is passed as the
            // transitioning view.
            setOnClickListener { onClick(this, banner) }
        }

        updateButtonText(banner)
    }

    open fun updateButtonText(banner: BANNER) {
        ctaButton.text = banner.buttonText
    }

    @DrawableRes
    abstract fun getIconResId(savingsInfoId: SavingsInfo.SavingsType?): Int
    abstract fun onClick(transitioningView: View, banner: BANNER)
}
