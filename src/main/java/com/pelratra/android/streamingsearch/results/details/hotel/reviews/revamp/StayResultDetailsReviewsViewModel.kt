/*
 * Drives a hotel's reviews screen: it keeps the latest reviews response, the selected filter, the
 * sort option and the page count in saved state, and builds the score chart, the sort-and-filter
 * row and the paged review list from them. Each response passed to onReviewsReceived is appended
 * through updateBuckets to bucketsByPage, which is keyed by reviewer type code, and the list for
 * the current filter is rebuilt with a section label before every page after the first. Scrolling
 * to the bottom runs checkAndLoad, which works out the visible page and lets triggerLoadMore raise
 * currentPageCount and show the loading row. Filter taps go through onFilterUpdate, and any error
 * replaces the list with a single error item and resets the paging.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.HotelDetailsTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.search.hotels.model.HotelReviews
import com.pelratra.android.streamingsearch.results.list.hotel.ReviewFormatter
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility
import java.text.NumberFormat
import kotlin.math.ceil

/**
 * appConfig is read only once, for shouldShowAllReviews; resizeServlet only builds the sized
 * site-logo URLs for each review.
 */
class StayResultDetailsReviewsViewModel(
    savedStateHandle: SavedStateHandle,
    private val resizeServlet: ImageUrlResizer,
    private val vestigoStaysDetailPageTracker: HotelDetailsTracker,
    app: Application,
    appConfig: ExtendedAppConfig
) : BaseViewModel(app) {

    /**
     * Setting this value recomputes the score chart, the sort text and the review list, and it is
     * kept across process recreation through the saved state handle.
     */
    private val irisReviewsResponse = savedStateHandle.getLiveData<StayResultDetailsReviewResponse>(KEY_IRIS_REVIEWS_RESPONSE)
    /**
     * Written only by populateScoreChart, so a later response can redraw the chart with the stored
     * hotel rating and the new scoresByType.
     */
    private val hotelRatingData = MutableLiveData<HotelReviews>()
    /**
     * If no hotel rating has been stored yet, populateScoreChart receives null here, clears the
     * chart and hides it.
     */
    val reviewScoreChart = MediatorLiveData<StayResultDetailsReviewsScoreChartViewModel>().apply {
        addSource(irisReviewsResponse) {
            populateScoreChart(hotelRatingData.value, it)
        }
    }
    /**
     * Besides showing or hiding the chart, this value picks the empty-state error: VISIBLE gives
     * the "no local reviews" item, any other value gives the plain "no reviews" item.
     */
    val reviewScoreChartVisibility = MutableLiveData<Int>()
    val selectSortTypeCommand = OneShotLiveData<StayResultDetailsReviewSortType>()
    /**
     * The retry button posts false, while the show-all button posts the value of
     * shouldShowAllReviews.
     */
    val retryCommand = OneShotLiveData<Boolean>()
    val shouldShowAllReviews = appConfig.Feature_SDP_Reviews_All_Language()

    /**
     * Each value holds one bucket per loaded page in page order, so index 0 is page 1; a filter
     * change reads from this cache without loading anything.
     */
    private var bucketsByPage = hashMapOf<String, List<StayResultDetailsReviewBucket>>()
    /**
     * filterList keeps every reviewer type, including the "none" entry that supplies the total
     * review count, while filterItems drops "none" and is what the filter row shows.
     */
    private val filterList = MutableLiveData<List<StaysResultDetailsReviewFilterItem>>()
    private val filterItems = MutableLiveData<List<StaysResultDetailsReviewFilterItem>>()
    private val currentFilter = savedStateHandle.getLiveData(KEY_FILTER, REVIEW_DEFAULT_FILTER)
    val currentSortOption = savedStateHandle.getLiveData(KEY_SORT_TYPE, StayResultDetailsReviewSortType.RECENT)
    /**
     * When the sort changes before any response exists, the localized name is looked up in an
     * empty sort list.
     */
    private val sortOptionsText = MediatorLiveData<CharSequence>().apply {
        addSource(currentSortOption) {
            onSortOptionTextUpdate(getString(R.string.SDP_REVIEWS_CURRENT_SORT, it.getLocalizedName(irisReviewsResponse.value?.availableSorts.orEmpty())))
        }
        addSource(irisReviewsResponse) {
            onSortOptionTextUpdate(getString(R.string.SDP_REVIEWS_CURRENT_SORT, currentSortOption.value!!.getLocalizedName(it.availableSorts.orEmpty())))
        }
    }
    /**
     * The sort chip is always the first item, followed by the filter chips in bucket order.
     */
    val sortAndFilterItems = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(sortOptionsText) {
            updateSortAndFilters(it, filterItems.value.orEmpty())
        }
        addSource(filterItems) {
            updateSortAndFilters(sortOptionsText.value ?: "", it)
        }
    }

    /**
     * Counts the pages requested so far, starting at 1; updateBuckets also reads it as the cap on
     * how many buckets each reviewer type may cache.
     */
    val currentPageCount = savedStateHandle.getLiveData(KEY_PAGE_NUM, REVIEW_DEFAULT_PAGE_NUM)
    /**
     * A response appends its buckets and then redraws; a filter change only redraws the cached
     * buckets for that filter, which gives an empty list if none are cached.
     */
    val currentReviews = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(irisReviewsResponse) {
            updateCurrentReviews(it)
        }
        addSource(currentFilter) {
            updateReviewsList(bucketsByPage[it])
        }
    }
    val sortAndFiltersVisibility = MutableLiveData(VISIBLE)
    val currentReviewsVisibility = Transformations.map(currentReviews) { updateVisibilityForList(it) }

    val loadingVisibility = MutableLiveData(VISIBLE)
    /**
     * Total reviews for the selected filter, or 0 when the filter has no matching item; it is the
     * ceiling for pagination in getRealPageNum and triggerLoadMore.
     */
    private val reviewCountForCategory = MediatorLiveData<Int>().apply {
        addSource(filterList) {
            getFilterReviewCount(it, currentFilter.value)
        }
        addSource(currentFilter) {
            getFilterReviewCount(filterList.value, it)
        }
    }
    val reviewCountForCategoryText = Transformations.map(reviewCountForCategory) {
        getString(R.string.SDP_REVIEWS_LABEL_WITH_COUNT, ReviewFormatter.getFormattedReviewCount(it).orEmpty())
    }

    private val retryAction = View.OnClickListener { retryCommand.value = false }
    private val showAllReviewsAction = View.OnClickListener {
        retryCommand.value = shouldShowAllReviews
        vestigoStaysDetailPageTracker.trackShowAllLanguagesClicked()
    }
    /**
     * Calls with a null view are ignored.
     */
    val scrollViewListener = NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, _, scrollY, _, oldScrollY ->
        if (v != null) onScrollChange(v, scrollY, oldScrollY)
    }

    private var previousTotalItemCount = 0
    private val onSortClick = {
        selectSortTypeCommand.value = currentSortOption.value
    }

    private val logoWidth = getDimensionPixelSize(R.dimen.sdp_reviews_site_logo_width)
    private val logoHeight = getDimensionPixelSize(R.dimen.sdp_reviews_site_logo_height)

    /**
     * Example with two full pages: 10 reviews, one label, then 10 more give 21 items, and a last
     * visible index of 20 gives 21. getRealPageNum returns 2, the label-free total is 20, and 20
     * >= 20 calls triggerLoadMore(2, 20). An index of -1 (nothing visible) becomes 0 and is
     * skipped.
     */
    private fun checkAndLoad(layoutManager: LinearLayoutManager) {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1
        if (lastVisibleItemPosition != 0) {
            val realPageNum = getRealPageNum(lastVisibleItemPosition)
            val totalItemCount = getNumWithoutSectionLabel(layoutManager.itemCount, realPageNum)
            if (totalItemCount > previousTotalItemCount) {
                previousTotalItemCount = totalItemCount
            }
            if (getNumWithoutSectionLabel(lastVisibleItemPosition, realPageNum) >= totalItemCount) {
                triggerLoadMore(realPageNum, totalItemCount)
            }
        }
    }

    /**
     * previousFilter must be the filter from before the tap: tapping the selected filter again
     * deselects every chip, otherwise only the tapped chip is selected.
     */
    private fun checkSelectState(tappedFiler: String, iteratedFilter: String, previousFilter: String): Boolean = when (tappedFiler) {
        previousFilter -> false
        else -> tappedFiler == iteratedFilter
    }

    /**
     * The "none" entry is the only one created selected, and it is dropped from the shown chips.
     */
    private fun generateFilters(buckets: List<StayResultDetailsReviewBucket>) {
        filterList.value = buckets.map {
            StaysResultDetailsReviewFilterItem(it.reviewerType, it.reviewCount ?: 0, it.reviewerType.code == "none", ::onFilterUpdate)
        }
        filterItems.value = filterList.value?.filter { it.reviewerType.code != "none" }
    }

    private fun getFilterReviewCount(list: List<StaysResultDetailsReviewFilterItem>?, filter: String?) {
        reviewCountForCategory.value = list?.firstOrNull { it.reviewerType.code == filter }?.reviewCount ?: 0
    }

    /**
     * pages * size + pages - 1 is the item count when every loaded page is full, counting one
     * label per page after the first. Otherwise the page is the smaller of the pages the count
     * needs and the pages requested. Example: 15 reviews and 2 pages give 16 items instead of 21,
     * so min(ceil(1.5) = 2, 2) = 2.
     */
    private fun getRealPageNum(itemCount: Int): Int {
        val reviewCount = reviewCountForCategory.value!!
        val pages = currentPageCount.value!!
        return if (((pages * REVIEW_DEFAULT_PAGE_SIZE) + pages - 1) != itemCount) minOf(ceil(reviewCount.toDouble() / REVIEW_DEFAULT_PAGE_SIZE).toInt(), pages) else pages
    }

    /**
     * Example: index 1 with 10 reviews gives the label 11 to 20, and index 2 with 4 reviews gives
     * 21 to 24; NumberFormat uses the device locale.
     */
    private fun getReviewSectionCount(index: Int, size: Int): StayDetailsReviewSectionCountItem {
        val pageNum = index * REVIEW_DEFAULT_PAGE_SIZE + 1
        val maxNum = pageNum + minOf(size, REVIEW_DEFAULT_PAGE_SIZE) - 1
        val pageNumString = NumberFormat.getInstance().format(pageNum)
        val maxNumString = NumberFormat.getInstance().format(maxNum)
        val labelText = getString(R.string.SDP_REVIEWS_SECTION_LABEL_WITH_COUNT, pageNumString, maxNumString)
        return StayDetailsReviewSectionCountItem(labelText)
    }

    /**
     * filterItems is rebuilt before currentFilter changes because checkSelectState compares
     * against the old filter. Tapping the active filter returns to "none". The change then redraws
     * the cached list and updates reviewCountForCategory, while currentPageCount stays as it was.
     */
    private fun onFilterUpdate(filter: StayResultDetailsReviewerType) {
        previousTotalItemCount = 0
        vestigoStaysDetailPageTracker.trackReviewFilterClicked(filter.code, filter.code != currentFilter.value!!)
        filterItems.value = filterItems.value?.map {
            StaysResultDetailsReviewFilterItem(it.reviewerType, it.reviewCount, checkSelectState(filter.code, it.reviewerType.code, currentFilter.value!!), ::onFilterUpdate)
        }
        currentFilter.value = if (filter.code == currentFilter.value!!) REVIEW_DEFAULT_FILTER else filter.code
    }

    /**
     * Loading goes ahead only at the exact bottom (scroll equals content height minus viewport
     * height), only while scrolling down and only when the loading row is hidden. triggerLoadMore
     * shows that row and updateReviewsList hides it, so it blocks a second request.
     */
    private fun onScrollChange(v: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        val isLoading = loadingVisibility.value == VISIBLE
        if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight) && scrollY > oldScrollY && !isLoading) {
            v.findViewById<RecyclerView>(R.id.reviewsList)?.layoutManager?.let { checkAndLoad(it as LinearLayoutManager) }
        }
    }

    private fun onSortOptionTextUpdate(charSequence: CharSequence) {
        sortOptionsText.value = charSequence
    }

    /**
     * Both the sort options and the buckets must be non-empty for the row to show.
     */
    private fun shouldShowSortAndFilters(response: StayResultDetailsReviewResponse): Boolean =
        response.availableSorts.isNullOrEmpty().not() && response.buckets.isNullOrEmpty().not()

    /**
     * Clears the cache and resets the page count to 1, so the next response starts again from page
     * 1.
     */
    private fun showError(error: StayDetailsReviewErrorItem) {
        clearBuckets()
        sortAndFiltersVisibility.value = GONE
        currentReviews.value = listOf(error)
        loadingVisibility.value = GONE
    }

    /**
     * The show-all button appears and is used only when the feature flag is on; otherwise the item
     * holds the hidden retry action.
     */
    private fun showNoLocalReviewsError() {
        val shouldShowAllReviews = shouldShowAllReviews
        val action = if (shouldShowAllReviews) showAllReviewsAction else retryAction
        val actionVisibility = if (shouldShowAllReviews) VISIBLE else GONE
        showError(
            StayDetailsReviewErrorItem(
                R.string.SDP_REVIEWS_NO_LOCAL_REVIEWS,
                R.string.SDP_REVIEWS_SHOW_ALL,
                action,
                actionVisibility = actionVisibility
            )
        )
    }

    private fun showNoReviewsError() {
        showError(StayDetailsReviewErrorItem())
    }

    private fun showOfflineError() {
        showError(
            StayDetailsReviewErrorItem(
                R.string.NO_INTERNET_CONNECTIVITY_MESSAGE,
                R.string.TRY_AGAIN,
                retryAction,
                actionVisibility = VISIBLE
            )
        )
    }

    /**
     * A null or empty author becomes the localized anonymous label, and the site logo URL is
     * resized to the logo dimensions read at construction.
     */
    private fun toViewModel(review: StayResultDetailsReview): StayDetailsReviewItem =
        StayDetailsReviewItem(
            review.author.takeIf { it.isNullOrEmpty().not() } ?: getString(R.string.SDP_REVIEWS_ANONYMOUS),
            review.localizedMonthYear,
            review.score,
            resizeServlet.getImageResizeUrl(review.siteLogo, logoWidth, logoHeight, false),
            review.localizedRatingCategory,
            review.positiveComment,
            review.negativeComment,
            review.genericComment,
            review.siteName,
            review.siteLink,
            review.isInternal
        )

    private fun toViewModels(reviews: List<StayResultDetailsReview>) = reviews.map { toViewModel(it) }

    /**
     * pageLimit is the last review number of the next page, capped by the category total. Example:
     * 20 loaded of 25 gives pageLimit 25 and requests page 3 when online. When offline,
     * showOfflineError hides the loading row again. With nothing left to load, only page - 1 is
     * tracked, and only past page 1.
     */
    private fun triggerLoadMore(page: Int, totalCount: Int) {
        val pageLimit = minOf(totalCount + REVIEW_DEFAULT_PAGE_SIZE, reviewCountForCategory.value!!)
        if (totalCount < reviewCountForCategory.value!!) {
            loadingVisibility.value = VISIBLE
            if (isDeviceOnline()) {
                currentPageCount.value = page + 1
            } else {
                showOfflineError()
            }
            vestigoStaysDetailPageTracker.trackReviewOnScrollPagination(pageLimit, page, reviewCountForCategory.value!!)
        } else if (page > 1) {
            vestigoStaysDetailPageTracker.trackReviewOnScrollPagination(pageLimit, page - 1, reviewCountForCategory.value!!)
        }
    }

    /**
     * A bucket is appended only while its type has fewer cached buckets than currentPageCount.
     * Example: with 2 pages requested, 1 cached bucket takes the new one, while 2 cached buckets
     * ignore it, so a repeated delivery adds no duplicate page.
     */
    private fun updateBuckets(buckets: List<StayResultDetailsReviewBucket>?) {
        buckets?.forEach { bucket ->
            val key = bucket.reviewerType.code
            val reviewBucket = bucketsByPage[key] ?: emptyList()
            val mutableReviewList = mutableListOf<StayResultDetailsReviewBucket>()
            if (reviewBucket.size < (currentPageCount.value ?: REVIEW_DEFAULT_PAGE_NUM)) {
                mutableReviewList.addAll(reviewBucket)
                mutableReviewList.add(bucket)
                bucketsByPage[key] = mutableReviewList
            }
        }
    }

    /**
     * Empty buckets mean either no reviews at all, or, when the score chart is shown, none in the
     * local language.
     */
    private fun updateCurrentReviews(irisResponse: StayResultDetailsReviewResponse) {
        val buckets = irisResponse.buckets
        when {
            buckets.isNullOrEmpty() -> {
                if (reviewScoreChartVisibility.value != VISIBLE) showNoReviewsError() else showNoLocalReviewsError()
            }
            else -> {
                updateBuckets(buckets)
                updateReviewsList(bucketsByPage[currentFilter.value])
            }
        }
    }

    /**
     * A bucket with null reviews adds nothing but still uses its index, so later labels keep their
     * page numbers. Every redraw hides the loading row.
     */
    private fun updateReviewsList(bucketList: List<StayResultDetailsReviewBucket>?) {
        val items = mutableListOf<AdapterItem>()

        bucketList?.withIndex()?.forEach {
            it.value.reviews?.let { reviews ->
                if (it.index > 0) items.add(getReviewSectionCount(it.index, reviews.size))
                items.addAll(toViewModels(reviews))
            }
        }

        currentReviews.value = items
        loadingVisibility.value = GONE
    }

    private fun updateSortAndFilters(charSequence: CharSequence, filters: List<StaysResultDetailsReviewFilterItem>) {
        sortAndFilterItems.value = mutableListOf<AdapterItem>().apply {
            add(StaysResultDetailsReviewSortItem(charSequence, onSortClick))
            addAll(filters)
        }
    }

    private fun updateVisibilityForList(list: List<AdapterItem>?) = list.isNullOrEmpty().not().toVisibility()

    /**
     * Also called by showError. filterList is kept, so filters are not generated again.
     */
    fun clearBuckets() {
        bucketsByPage.clear()
        currentPageCount.value = REVIEW_DEFAULT_PAGE_NUM
        previousTotalItemCount = 0
    }

    /**
     * A null response is shown as the offline error. Setting irisReviewsResponse first appends the
     * buckets under the current page count. Filters are built only for page 1 and only when none
     * exist yet, so later pages keep the user's selection.
     */
    fun onReviewsReceived(response: StayResultDetailsReviewResponse?) {
        if (response == null) {
            showOfflineError()
        } else {
            irisReviewsResponse.value = response
            val reviews = response.buckets
            currentPageCount.value?.let {
                if (it == REVIEW_DEFAULT_PAGE_NUM && reviews.isNullOrEmpty().not() && filterList.value.isNullOrEmpty()) generateFilters(reviews!!)
            }
            sortAndFiltersVisibility.value = shouldShowSortAndFilters(response).toVisibility()
        }
    }

    /**
     * A null rating clears and hides the chart. Otherwise the rating and the "/10" maximum are
     * formatted for the locale, for example 8.5 in a US locale, and a missing review count becomes
     * 0.
     */
    fun populateScoreChart(hotelResultRating: HotelReviews?, reviewsResponse: StayResultDetailsReviewResponse?) {
        val scoresByType = reviewsResponse?.scoresByType
        if (hotelResultRating == null) {
            reviewScoreChart.value = null
            reviewScoreChartVisibility.value = GONE
        } else {
            hotelRatingData.value = hotelResultRating
            val reviewCount = hotelResultRating.reviewCount ?: 0
            val score = NumberFormat.getInstance().format(hotelResultRating.rating)
            val scoreMax = (REVIEW_SCORE_MAX.let { "/${NumberFormat.getInstance().format(it)}" })
            val numberOfReviews = getQuantityString(R.plurals.STAYS_NUMBER_OF_REVIEWS_IRIS, reviewCount, ReviewFormatter.getFormattedReviewCount(reviewCount).orEmpty())
            reviewScoreChart.value = StayResultDetailsReviewsScoreChartViewModel(
                rating = score,
                scoreMax = scoreMax,
                evaluation = hotelResultRating.evaluation.orEmpty(),
                description = numberOfReviews,
                scoresByType = scoresByType
            )
            reviewScoreChartVisibility.value = VISIBLE
        }
    }

    // Item count without the section labels placed before every page after the first
    private fun getNumWithoutSectionLabel(count: Int, pageNum: Int) = count - pageNum + 1

    /**
     * The KEY_ constants name the saved-state entries, so changing one loses what was saved under
     * the old name.
     */
    companion object {
        const val REVIEW_COUNT_ZERO = 0
        const val REVIEW_DEFAULT_FILTER = "none"
        const val REVIEW_DEFAULT_PAGE_NUM = 1
        const val REVIEW_DEFAULT_PAGE_SIZE = 10
        const val REVIEW_SCORE_MAX = 10

        private const val KEY_IRIS_REVIEWS_RESPONSE = "StayResultDetailsViewModel.KEY_IRIS_REVIEWS_RESPONSE"
        private const val KEY_FILTER = "StayResultDetailsViewModel.KEY_FILTER"
        private const val KEY_PAGE_NUM = "StayResultDetailsViewModel.KEY_PAGE_NUM"
        private const val KEY_SORT_TYPE = "StayResultDetailsViewModel.KEY_SORT_TYPE"
    }

    /**
     * The defaults give the "no reviews" message with a hidden action that does nothing.
     */
    class StayDetailsReviewErrorItem(
        val errorMessage: Int = R.string.SDP_REVIEWS_NO_REVIEWS,
        val actionText: Int = R.string.TRY_AGAIN,
        val retryAction: View.OnClickListener = View.OnClickListener {},
        val actionVisibility: Int = GONE
    ) : AdapterItem {
        override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.stay_details_reviews_error_message_item, 38)
    }

    /**
     * Only labelText is written, via TextUtils, and CREATOR reads it back with
     * CHAR_SEQUENCE_CREATOR, so the two sides must change together.
     */
    data class StayDetailsReviewSectionCountItem(val labelText: CharSequence) : AdapterItem, Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(labelText, dest, flags)
        }

        override fun describeContents(): Int = 0

        override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.stay_details_reviews_section_count, 38)

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<StayDetailsReviewSectionCountItem> {
                override fun createFromParcel(source: Parcel) =
                    StayDetailsReviewSectionCountItem(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source))

                override fun newArray(size: Int) = arrayOfNulls<StayDetailsReviewSectionCountItem?>(size)
            }
        }
    }
}
