/*
 * Turns one SearchModal into ready-to-bind fields for the search modal bottom sheet: a resized
 * header icon URL, localized texts, a divider decoration and a ModalItemViewModel for each modal
 * item. All values are computed once in init. onCloseClick fires a one-shot command that the
 * hosting dialog observes.
 */
package com.pelratra.android.streamingsearch.results.list.common.searchmodal

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.streamingsearch.model.SearchModal

class ResultsListViewModel(
    app: Application,
    searchModal: SearchModal,
    darkModeStateHolder: DarkModeSource,
    resizeServlet: ImageUrlResizer,
) : BaseViewModel(app) {

    val iconUrl: String?
    val category: String?
    val title: String?
    val body: String?
    val action: String?
    val itemDecorations: List<SkippableDividerItemDecoration>
    val closeDialogCommand = OneShotLiveData<Unit>()
    /**
     * Null when the modal has no items.
     */
    val items: List<ModalItemViewModel>?

    init {
        // The same dimen for width and height gives a square icon, and isCropRequired crops the
        // source image to fill it.
        iconUrl = resizeServlet.getImageResizeUrl(
            imagePath = searchModal.iconUrl,
            width = getDimensionPixelSize(R.dimen.search_results_modal_header_icon_size),
            height = getDimensionPixelSize(R.dimen.search_results_modal_header_icon_size),
            isCropRequired = true,
        )
        category = searchModal.localizedCategory
        title = searchModal.localizedTitle
        body = searchModal.localizedBody
        action = searchModal.localizedActionText
        itemDecorations = listOf(SkippableDividerItemDecoration(context, R.drawable.divider_1dp, true))
        items = searchModal.items?.map { item ->
            val darkModeImageUrl = item.darkModeImageUrl?.takeIf { darkModeStateHolder.isDarkMode }
            ModalItemViewModel(
                title = item.localizedTitle,
                body = item.localizedBody,
                iconUrl = resizeServlet.getImageResizeUrl(
                    imagePath = darkModeImageUrl ?: item.imageUrl,
                    width = getDimensionPixelSize(R.dimen.search_results_modal_item_icon_size),
                    height = getDimensionPixelSize(R.dimen.search_results_modal_item_icon_size),
                    isCropRequired = true,
                ),
            )
        }
    }

    fun onCloseClick() {
        // SearchModalDialog observes this command and dismisses itself.
        closeDialogCommand.call()
    }
}
