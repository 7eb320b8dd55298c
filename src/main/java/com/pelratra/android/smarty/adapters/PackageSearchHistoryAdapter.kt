/*
 * Ties ApiPackageSearchHistory entries to the smarty_search_history_package_row layout and creates
 * a PackageSearchHistoryViewHolder for each row view.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory

class PackageSearchHistoryAdapter : BindableViewDelegate<ApiPackageSearchHistory, PackageSearchHistoryViewHolder>(
    R.layout.smarty_search_history_package_row, ApiPackageSearchHistory::class.java, { PackageSearchHistoryViewHolder(it) }
)
