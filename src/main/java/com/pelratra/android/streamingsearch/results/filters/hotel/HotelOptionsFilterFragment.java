/*
 * Shows one hotel filter's options as a list, with a select-all/select-none row on top.
 * onCreateView inflates the layout and builds an OptionsAdapter. setupObservers then watches the
 * model's options LiveData, and on each emission it hands the adapter the model's buttons view
 * model along with the options, so the adapter can rebuild its item list. Two delegates bind the
 * items: one for the buttons row and one for each option row, and taps on either run actions the
 * model supplies. Subclasses pick the model class and tracking label, and may ask for option ids
 * to be shown in debug mode.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.hotels.filter.viewmodel.FilterOption;
import com.pelratra.android.hotels.filter.viewmodel.OptionFilterViewModel;
import com.pelratra.android.hotels.filter.viewmodel.SelectAllNoneOptions;
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public abstract class HotelOptionsFilterFragment<MODEL extends OptionFilterViewModel> extends HotelFilterFragment<MODEL> implements TrackingLabelProvider {

    /**
     * Built in onCreateView and dereferenced by the options observer, so setupObservers relies on
     * onCreateView having set it and filtersLayout first.
     */
    private OptionsAdapter adapter;
    private ViewGroup filtersLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hotel_search_filters_optionsfragment, container, false);

        filtersLayout = root.findViewById(R.id.filtersLayout);

        // The hook only requests ids; OptionsAdapter also requires AppConfig to report debug mode
        // before any id is shown.
        boolean idVisible = isIdVisibleInDebugMode();
        adapter = new OptionsAdapter(idVisible);

        RecyclerView optionsList = root.findViewById(R.id.options);
        optionsList.setAdapter(adapter);
        optionsList.addItemDecoration(new SkippableDividerItemDecoration(getContext(), R.drawable.divider_1dp, true, true));

        return root;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        addVisibilityObserver(filtersLayout);

        // Uses the fragment as lifecycle owner, and reads the buttons view model again on every
        // emission so the header row pairs with the current options.
        model.getOptionsLiveData().observe(this, options -> {
            SelectAllNoneOptions buttons = model.getButtonsViewModel();
            adapter.onOptionsUpdate(buttons, options);
        });
    }

    @Override
    public abstract String getTrackingLabel();

    /**
     * Subclass hook, off by default; returning true has an effect only while AppConfig reports
     * debug mode.
     */
    protected boolean isIdVisibleInDebugMode() {
        return false;
    }

    private static final class OptionsAdapter extends DelegatingRecyclerAdapter<Object> {

        private OptionsAdapter(boolean idVisible) {
            super();

            boolean debugIdVisible = idVisible && ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode();
            // The item list is typed Object because it holds both the buttons view model and
            // FilterOption items, each bound by its own delegate.
            manager = new AdapterDelegateManager<>();
            manager.addDelegate(new ButtonsDelegate());
            manager.addDelegate(new OptionDelegate(debugIdVisible));
            dataObjects = new ArrayList<>();
        }

        private void onOptionsUpdate(SelectAllNoneOptions buttonsViewModel, List<FilterOption> options) {
            dataObjects.clear();
            // Null or empty options leave the list empty, so the buttons row disappears too;
            // otherwise the buttons row sits at position 0, followed by the options in order (3
            // options give 4 items).
            if (options != null && !options.isEmpty()) {
                dataObjects.add(buttonsViewModel);
                dataObjects.addAll(options);
            }
            // Rebinds every row, since the whole list was replaced.
            notifyDataSetChanged();
        }
    }

    /**
     * Row for one FilterOption: a label, an optional id, a price and a checkbox that mirrors the
     * selected state.
     */
    private static class OptionViewHolder extends RecyclerView.ViewHolder {

        private final CompoundButton checkbox;
        private final TextView itemId;
        private final TextView label;
        private final TextView price;

        public OptionViewHolder(View parent) {
            super(parent);
            label = parent.findViewById(R.id.label);
            itemId = parent.findViewById(R.id.itemId);
            price = parent.findViewById(R.id.price);
            checkbox = parent.findViewById(com.facebook.stetho.R.id.checkbox);
        }

        void bind(FilterOption option, boolean idVisible) {
            label.setText(option.getLabel());

            itemId.setText(option.getId());
            itemId.setContentDescription(option.getId());
            // The id shows only when debug id display is on and the id is non-empty.
            TextViewUtils.setVisibility(itemId, idVisible && !StringUtils.isEmpty(option.getId()));

            price.setText(option.getPrice());

            // The checkbox only reflects state; selection changes go through the row click handler
            // set below.
            checkbox.setChecked(option.isSelected());
            checkbox.setEnabled(option.isEnabled());

            // Rows are recycled, so both branches reset the color and the click listener; a
            // disabled row drops any listener left over from an earlier enabled binding.
            if (!option.isEnabled()) {
                label.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.text_darkgray));
                itemView.setOnClickListener(null);
            }

            if (option.isEnabled()) {
                label.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.text_black));
                itemView.setOnClickListener(view -> option.getSelectAction().call());
            }
        }
    }

    /**
     * Header row whose two texts run the model's select-all and select-none actions.
     */
    private static class ButtonsViewHolder extends RecyclerView.ViewHolder implements Bindable<SelectAllNoneOptions> {

        private final TextView all;
        private final TextView none;

        public ButtonsViewHolder(View parent) {
            super(parent);
            all = parent.findViewById(R.id.all);
            none = parent.findViewById(com.facebook.stetho.R.id.none);
        }

        @Override
        public void bindTo(SelectAllNoneOptions data) {
            all.setText(data.getAllLabel());
            none.setText(data.getNoneLabel());
            // Listeners are set on every bind, so a recycled header always calls the actions of
            // the latest buttons view model.
            all.setOnClickListener(view -> data.getSelectAllAction().call());
            none.setOnClickListener(view -> data.getSelectNoneAction().call());
        }
    }

    /**
     * Binds FilterOption items with the option row layout, passing the adapter's combined debug-id
     * flag to every row.
     */
    private static class OptionDelegate extends AbstractItemDelegate<FilterOption, OptionViewHolder> {

        private final boolean idVisible;

        private OptionDelegate(boolean idVisible) {
            super(R.layout.hotel_search_filters_optionsfragment_option, FilterOption.class);
            this.idVisible = idVisible;
        }

        @Override
        public OptionViewHolder createViewHolder(View view) {
            return new OptionViewHolder(view);
        }

        @Override
        protected final void onBindViewHolder(OptionViewHolder holder, FilterOption option) {
            holder.bind(option, idVisible);
        }
    }

    /**
     * Binds the SelectAllNoneOptions item into the buttons layout, building its holders through
     * the ButtonsViewHolder constructor.
     */
    private static class ButtonsDelegate extends BindableViewDelegate<SelectAllNoneOptions, ButtonsViewHolder> {

        private ButtonsDelegate() {
            super(R.layout.hotel_search_filters_optionsfragment_buttons, SelectAllNoneOptions.class, ButtonsViewHolder::new);
        }
    }
}
