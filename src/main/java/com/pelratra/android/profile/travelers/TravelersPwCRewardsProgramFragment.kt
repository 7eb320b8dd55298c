/*
 * Shows a loyalty-program selection screen whose input travels in an arguments bundle: a list of
 * TravelerLoyaltyProgram and an optional code. The Koin view model is built from that list and
 * from whether a code was given. The fragment observes the view model's commands to hand a result
 * back and to show error dialogs. The result goes into the previous back stack entry's saved state
 * before the fragment pops itself. Observers are registered before setup is called with the raw
 * code. The toolbar's back button asks for confirmation first whenever saving is enabled.
 */
package com.pelratra.android.profile.travelers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.PwcRewardProgramFragmentBinding
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.travelers.TravelerLoyaltyProgram
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TravelersPwCRewardsProgramFragment : BaseFragment() {

    companion object {

        private const val ARG_REWARDS_PROGRAMS = "TravelersPwcGenderFragment.ARG_REWARDS_PROGRAMS"
        private const val ARG_CODE = "TravelersPwcGenderFragment.ARG_CODE"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type; a null code is stored as a null string and later reads back as hasCode false.
         */
        fun createArgumentsForRewardsProgramSelection(loyaltyPrograms: List<TravelerLoyaltyProgram>, code: String?): Bundle {
            return Bundle().apply {
                putParcelableArrayList(ARG_REWARDS_PROGRAMS, ArrayList(loyaltyPrograms))
                putString(ARG_CODE, code)
            }
        }

    }

    private lateinit var binding: PwcRewardProgramFragmentBinding
    /**
     * This lambda runs only when viewModel is first accessed; with no arguments it passes an empty
     * list and hasCode false.
     */
    private val viewModel: TravelerRewardsProgramViewModel by viewModel {
        val arguments = arguments ?: Bundle()
        val argLoyaltyPrograms = arguments.getParcelableArrayList<TravelerLoyaltyProgram>(ARG_REWARDS_PROGRAMS)
                ?: emptyList<TravelerLoyaltyProgram>()
        val hasCode = arguments.getString(ARG_CODE) != null
        parametersOf(argLoyaltyPrograms, hasCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PwcRewardProgramFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        // The previous screen must read the same literal key from its SavedStateHandle; when there
        // is no previous entry, nothing is stored but the pop still happens.
        viewModel.rewardProgramChoiceCommand.observe(viewLifecycleOwner, { rewardsPrograms ->
            findNavController().apply {
                previousBackStackEntry?.savedStateHandle?.set("TravelersPwCFormFragment.KEY_LOYALTY_PROGRAMS", rewardsPrograms)
                popBackStack()
            }

        })

        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, {
            addPendingAction {
                ExpectedErrorDialog.withMessage(it)
                        .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
            }
        })

        // The cast requires the host activity to be a BaseDrawerActivity, otherwise it throws
        // ClassCastException; passing false to setFinishActivityOnClose keeps the activity open
        // after the dialog closes.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, {
            UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
                    .setFinishActivityOnClose(false)
                    .showWithPendingAction()
        })

        binding.toolbarFragment.findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener {
                    val context = it.context
                    leaveWithoutSave(context)
                }

        // Runs on every view creation, including after returning to this screen, and receives null
        // when no code was passed.
        viewModel.setup(arguments?.getString(ARG_CODE))
    }

    private fun leaveWithoutSave(context: Context) {
        // Only an explicit true asks for confirmation; false or a still-null value pops
        // immediately. DISCARD pops, while CANCEL, having no listener, just dismisses the dialog.
        if (viewModel.saveEnabled.value == true) {
            addPendingAction {
                AlertDialog.Builder(context)
                        .setMessage(R.string.CONFIRM_DISCARD_CHANGES)
                        .setPositiveButton(R.string.DISCARD) { _, _ -> findNavController().popBackStack() }
                        .setNegativeButton(R.string.CANCEL, null)
                        .show()
            }
        } else {
            findNavController().popBackStack()
        }
    }
}
