/*
 * Account details screen that binds its layout to a view model and reloads the details each time
 * the fragment resumes. It shows an error or a no-internet dialog when the view model signals one.
 * Its toolbar routes menu clicks through the fragment's options handling and finishes the host
 * activity on navigation.
 */
package com.pelratra.android.profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.AccountPwcFragmentBinding
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPwCFragment : BaseFragment() {

    private val viewModel: AccountDetailsViewModel by viewModel()
    private lateinit var binding: AccountPwcFragmentBinding

    /**
     * Looked up inside the included toolbar layout on every access, so it is only valid after
     * binding is set.
     */
    val toolbar: Toolbar
        get() = binding.toolbarFragment.findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment take part in options menu callbacks, which the toolbar's menu listener
        // forwards to.
        setHasOptionsMenu(true);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AccountPwcFragmentBinding.inflate(inflater, container, false)
        binding.model = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning from another screen reloads the
        // details.
        viewModel.loadAccountDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            // The host activity must be a BaseDrawerActivity or the cast throws. Closing the
            // dialog finishes that activity.
            UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
                .setFinishActivityOnClose(true)
                .showWithPendingAction()
        }

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(true)
        }

        with(toolbar) {
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
            setNavigationOnClickListener { activity?.finish() }
        }
    }

}
