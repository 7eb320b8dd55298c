package com.pelratra.android.streamingsearch.results.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.HashMap;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The base filter fragment for filters that render a list of string options with bool selections.
 * <p/>
 * This class provides a default implementation for rendering the options and should be extended when a filter needs
 * to display a specific list of selectable options.
 */
public abstract class OptionFilterFragment extends BaseFilterFragment {

    /**
     * Saves and restores the baseline when the fragment is recreated.
     */
    private static final String KEY_INITIAL_FILTERS = "OptionFilterFragment.KEY_INITIAL_FILTERS";

    private LinearLayout optionsContainer;
    private View buttonsContainer;
    private Button allButton;
    private Button noneButton;

    /**
     * Option states keyed by label, as first seen. Without saved state this stays null until the
     * first update made while the filter is visible.
     */
    private HashMap<String, OptionFilter> initialFilterValues;

    /**
     * Called to determine whether the filter should be visible or not.
     *
     * @return true should be visible or false otherwise
     */
    protected abstract boolean isFilterVisible();

    /**
     * Sets the title of the filter for the user.
     */
    protected abstract void setTitle();

    /**
     * Sets the title of the button that selects all the available options.
     */
    protected abstract void setAllLabel(Button allButton);

    /**
     * Sets the title of the button that selects none of the available options.
     */
    protected abstract void setNoneLabel(Button noneButton);

    /**
     * Returns the formatted price given a default price.
     *
     * @param price the price returned by {@link OptionFilter#getPrice()}
     * @return a price to be displayed to the user
     */
    @NonNull
    protected abstract String getFormattedPrice(int price);

    /**
     * Returns all the {@link OptionFilter} objects available to the user to toggle.
     *
     * @return all the {@link OptionFilter} objects available to the user to toggle
     */
    @NonNull
    protected abstract List<? extends OptionFilter> getFilterOptions();

    /**
     * Called when any of the filter states change (all filter options are selected or some of the options or none of
     * the options are selected). Subclasses of this class should respond by updating their model.
     */
    protected abstract void onFilterStateChanged();

    @Override
    public abstract String getTrackingLabel();

    /**
     * The hosting activity must implement StreamingFilterHost, or the cast throws.
     */
    private StreamingFilterHost getFilterHost() {
        return (StreamingFilterHost) getActivity();
    }

    /**
     * A hidden filter never counts as changed. A visible filter with options needs the baseline
     * recorded in onActivityCreated first.
     */
    public boolean didFilterChange() {
        return isFilterVisible() && OptionFilterStateUtils.didFilterChange(initialFilterValues, getFilterOptions());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.streamingsearch_filters_optionsfragment, container, false);

