/*
 * Shows and edits a user's airline preferences through a data-bound layout whose variable is this
 * fragment's view model. The view model pushes four one-shot commands. The fragment answers them
 * by launching a flight airport search or by showing error dialogs. The search result comes back
 * through onActivityResult and is handed to the view model. The binding is created in onCreateView
 * and first used in onActivityCreated, and the fragment lifecycle runs them in that order.
 */
package com.pelratra.android.profile.airlines

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyVertical
import kotlinx.android.synthetic.main.airlines_fragment.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class AirlinesFragment : BaseFragment() {

    /**
     * Koin scopes this to the fragment's view model store, so the same instance survives
     * configuration changes; this is why updateUI is skipped when the fragment is recreated.
     */
    private val viewModel: ProfileAirlinesViewModel by viewModel()
    private lateinit var binding: ViewDataBinding

    /**
     * Lays items out in rows that wrap onto new lines. Each list gets its own instance, because a
     * layout manager can be attached to only one RecyclerView.
     */
    private fun createLayoutManager(): FlexboxLayoutManager = FlexboxLayoutManager(context).also {
        it.flexDirection = FlexDirection.ROW
        it.flexWrap = FlexWrap.WRAP
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // binding variable id of the layout's view model
        binding.setVariable(86, viewModel)

        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed, so a recreated view does not register duplicates.
        viewModel.launchSelectHomeAirportPageCommand.observe(viewLifecycleOwner, launchSelectHomeAirportPageObserver)
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, showExpectedErrorDialogObserver)

        // Loads only on first creation; after recreation the retained view model already holds the
        // state.
        if (savedInstanceState == null) {
            viewModel.updateUI()
        }

        preferredAirlines.layoutManager = createLayoutManager()
        suggestedAirlines.layoutManager = createLayoutManager()
        avoidAirlines.layoutManager = createLayoutManager()
    }

    /**
     * Every result is forwarded, including the airport search started with REQUEST_SMARTY_SOURCE;
     * matching the request code is left to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.airlines_fragment, container, false)
        return binding.root
    }

    /**
     * Starts a flight search that resolves the current location immediately and tags its tracking
     * data as coming from preferred airlines; the chosen airport returns through onActivityResult.
     */
    private val launchSelectHomeAirportPageObserver = Observer<Unit> {
        val intent = SmartyIntentBuilder(requireActivity())
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setSmartyHint(R.string.EXPLORE_HORIZONTAL_FILTERS_DEPARTING_AIRPORT_OR_CITY)
                .setVestigoDataBundle(KoinJavaComponent.get<VestigoIntent>(VestigoIntent::class.java).fromPreferedAirlines())
                .build()
        startActivityForResult(intent, resources.getInteger(R.integer.REQUEST_SMARTY_SOURCE))

    }

    private val noInternetDialogObserver = Observer<Unit> { showNoInternetDialog(true) }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // Casts the host to BaseDrawerActivity, so the fragment must live in such an activity;
        // closing the dialog finishes that activity.
        UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
                .setFinishActivityOnClose(true)
                .showWithPendingAction()
    }

    /**
     * resId is the string resource for the message; the tag is the literal quoted text.
     */
    private val showExpectedErrorDialogObserver = Observer<Int> { resId ->
        ExpectedErrorDialog.withMessage(resId)
                .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }
}
