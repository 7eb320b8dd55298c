/*
 * Shows a dialog for picking one child's age from a scrolling list that runs from 1 up to a
 * maximum. The show method stores the child number, the current age and the maximum age as
 * arguments. It also registers the caller's observer on childAgeUpdatedCommand. Tapping a row
 * publishes the child number and the chosen age as a Pair, then dismisses the dialog. The list
 * starts scrolled to the row of the current age.
 */
package com.pelratra.android.frontdoor.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData

class PackageSearchOptionsChildAgeDialogFragment : DialogFragment() {

    /**
     * The first value of the Pair is the child number from the arguments, and the second is the
     * age the user tapped.
     */
    val childAgeUpdatedCommand = OneShotLiveData<Pair<Int, Int>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val childNumber = args.getInt(KEY_CHILD_NUMBER)
        val selectedAgeItem = args.getInt(KEY_SELECTED_AGE)
        val maxAgeValue = args.getInt(KEY_MAX_AGE)
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        alertDialogBuilder.setView(
            RecyclerView(requireContext()).apply {
                this.layoutManager = layoutManager
                // The click callback captures childNumber, so each dialog reports which child its
                // age belongs to.
                adapter = ChildAgeAdapter(selectedAgeItem, maxAgeValue) { newAgeValue ->
                    childAgeUpdatedCommand.value = Pair(childNumber, newAgeValue)
                    dismissAllowingStateLoss()
                }
            }
        )
        return alertDialogBuilder.create().also {
            // The row index is the age minus LOWEST_AGE, so for a selected age of 5 the list
            // scrolls to position 4.
            layoutManager.scrollToPosition(selectedAgeItem - LOWEST_AGE)
        }
    }

    private class ChildAgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ageText: TextView = itemView.findViewById(R.id.ageText)
        private val ageCheckedRadio: RadioButton = itemView.findViewById(R.id.ageCheckedRadio)

        /**
         * Every bind sets the checked state and the click listener again, because recycled row
         * views keep values from the age they showed before.
         */
        fun bindTo(age: Int, isSelected: Boolean, listener: (Int) -> Unit) {
            ageCheckedRadio.isChecked = isSelected
            // Age 1 uses its own string, and every other age uses the plural resource with the age
            // as both quantity and format argument.
            if (age == LOWEST_AGE) {
                ageText.setText(R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_YEARS)
            } else {
                ageText.text = itemView.resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, age, age)
            }
            itemView.setOnClickListener { listener(age) }
        }
    }

    private class ChildAgeAdapter(
        private val checkedItem: Int,
        private val maxAge: Int,
        private val listener: (Int) -> Unit
    ) : RecyclerView.Adapter<ChildAgeViewHolder>() {

        /**
         * The list has maxAge rows covering ages LOWEST_AGE through maxAge, so a maxAge of 17
         * gives 17 rows for ages 1 to 17.
         */
        override fun getItemCount(): Int = maxAge

        override fun onBindViewHolder(viewHolder: ChildAgeViewHolder, position: Int) {
            // This maps row index to age, so position 0 is age 1, the reverse of the scroll offset
            // in onCreateDialog.
            val age = position + LOWEST_AGE
            viewHolder.bindTo(age, checkedItem == age, listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAgeViewHolder {
            return ChildAgeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hotelsearch_params_search_options_child_age_dialog_item, parent, false)
            )
        }
    }

    companion object {
        /**
         * This value is the age of the first row, and it is also the age that shows the special
         * under-two text.
         */
        private const val LOWEST_AGE = 1
        const val TAG = "PackageSearchOptionsChildAgeDialogFragment.TAG"
        private const val KEY_CHILD_NUMBER = "PackageSearchOptionsChildAgeDialogFragment.KEY_CHILD_NUMBER"
        private const val KEY_SELECTED_AGE = "PackageSearchOptionsChildAgeDialogFragment.KEY_SELECTED_AGE"
        private const val KEY_MAX_AGE = "PackageSearchOptionsChildAgeDialogFragment.KEY_MAX_AGE"

        @JvmStatic
        fun show(
            fm: FragmentManager,
            childNumber: Int,
            selectedAge: Int,
            maxAge: Int,
            lifecycleOwner: LifecycleOwner,
            observer: Observer<Pair<Int, Int>>
        ) {
            PackageSearchOptionsChildAgeDialogFragment().apply {
                // The observer is attached to this instance before it is added, so it is in place
                // when a selection is made.
                childAgeUpdatedCommand.observe(lifecycleOwner, observer)
                arguments = Bundle().apply {
                    putInt(KEY_CHILD_NUMBER, childNumber)
                    putInt(KEY_SELECTED_AGE, selectedAge)
                    putInt(KEY_MAX_AGE, maxAge)
                }
                // The fragment is added by transaction under TAG, and commit schedules the add
                // rather than running it right away.
                fm.beginTransaction().add(this, TAG).commit()
            }
        }
    }
}
