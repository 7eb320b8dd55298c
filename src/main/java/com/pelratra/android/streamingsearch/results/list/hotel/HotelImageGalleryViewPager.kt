/*
 * Shows a pager of hotel images with page bubbles bound to the same pager. Construction inflates a
 * layout, wires the adapter and bubbles to the pager, and sizes images on each global layout pass.
 * setupForHotel then binds a hotel and picks its starting page. A static currentPick, shared by
 * every instance, keeps one hotel's page across rebinding once updateCurrentPick has stored it.
 * Saved state holds only the hotel id and the result position that scroll tracking uses.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.AppStyleables
import com.pelratra.android.appbase.tracking.ImageGalleryTracker
import com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.core.util.ViewLayoutListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HotelImageGalleryViewPager : ConstraintLayout, KoinComponent {

    private val vestigoImageGalleryTracker: ImageGalleryTracker by inject()

    private var hotelId: String? = null
    private var resultPosition: Int? = null
    private lateinit var pager: ViewPager
    private lateinit var pagerAdapter: HotelImagePagerAdapter

    companion object {
        private const val RESET_POSITION = 0

        @JvmField
        var currentPick: HotelImageGalleryPick? = null
        private val DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_CENTER

        @JvmStatic
        fun performDataBindingSetup(
            view: HotelImageGalleryViewPager,
            hotelId: String?,
            thumbnailPath: String?,
            searchId: String?,
            preferredAmenityIds: List<String>?,
            resultPosition: Int?
        ) {
            // A null hotel id leaves the view as it was, and a null amenity list becomes empty.
            hotelId?.let {
                view.setupForHotel(it, thumbnailPath, searchId, preferredAmenityIds ?: emptyList(), resultPosition)
            }
        }
    }

    constructor(context: Context) : super(context) {
        init(context, DEFAULT_SCALE_TYPE, R.layout.streamingsearch_hotels_results_listitem_image_gallery, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, AppStyleables.styleable.HotelImageGalleryViewPager)
        // A value of -1 marks the scale type as unset and falls back to FIT_CENTER. Any other
        // value indexes ScaleType.values() in declaration order, so 3 gives FIT_CENTER.
        val scaleTypeIndex = typedArray.getInt(2, -1)
        val layoutRes = typedArray.getResourceId(0, R.layout.streamingsearch_hotels_results_listitem_image_gallery)
        val useMomondoBitmap = typedArray.getBoolean(1, false)
        typedArray.recycle()

        val scaleType = if (scaleTypeIndex < 0) DEFAULT_SCALE_TYPE else ImageView.ScaleType.values()[scaleTypeIndex]
        // The boolean attribute is negated, so true turns the adapter's transformation off; the
        // one-argument constructor always turns it on.
        init(context, scaleType, layoutRes, !useMomondoBitmap)
    }

    private fun init(
        context: Context,
        scaleType: ImageView.ScaleType,
        layoutRes: Int,
        isMomondoTransformationNecessary: Boolean
    ) {
        val view =
            View.inflate(context, layoutRes, this)

        pager = view.findViewById(R.id.galleryPager) as ViewPager
        pagerAdapter =
            HotelImagePagerAdapter(context, scaleType, isMomondoTransformationNecessary = isMomondoTransformationNecessary)
        val bubbles = view.findViewById(R.id.bubbles) as ImageGalleryBubblesView
        bubbles.attach(pager)
        pagerAdapter.attach(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Reads hotelId and resultPosition when the page changes, so each swipe is
                // reported for the hotel set by the latest setupForHotel or restored state.
                vestigoImageGalleryTracker.trackStaysResultsPageImageGalleryScroll(hotelId, resultPosition)
            }
        })

        // Needs pagerAdapter already assigned, because the listener's callback calls into it.
        subscribeToLayoutListener()
    }

    private fun subscribeToLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewLayoutListener<View>(this) {
            override fun onLayout() {
                // Passes this view's width and height to the adapter on every layout pass, using
                // whichever adapter the field holds at that moment.
                pagerAdapter.setImageSize(listenedView.width, listenedView.height)
            }
        })
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            // Only the tracking fields come back; the adapter and the current page are not rebound
            // here.
            hotelId = state.hotelId
            resultPosition = state.resultPosition
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, this)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // Also hands the listener to the adapter, which depends on init having assigned
        // pagerAdapter.
        pagerAdapter.onClickListener = listener
    }

    /**
     * Sets up HotelImageGalleryViewPager to display a given hotel
     */
    fun setupForHotel(hotelId: String, thumbnailPath: String?, searchId: String?, preferredAmenityIds: List<String>, resultPosition: Int?) {
        this.hotelId = hotelId
        this.resultPosition = resultPosition
        val pick = currentPick
        // For example, a pick of (h1, 3) reopens page 3 for h1, while any other hotel starts at 0.
        val currentPage = if (pick != null && pick.hotelId == hotelId) pick.currentPage else RESET_POSITION
        // Keeps whatever adapter setup returns, so later layout sizing goes to that adapter.
        pagerAdapter = pagerAdapter.setup(HotelImagePagerAdapter.AdapterSetupParams(pager, hotelId, context, thumbnailPath, currentPage, searchId, preferredAmenityIds))
        pager.setCurrentItem(currentPage, false)
    }

    fun updateCurrentPick() {
        // Takes the hotel id from the adapter rather than from the field and pairs it with the
        // pager's current page.
        val hotelId = pagerAdapter.hotelId
        val currentPage = pager.currentItem
        currentPick = HotelImageGalleryPick(hotelId, currentPage)
    }

    /**
     * Write order (super state, hotel id, then result position through ParcelUtils) must match the
     * read order in the Parcel constructor.
     */
    private class SavedState : BaseSavedState {
        val hotelId: String?
        val resultPosition: Int?

        constructor(superState: Parcelable?, pager: HotelImageGalleryViewPager) : super(superState) {
            hotelId = pager.hotelId
            resultPosition = pager.resultPosition
        }

        constructor(source: Parcel) : super(source) {
            hotelId = source.readString()
            resultPosition = ParcelUtils.readInteger(source)
        }

        override fun writeToParcel(out: Parcel?, flags: Int) {
            super.writeToParcel(out, flags)
            out!!.writeString(hotelId)
            ParcelUtils.writeInteger(out, resultPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
