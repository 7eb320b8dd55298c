/*
 * Hosts the date selection screen. A DateSelectorViewModel arrives as a parcelable bundle in the
 * launch intent, or in saved state after recreation, and is rebuilt with its fragment view model
 * before fragments are restored. The view model adds the selector fragment, and each attached
 * DateSelectorFragment receives the fragment view model. The activity returns a result when
 * setResultAndFinish emits an intent. Saved state holds the view model, fragment view model and
 * legend flag so the same screen can be rebuilt, and a shared-element transition is used when the
 * launch intent asks for it.
 */
package com.pelratra.android.dateselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.cart.ActivityTransitionHelper;
import com.pelratra.android.common.binding.BaseDataBindingView;
import com.pelratra.android.databinding.DateSelectorActivityBinding;
import com.pelratra.android.dateselector.calendar.CalendarFragment;
import org.koin.java.KoinJavaComponent;

public class DateSelectorActivity
        extends BaseDataBindingView<DateSelectorViewModel, DateSelectorActivityBinding> {

    public static final String VIEW_MODEL = "viewModel";
    private static final String SCENE_TRANSITION_NAME = "DateSelectorActivity.SCENE_TRANSITION";
    private static final String EXTRA_USE_SCENE_TRANSITION = "DateSelectorActivity.EXTRA_USE_SCENE_TRANSITION";
    private static final String FRAGMENT_VIEW_MODEL = "fragmentViewModels";
    private static final String SHOW_COLOR_LEGEND = "showColorLegend";

    private ActivityTransitionHelper transitionsDelegate;

    /**
     * The intent carries only the view model bundle, so on first launch the fragment view model is
     * null and the legend flag reads false unless the caller adds them.
     */
    public static Intent getActivityIntent(@NonNull Context context, @NonNull DateSelectorViewModel viewModel) {
        Intent intent = new Intent(context, DateSelectorActivity.class);
        intent.putExtra(VIEW_MODEL, DateSelectorViewModelMapperKt.toViewModelBundle(viewModel));
        return intent;
    }

    /**
     * Adds the flag that makes handleTransitions create the transition helper.
     */
    public static Intent getActivityIntentWithSceneTransition(@NonNull Context context, @NonNull DateSelectorViewModel viewModel) {
        Intent intent = getActivityIntent(context, viewModel);
        intent.putExtra(EXTRA_USE_SCENE_TRANSITION, true);
        return intent;
    }

    @Nullable
    private DateSelectorBaseViewModel getFragmentViewModelFromBundle(Bundle args) {
        DateSelectorFragmentViewModelBundle arg = args.getParcelable(FRAGMENT_VIEW_MODEL);
        return arg != null ? DateSelectorMapperKt.fromBundle(arg) : null;
    }

    /**
     * Tags the toolbar with SCENE_TRANSITION_NAME, the same name handleTransitions gives the
     * helper, so both screens share that element.
     */
    public static Bundle getSceneTransitionBundle(Activity activity, View toolbar) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, toolbar, SCENE_TRANSITION_NAME).toBundle();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Every DateSelectorFragment receives the activity's fragment view model here, which is
        // why viewModel must exist before super.onCreate restores fragments.
        if (fragment instanceof DateSelectorFragment) {
            ((DateSelectorFragment) fragment).setViewModel(viewModel.getFragmentViewModel());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is preferred over the intent because it also holds the fragment view model
        // and legend flag written in onSaveInstanceState.
        Bundle viewModelBundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        setupViewModel(viewModelBundle);

        // Runs after setupViewModel because super.onCreate can restore and attach fragments, and
        // onAttachFragment dereferences viewModel.
        super.onCreate(savedInstanceState);

        viewModel.addDateSelectorFragment(getSupportFragmentManager());

        // Posted rather than set; the observer added later in showColorCodedLegends still receives
        // the latest value once the activity starts.
        viewModel.showColorCodedLegends.postValue(viewModelBundle.getBoolean(SHOW_COLOR_LEGEND));

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_date_selector, null, false);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());
        // The legend observer is attached only when the flavor check is false; otherwise the flag
        // is kept in state but never displayed.
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            showColorCodedLegends();
        }
        setupActionBar();
        binding.executePendingBindings();

        handleTransitions(savedInstanceState);

        // Null results are ignored; a non-null one is returned with RESULT_OK, and the screen
        // closes through the transition helper when one was created, or through
        // finishAfterTransition otherwise.
        viewModel.setResultAndFinish.observe(this, (Intent resultData) -> {
            if (resultData != null) {
                setResult(Activity.RESULT_OK, resultData);
                if (transitionsDelegate != null) {
                    transitionsDelegate.finishActivity();
                } else {
                    finishAfterTransition();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(VIEW_MODEL, DateSelectorViewModelMapperKt.toViewModelBundle(viewModel));
        saveFragmentViewModel(outState);
        // Skipped when no value is set, so a restored bundle then reads false for the legend.
        if(viewModel.showColorCodedLegends.getValue() != null)
            outState.putBoolean(SHOW_COLOR_LEGEND, viewModel.showColorCodedLegends.getValue());
    }

    private void saveFragmentViewModel(Bundle args) {
        args.putParcelable(FRAGMENT_VIEW_MODEL, DateSelectorMapperKt.toBundle(viewModel.getFragmentViewModel()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            viewModel.onCloseClicked();
            // The home button cancels: the view model is told first, then RESULT_CANCELED is
            // returned.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super and sets no result here, so the caller gets the default
        // RESULT_CANCELED unless a result was set earlier.
        viewModel.onBackPressed();
        finish();
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setHomeButtonEnabled(true);
    }

    private void setupViewModel(@Nullable Bundle args) {
        if (args == null) {
            // Without a bundle there is no view model to show, so startup stops here.
            throw new RuntimeException("This activity needs a view model");
        } else {
            viewModel = DateSelectorViewModelMapperKt.toDateSelectorViewModel(args.getParcelable(VIEW_MODEL));
            DateSelectorBaseViewModel viewModelFromBundle = getFragmentViewModelFromBundle(args);
            // On first launch viewModelFromBundle is null and is passed through unchanged.
            viewModel.instantiateFragmentViewModel(this, viewModelFromBundle);
        }
    }

    private void handleTransitions(@Nullable Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, false)) {
            transitionsDelegate = new ActivityTransitionHelper(this);
            transitionsDelegate.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME);
        }
    }

    private void showColorCodedLegends() {
        viewModel.showColorCodedLegends.observe(this, showColorCodedLegends -> {
            // Each true value adds a legend view at the end of the toolbar with a gap_base end
            // margin.
            if (showColorCodedLegends != null && showColorCodedLegends) {
                ViewGroup.MarginLayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.END);
                layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.gap_base));
                final View legendView = LayoutInflater.from(this)
                        .inflate(R.layout.layout_calendar_color_coded_legends, null);
                CalendarFragment.showColorCodedLegend(legendView, true);
                binding.toolbar.addView(legendView, layoutParams);
            }
        });
    }
}
