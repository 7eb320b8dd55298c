/*
 * Holds the header strings for a hotel search view model; each defaults to empty, and
 * @JvmOverloads lets Java callers pass only a leading subset.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.app.Application
import com.pelratra.android.appbase.ObservableAppViewModel

class SearchHeaderViewModel @JvmOverloads constructor(
  app: Application,
  val titleText: String = "",
  val dateSubtitleText: String = "",
  val roomCountTitleText: String = "",
  val personsTitleText: String = "",
  val displaySummary: String = ""
) : ObservableAppViewModel(app)
