/*
 * Shows a dialog that lists every child age from MINIMUM_CHILD_AGE to MAXIMUM_CHILD_AGE as a row
 * with a radio button, and reports the picked age through a one-shot LiveData. Callers use
 * showAllowingStateLoss. It subscribes the observer, stores the child number and the current age
 * in the arguments, then adds the fragment. onCreateDialog turns the stored age into a row index,
 * which decides the pre-checked row and the scroll position. Tapping a row posts the child number
 * with the age as a string, then dismisses the dialog.
 */
package com.pelratra.android.streamingsearch.params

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
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.search.hotels.model.HotelsPTCData

/**
 * AlertDialog that shows the Child Age selector.
 */
class HotelSearchOptionsChildAgeDialogFragment : DialogFragment() {

    private class ChildAgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ageText: TextView = itemView.findViewById(R.id.ageText)
        private val ageCheckedRadio: RadioButton = itemView.findViewById(R.id.ageCheckedRadio)

        /**
         * An age whose string equals LESS_THAN_ONE_YEAR_AGE gets its own label. Other ages use the
         * plural resource, with the age as both the quantity and the format argument. A click
         * passes the age, not the row position.
         */
        fun bindTo(age: Int, isChecked: Boolean, listener: Action1<Int?>) {
            ageCheckedRadio.isChecked = isChecked
            if (age.toString() == HotelsPTCData.LESS_THAN_ONE_YEAR_AGE) {
                ageText.setText(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_ZERO)
            } else {
                ageText.text = itemView.resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, age, age)
            }
            itemView.setOnClickListener { listener.call(age) }
        }
    }

    /**
     * Row position maps to age as MINIMUM_CHILD_AGE + position. Only the row whose position equals
     * checkedItem is checked, so CHECKED_ITEM_NONE leaves every row unchecked.
     */
    private class ChildAgeAdapter internal constructor(private val checkedItem: Int, private val listener: Action1<Int?>) : RecyclerView.Adapter<ChildAgeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAgeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.hotelsearch_params_search_options_child_age_dialog_item, parent, false)
            return ChildAgeViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ChildAgeViewHolder, position: Int) {
            val isChecked = checkedItem == position
            viewHolder.bindTo(HotelsPTCData.MINIMUM_CHILD_AGE + position, isChecked, listener)
        }

        /**
         * The range is inclusive at both ends; for example, a minimum of 0 and a maximum of 17
         * give 18 rows.
         */
        override fun getItemCount(): Int = HotelsPTCData.MAXIMUM_CHILD_AGE - HotelsPTCData.MINIMUM_CHILD_AGE + 1
    }

    /**
     * Observers are attached in showAllowingStateLoss before the fragment is added.
     */
    val childAgeUpdatedCommand = OneShotLiveData<Pair<Int,String>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selectedAge = arguments?.getString(KEY_AGE)
        // Infant ages and a null age check no row. Any other string is parsed with toInt and
        // shifted by the minimum age; for example, "5" with a minimum of 1 gives row 4. A
        // non-numeric string throws.
        val checkedItem = when(selectedAge) {
            HotelsPTCData.INFANT_LAP_AGE,
            HotelsPTCData.INFANT_SEAT_AGE -> CHECKED_ITEM_NONE
            else -> {
                selectedAge?.let {
                    it.toInt() - HotelsPTCData.MINIMUM_CHILD_AGE
                } ?: CHECKED_ITEM_NONE
            }
        }

        // With no activity attached, the default dialog is returned without the age list.
        return activity?.let {
            val builder = AlertDialog.Builder(requireContext())
            val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val recyclerView = RecyclerView(requireContext()).apply {
                setLayoutManager(layoutManager)
                // The lambda receives the age value sent by the row click, and that value is
                // posted as its string form.
                adapter = ChildAgeAdapter(checkedItem) { position: Int? ->
                    val index = arguments!!.getInt(KEY_CHILD_NUMBER)
                    childAgeUpdatedCommand.value = Pair(index, position.toString())
                    dismissAllowingStateLoss()
                }
            }
            builder.setView(recyclerView)
            val dialog = builder.create()
            layoutManager.scrollToPosition(checkedItem)
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    companion object {

        @JvmStatic
        fun showAllowingStateLoss(
            fm: FragmentManager,
            childNumber: Int,
            selectedAge: String?,
            lifecycleOwner: LifecycleOwner,
            observer: Observer<Pair<Int,String>>
        ) {
            // Subscribing before the transaction means the observer is in place before any row can
            // be tapped.
            val newFragment = HotelSearchOptionsChildAgeDialogFragment().apply {
                childAgeUpdatedCommand.observe(lifecycleOwner, observer)
            }
            val args = Bundle()
            args.putInt(KEY_CHILD_NUMBER, childNumber)
            args.putString(KEY_AGE, selectedAge)
            newFragment.arguments = args
            // commitAllowingStateLoss lets the dialog be added even after the manager's state has
            // been saved; in that case the add can be lost if that state is restored.
            fm.beginTransaction()
                    .add(newFragment, TAG)
                    .commitAllowingStateLoss()
        }

        const val TAG = "HotelSearchOptionsChildAgeDialogFragment.TAG"
        private const val KEY_CHILD_NUMBER = "HotelSearchOptionsChildAgeDialogFragment.KEY_CHILD_NUMBER"
        private const val KEY_AGE = "HotelSearchOptionsChildAgeDialogFragment.KEY_AGE"
        private const val CHECKED_ITEM_NONE = -1
    }
}
