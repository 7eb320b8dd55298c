/*
 * Screen with a tab pager for airlines and airports, plus an action-bar search field whose text
 * filters both lists. onCreate builds the pager and restores the search state from the saved
 * bundle; on a fresh start it instead restores the last selected tab from activity preferences. It
 * then loads both data sets. When new airline or airport state is reported, the matching tab
 * fragment is found by its pager tag and given the state with the current filter query. Query
 * changes call refresh(), and the expanded flag and the query survive recreation through the
 * bundle.
 */
package com.pelratra.android.directory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.directory.model.DirectoryAirlinesState;
import com.pelratra.android.directory.model.DirectoryState;

import java.util.Arrays;
import java.util.List;

public class DirectoryActivity extends DirectoryBaseActivity {

    /**
     * The first two keys are used in the saved-state bundle. KEY_PAGER_POSITION is stored in
     * activity preferences instead.
     */
    private static final String KEY_SEARCH_ACTION_EXPANDED = "DirectoryActivity.KEY_SEARCH_ACTION_EXPANDED";
    private static final String KEY_FILTER_QUERY = "DirectoryActivity.KEY_FILTER_QUERY";
    private static final String KEY_PAGER_POSITION = "DirectoryActivity.KEY_PAGER_POSITION";

    /**
     * Each tab pairs a title resource with a factory that builds its fragment.
     */
    public enum TabType {

        AIRLINES(R.string.DIRECTORY_AIRLINES_TAB_TITLE, AirlinesFragment::new),
        AIRPORTS(R.string.DIRECTORY_AIRPORTS_TAB_TITLE, DirectoryAirportsFragment::new),
        ;

        private final int titleId;

        private final Func0<BaseFragment> constructorFunction;

        TabType(int titleId, Func0<BaseFragment> constructorFunction) {
            this.titleId = titleId;
            this.constructorFunction = constructorFunction;
        }
    }

    private class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * This list sets the tab positions, so airlines is position 0. KEY_PAGER_POSITION stores
         * these positions.
         */
        private List<TabType> enabledTypes = Arrays.asList(
                TabType.AIRLINES,
                TabType.AIRPORTS);

        private TabsPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return enabledTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built per call. FragmentPagerAdapter calls getItem only when no
            // fragment for that position is already in the fragment manager.
            return enabledTypes.get(position).constructorFunction.call();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(enabledTypes.get(position).titleId);
        }
    }

    private class SearchExpandListener implements MenuItem.OnActionExpandListener {
        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            // The flag lets onCreateOptionsMenu re-expand the search after recreation. Returning
            // true lets the collapse go ahead.
            searchActionExpanded = false;
            return true;
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            searchActionExpanded = true;
            return true;
        }
    }

    private class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already happens on each text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // An empty query while no filter is set yet changes nothing
            if (filterQuery == null && query != null && query.equals("")) {
                // do nothing
                return true;
            } else {
                // Once a filter has been set, an empty query is stored as well, so clearing the
                // field also goes through refresh().
                filterQuery = query;
                refresh();
                return true;
            }
        }
    }

    private class PagerPositionListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Saved on every page change, and read back in onCreate only when there is no saved
            // bundle.
            getPreferences(0).edit().putInt(KEY_PAGER_POSITION, position).apply();
        }
    }

    private TabsPagerAdapter adapter;
    private ViewPager pager;

    private String filterQuery;
    private boolean searchActionExpanded;

    /**
     * Looks up each pager position by the tag the pager gives its fragments. Returns null if the
     * airlines fragment has not been created yet, and onAirlinesUpdated then skips the update.
     */
    @Nullable
    private AirlinesFragment getAirlinesFragment() {
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            String tag = TextViewUtils.getSpecifiedViewPagerChildTag(pager, pos);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment instanceof AirlinesFragment) {
                return (AirlinesFragment) fragment;
            }
        }
        return null;
    }

    @Nullable
    private DirectoryAirportsFragment getAirportsFragment() {
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            String tag = TextViewUtils.getSpecifiedViewPagerChildTag(pager, pos);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment instanceof DirectoryAirportsFragment) {
                return (DirectoryAirportsFragment) fragment;
            }
        }
        return null;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DirectoryActivity.class));
    }

    @Override
    protected void onAirlinesUpdated(DirectoryAirlinesState directoryAirlinesState) {
        // With no airlines fragment yet, this state is not delivered to any fragment.
        AirlinesFragment airlinesFragment = getAirlinesFragment();
        if (airlinesFragment != null) {
            airlinesFragment.updateAirlines(directoryAirlinesState, filterQuery);
        }
    }

    @Override
    protected void onAirportsUpdated(DirectoryState directoryState) {
        DirectoryAirportsFragment airportsFragment = getAirportsFragment();
        if (airportsFragment != null) {
            airportsFragment.applyAirportsState(directoryState, filterQuery);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.directory_activity);

        adapter = new TabsPagerAdapter();
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PagerPositionListener());

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        // The bundle restores only the search fields. The pager position is read from preferences
        // only on a fresh start.
        if (savedInstanceState != null) {
            searchActionExpanded = savedInstanceState.getBoolean(KEY_SEARCH_ACTION_EXPANDED);
            filterQuery = savedInstanceState.getString(KEY_FILTER_QUERY);
        } else {
            searchActionExpanded = false;
            filterQuery = null;
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            int savedPosition = preferences.getInt(KEY_PAGER_POSITION, 0);
            // Stored positions outside 0..count-1 are ignored, for example 5 with two tabs, and
            // the pager keeps its first tab.
            if (savedPosition >= 0 && savedPosition < adapter.getCount()) {
                pager.setCurrentItem(savedPosition);
            }
        }

        // Both lists are loaded on every creation, including after recreation.
        loadAirlines();
        loadAirports();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_fullwidth_search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setOnActionExpandListener(new SearchExpandListener());
        SearchView searchView = (SearchView) searchItem.getActionView();

        // The query is restored before the text listener is attached, so setQuery here does not
        // trigger onQueryTextChange or refresh().
        if (searchActionExpanded) {
            searchItem.expandActionView();
            searchView.setQuery(filterQuery, false);
        }

        searchView.setOnQueryTextListener(new SearchQueryListener());

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate and onCreateOptionsMenu can restore the search field after
        // recreation.
        outState.putBoolean(KEY_SEARCH_ACTION_EXPANDED, searchActionExpanded);
        outState.putString(KEY_FILTER_QUERY, filterQuery);
    }
}
