/*
 * Holds a gender choice as the view id of the checked button. It starts from the Gender passed in,
 * and on save it publishes the matching Gender through a one-shot command.
 */
package com.pelratra.android.profile.travelers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.travelers.Gender

class TravelerGenderViewModel(app: Application, gender: Gender): BaseViewModel(app) {
    /**
     * Any id that is neither gender button, null included, maps to null, so saving then sets a
     * null value.
     */
    private fun getAsGender(id: Int?): Gender? {
        return when(id) {
            R.id.genderFemale -> Gender.FEMALE
            R.id.genderMale -> Gender.MALE
            else -> null
        }
    }

    /**
     * Every value other than FEMALE, null included, preselects the male button.
     */
    private fun getAsId(gender: Gender?): Int {
        return when(gender) {
            Gender.FEMALE -> R.id.genderFemale
            else -> R.id.genderMale
        }
    }

    val genderChoiceCommand = OneShotLiveData<Gender>()
    val checkedButton = MutableLiveData(getAsId(gender))

    /**
     * Reads the checked id only at save time, so changes made before this call are never
     * published.
     */
    fun onSavedClick() {
        genderChoiceCommand.value = getAsGender(checkedButton.value)
    }
}