        buttonsContainer = view.findViewById(R.id.buttonsContainer);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), buttonsContainer);

        allButton = (Button) view.findViewById(R.id.all);
        noneButton = (Button) view.findViewById(R.id.none);
        optionsContainer = (LinearLayout) view.findViewById(R.id.optionsContainer);

        // The label setters run after the buttons are found, because they receive those buttons.
        setTitle();
        setAllLabel(allButton);
        setNoneLabel(noneButton);

        setupHorizontalFilters(view);

        return view;
    }

    private void setupHorizontalFilters(View view) {
        // With the horizontal filters flag on, the All and None buttons are hidden.
        if (KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Flight_Horizontal_Filters()) {
            buttonsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        allButton.setOnClickListener(v -> updateAllOptions(true));
        noneButton.setOnClickListener(v -> updateAllOptions(false));

        // The baseline is taken before the first render and before any click can change an option.
        updateInitialFilterValues();

        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            initialFilterValues = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_FILTERS);
        }
    }

    @Override
    public void onFilterDataChanged() {
        setTitle();
        // Only options with new labels join the baseline. Earlier options are still compared with
        // their state when first seen.
        updateInitialFilterValues();
        updateUi();
    }

    public void updateAllOptions(boolean isAll) {
        // Does nothing while the filter is hidden. Rows are rebuilt before subclasses are told of
        // the change.
        if (isFilterVisible()) {
            List<? extends OptionFilter> options = getFilterOptions();
            for (OptionFilter option : options) {
                option.setAllOrNone(isAll);
            }
            updateUi();
            onFilterStateChanged();
        }
    }

    /**
     * Called from {@link #updateUi()} to initialize the rows of a specific option.
     *
     * @param inflater      the layout inflater
     * @param filter        the filter to initialize the row for
     * @param position      the position of the filter in the current filters list
     * @param numberOfItems the number of total filters in the current filters list
     */
    private void appendOptionFilterRow(LayoutInflater inflater, OptionFilter filter, int position, int numberOfItems) {
        // Inflate the row layout
        View rowView = inflateOptionRowView(inflater, optionsContainer, position + 1 == numberOfItems);

        // Set rowView data
        boolean enabled = filter.isEnabled();
        // A row is last when position + 1 == numberOfItems. With three options, that is position
        // 2.
        setUpRowLabel(rowView, filter, enabled);
        setUpRowPrice(rowView, filter, position, enabled);
        setUpRowCheckbox(rowView, filter, enabled);

        // Set the click so it behaves like the checkbox label
        if (enabled) {
            // Disabled rows get no click listener, so tapping them changes nothing.
            rowView.setOnClickListener(v -> onOptionRowClicked(rowView, filter));
        }

        // Add the option row to the container
        optionsContainer.addView(rowView);
    }

    protected void onOptionRowClicked(@NonNull View rowView, @NonNull OptionFilter filter) {
        // The checkbox and the model are toggled together, so the row matches the new state
        // without a rebuild. Subclasses are notified only after the model has changed.
        CheckBox cb = (CheckBox) rowView.findViewById(R.id.checkbox);
        cb.toggle();
        filter.toggle();
        onFilterStateChanged();
    }

    /**
     * Inflates the row view: the layout that is used for the single option items. The view is not attached to the
     * parent.
     *
     * @param inflater  the layout inflater to use for inflating the view
     * @param parent    the parent whose layout params the inflated layout uses
     * @param isLastRow true if the row is the last one; other rows show their divider
     * @return the inflated view
     */
    protected View inflateOptionRowView(LayoutInflater inflater, ViewGroup parent, boolean isLastRow) {
        // attachToRoot is false. The caller adds the view, as appendOptionFilterRow does.
        View view = inflater.inflate(R.layout.streamingsearch_filters_optionsitem, parent, false);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), view);

        View divider = view.findViewById(R.id.divider);
        if (!isLastRow && divider != null) {
            divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Called from {@link #updateUi()} to initialize the row checkbox. By default, the checkbox is checked if the
     * {@link OptionFilter} is selected and enabled if the {@link OptionFilter} is enabled.
     * <p/>
     *
     * @param rowView    the row view to add the layout to
     * @param filter     the filter object the row represents
     * @param rowEnabled true if row is enabled, false otherwise
     */
    protected void setUpRowCheckbox(View rowView, OptionFilter filter, boolean rowEnabled) {
        CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.checkbox);
        // Rows are freshly inflated on every update, so these values need no reset.
        checkbox.setChecked(filter.isSelected());
        checkbox.setEnabled(rowEnabled);
    }

    /**
     * Called from {@link #updateUi()} to initialize the row label. By default, the label is set to the {@link
     * OptionFilter}'s label property.
     * <p/>
     *
     * @param rowView    the row view to add the layout to
     * @param filter     the filter object the row represents
     * @param rowEnabled true if row is enabled, false otherwise
     */
    protected void setUpRowLabel(View rowView, OptionFilter filter, boolean rowEnabled) {
        TextView label = (TextView) rowView.findViewById(R.id.label);
        label.setText(filter.getLabel());
        // Only disabled rows are recolored. Enabled rows keep their inflated color because each
        // update inflates new rows.
        if (!rowEnabled) {
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.text_darkgray));
        }
    }

    /**
     * Called from {@link #updateUi()} to initialize the row price. By default, the formatted price of the
     * {@link OptionFilter} is shown, or no text if it has no price.
     * <p/>
     *
     * @param rowView     the row view to add the layout to
     * @param filter      the filter object the row represents
     * @param rowPosition the position of the row when there are multiple rows for an option (e.g stops filters)
     * @param rowEnabled  true if row is enabled, false otherwise
     */
    protected void setUpRowPrice(View rowView, OptionFilter filter, int rowPosition, boolean rowEnabled) {
        TextView price = (TextView) rowView.findViewById(R.id.price);

        Integer priceValue = filter.getPrice();
        if (priceValue != null) {
            price.setText(getFormattedPrice(priceValue));
        } else {
            price.setText(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_INITIAL_FILTERS, initialFilterValues);
    }

    /**
     * Updates the UI for the new state.
     */
    protected void updateUi() {
        // Rows are cleared even when the filter is hidden, so a hidden filter shows no options.
        optionsContainer.removeAllViews();

        if (isFilterVisible()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            List<? extends OptionFilter> optionFilters = getFilterOptions();
            int optionsSize = optionFilters.size();
            // Every row is rebuilt on each update, in list order.
            for (int i = 0; i < optionsSize; ++i) {
                appendOptionFilterRow(inflater, optionFilters.get(i), i, optionsSize);
            }
        }
    }

    private void updateInitialFilterValues() {
        // Skipped while hidden, so a hidden filter's options never enter the baseline.
        if (isFilterVisible()) {
            initialFilterValues = OptionFilterStateUtils.updateInitialFilterValues(initialFilterValues, getFilterOptions());
        }
    }

}
