/*
 * Shows a gender selection screen that receives the current Gender as its enum name in the
 * arguments and passes the parsed value to the Koin-built TravelerGenderViewModel. When the view
 * model fires genderChoiceCommand, the choice is stored in the previous back stack entry's saved
 * state under a fixed key, and the fragment pops itself. The toolbar back button pops without
 * storing anything, so any earlier result stays as it was.
 */
package com.pelratra.android.profile.travelers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.TravelersPwcGenderFragmentBinding
import com.pelratra.android.travelers.Gender
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TravelersPwcGenderFragment : BaseFragment() {

    companion object {

        private const val ARG_GENDER = "TravelersPwcGenderFragment.ARG_GENDER"

        /**
         * Stores only the enum name; a null gender stores null, which later parses back to null.
         */
        fun createArgumentsForGenderSelection(gender: Gender? = null): Bundle {
            return Bundle().apply { putString(ARG_GENDER, gender?.name) }
        }

    }

    private lateinit var binding: TravelersPwcGenderFragmentBinding
    private val viewModel: TravelerGenderViewModel by viewModel {
        val arguments = arguments ?: Bundle()
        parametersOf(getAsGender(arguments.getString(ARG_GENDER)))
    }

    /**
     * A name that matches no Gender constant, such as one not in the current enum, yields null
     * instead of crashing; valueOf throws IllegalArgumentException for such names.
     */
    private fun getAsGender(genderName: String?) = try {
        genderName?.let { Gender.valueOf(it) }
    } catch (ex: IllegalArgumentException) {
        null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TravelersPwcGenderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        viewModel.genderChoiceCommand.observe(viewLifecycleOwner, { selectedGender ->
            findNavController().apply {
                // The receiving screen must read this exact literal key; if there is no previous
                // entry, the result is dropped and the pop still happens.
                previousBackStackEntry?.savedStateHandle?.set("TravelersPwCFormFragment.KEY_GENDER", selectedGender)
                popBackStack()
            }
        })

        binding.toolbarFragment.findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener {
                    findNavController().popBackStack()
                }
    }

}
