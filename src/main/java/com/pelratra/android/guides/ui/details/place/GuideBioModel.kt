/*
 * Holds the bio as it was before editing, plus a LiveData seeded with it that a dialog can edit
 * and compare against the original.
 */
package com.pelratra.android.guides.ui.details.place

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.guides.GuideResources

class GuideBioModel(val previousBio: String,
                            val currentBio : MutableLiveData<String> = MutableLiveData<String>().apply { value = previousBio },
                            val title : Int = GuideResources.Strings.GUIDE_DETAIL_BIO_EDIT_DIALOG_TITLE)
