/*
 * Builds the dialog that explains the ranking criteria for one DisclaimerHeaderViewModel. The
 * static factory with stores the model in the fragment's argument bundle, and onCreateDialog reads
 * it back under the same key. onCreateDialog then inflates the ranking-criteria layout, fills its
 * title and message from the model's string resources, and wraps it in a themed AlertDialog. The
 * neutral button opens the model's impressum path, resolved against the configured server URL, and
 * the positive button only closes the dialog.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ServerImageUtil;
import com.pelratra.android.core.config.AppConfig;

import org.koin.java.KoinJavaComponent;

/**
 * Dialog with the ranking criteria disclaimer, shown when the user clicks on a disclaimer header
 */
public class DisclaimerDialog extends DialogFragment {

    /**
     * Fragment tag under which DisclaimerHeaderViewHolder shows this dialog.
     */
    public static final String TAG = "StreamingSearchResultDisclaimerDialog.TAG";

    /**
     * Bundle key shared by with, which writes the model, and onCreateDialog, which reads it.
     */
    private static final String KEY_RANKING_CRITERIA = "StreamingSearchResultDisclaimerDialog.KEY_RANKING_CRITERIA";

    /**
     * Provider count put into the message when the flavor check returns false.
     */
    private static final int NUMBER_OF_PROVIDERS = 65;
    /**
     * Provider count put into the message when the flavor check returns true.
     */
    private static final int MM_NUMBER_OF_PROVIDERS = 82;
    /**
     * Resolved from Koin when the fragment instance is constructed, so it is ready before
     * onCreateDialog runs.
     */
    final FlavorChecker flavorChecker = KoinJavaComponent.get(FlavorChecker.class);

    /**
     * Method that creates a new instance with a specific ranking criteria setup
     *
     * @param rankingCriteria the specific disclaimer criteria
     * @return the new instance
     */
    public static DisclaimerDialog with(DisclaimerHeaderViewModel rankingCriteria) {
        // The model goes into the arguments rather than a field so the framework can restore it
        // when it recreates the fragment.
        final Bundle args = new Bundle();
        args.putParcelable(KEY_RANKING_CRITERIA, rankingCriteria);

        final DisclaimerDialog fragment = new DisclaimerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // This expects the fragment to have been created through with; otherwise getArguments has
        // no model to return.
        final DisclaimerHeaderViewModel rankingCriteria = args.getParcelable(KEY_RANKING_CRITERIA);

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.streamingsearch_results_rankingcriteria, null, false);
        final TextView title = (TextView) view.findViewById(R.id.title);
        // The header resource is a format string that takes the brand name as its argument.
        title.setText(getResources().getString(rankingCriteria.getHeaderResId(), getResources().getString(R.string.BRAND_NAME)));
        final TextView message = (TextView) view.findViewById(R.id.message);
        // The line-two resource takes the provider count as its argument; for example, when the
        // flavor check returns true, 82 is substituted.
        message.setText(getResources().getString(rankingCriteria.getLineTwoResId(), flavorChecker.isMomondo() ? MM_NUMBER_OF_PROVIDERS : NUMBER_OF_PROVIDERS));

        // The ContextThemeWrapper applies the RankingCriteriaDialog style to the built dialog; the
        // null positive listener leaves the button to just dismiss.
        return new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(getActivity(), R.style.RankingCriteriaDialog))
                .setView(view)
                .setNeutralButton(R.string.RANKING_CRITERIA_READ_MORE, (dialog1, which1) -> launchImpressum(rankingCriteria))
                .setPositiveButton(R.string.OK, null)
                .create();
    }

    /**
     * Resolves the criteria's impressum path against the server URL and opens it.
     */
    private void launchImpressum(DisclaimerHeaderViewModel rankingCriteria) {
        final AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        // Looks up AppConfig at click time and passes the model's impressum path to getServerUrl
        // to form the address that is opened.
        ServerImageUtil.openUrl(appConfig.getServerUrl(rankingCriteria.getImpressumPath()), false, getContext());
    }
}
