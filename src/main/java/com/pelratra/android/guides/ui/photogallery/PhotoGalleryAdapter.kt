/*
 * Pager adapter that shows each entry of photos as a page with an image and an HTML attribution. A
 * tapped page opens the full-screen gallery at that page's position. setPhotos replaces the list
 * and notifies the pager. Because getItemPosition always returns POSITION_NONE, every existing
 * page is rebuilt after a change, so no page keeps stale content. Subclasses can swap the page
 * layout, image loading and attribution handling by overriding getRootView, loadImage and
 * loadAttribution.
 */
package com.pelratra.android.guides.ui.photogallery

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.pelratra.android.appbase.WebViewLauncher
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.UrlUtil
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryActivity
import com.squareup.picasso.Picasso
import org.koin.java.KoinJavaComponent

open class PhotoGalleryAdapter : PagerAdapter() {

    val photos: MutableList<PhotoGalleryItem> = ArrayList()
    var galleryTitle = ""
    var gallerySubtitle = ""

    private fun populateImage(rootView: View, photo: PhotoGalleryItem, position: Int) {
        val imageUrl = photo.url

        val imageView = rootView.findViewById<ImageView>(GuideResources.GuideIds.image)
        loadImage(rootView, imageView, imageUrl)

        val attributionView = rootView.findViewById<TextView>(GuideResources.GuideIds.attribution)
        val attribution = photo.attribution
        loadAttribution(attributionView, attribution)

        rootView.setOnClickListener {
            val context = rootView.context
            // The photo list is copied when the page is tapped, so the launched gallery gets the
            // photos as they stand at that moment, along with the current titles.
            val intent = GuidesFullScreenGalleryActivity.getIntent(rootView.context, ArrayList(photos), position, galleryTitle, gallerySubtitle)
            context.startActivity(intent)
        }

        // Tags the image with its page index so the page can be identified later.
        imageView.tag = position
    }

    private fun setupRootView(rootView: View, position: Int) {
        val photo = photos[position]
        populateImage(rootView, photo, position)
    }

    /**
     * key is the page view returned by instantiateItem, so it can be removed directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        container.removeView(key as View)
    }

    override fun getCount(): Int {
        return photos.count()
    }

    open fun getRootView(container: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(container.context)
        return layoutInflater.inflate(GuideResources.GuideLayouts.guides_photo_gallery_page, container, false)
    }

    /**
     * PagerAdapter needs this method to add the page to the container itself. The returned view is
     * the key that isViewFromObject compares.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView = getRootView(container)
        setupRootView(rootView, position)
        container.addView(rootView)
        return rootView
    }

    open fun loadAttribution(textView: TextView, attribution: String?) {
        // The attribution is parsed as HTML and its spans are cleared, so only plain text shows; a
        // null result becomes empty text.
        val htmlText = StringUtils.fromHtml(attribution)
        val spannableText = SpannableStringBuilder(htmlText ?: "")
        spannableText.clearSpans()
        textView.text = spannableText

        val url = UrlUtil.gatherLink(attribution)
        // A click listener is set only when a link is found; the link opens in a web view titled
        // with galleryTitle.
        if (url.isNullOrEmpty().not()) {
            textView.setOnClickListener {
                val launcher = KoinJavaComponent.get<WebViewLauncher>(WebViewLauncher::class.java)
                launcher.openWebView(it.context, galleryTitle, url, true)
            }
        }
    }

    open fun loadImage(rootView: View, imageView: ImageView, url: String?) {
        // Picasso loads the URL asynchronously into the view.
        Picasso.get().load(url).into(imageView)
    }

    fun setPhotos(photos: List<PhotoGalleryItem>) {
        this.photos.clear()
        this.photos.addAll(photos)
        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, key: Any): Boolean {
        return view == key
    }

    override fun getItemPosition(key: Any): Int {
        return POSITION_NONE
    }
}
