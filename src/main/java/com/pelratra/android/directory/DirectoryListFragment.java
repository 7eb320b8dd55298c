package com.pelratra.android.directory;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.directory.model.LoadState;

import java.util.List;

/**
 * Base of the directory's sectioned lists (airlines, airports): a list with letter headers, a
 * progress indicator while the items load, and a message when loading failed or nothing matches the
 * filter. Subclasses inflate their layout and give the filtered items and the load state.
 */
public abstract class DirectoryListFragment extends BaseFragment {

    protected RecyclerView recycler;
    private ProgressBar loading;
    private TextView message;

    /** The items the list shows now, after filtering. */
    protected abstract List<?> getFilteredItems();

    /** Where the loading of the items stands. */
    protected abstract LoadState getItemsLoadState();

    /**
     * The hosting directory screen, or null when the fragment is not (or no longer) in one.
     */
    protected DirectoryBaseActivity getDirectoryActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof DirectoryBaseActivity ? (DirectoryBaseActivity) activity : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View list = view.findViewById(R.id.recycler);
        if (list instanceof RecyclerView) {
            recycler = (RecyclerView) list;
        } else {
            // The layout names no list: one is added over it.
            recycler = new RecyclerView(view.getContext());
            addOver(view, recycler);
        }
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recycler.addItemDecoration(new DirectoryHeaderDecoration(view.getContext()));

        loading = new ProgressBar(view.getContext());
        addOver(view, loading);
        message = new TextView(view.getContext());
        message.setGravity(Gravity.CENTER);
        addOver(view, message);
        updateViewVisibilities();
        // A tab made after the states arrived gets them now rather than at the next change.
        DirectoryBaseActivity directoryActivity = getDirectoryActivity();
        if (directoryActivity != null) {
            view.post(directoryActivity::refresh);
        }
    }

    private static void addOver(View root, View child) {
        if (root instanceof FrameLayout) {
            ((FrameLayout) root).addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the list when there are items, the progress indicator while they load, and the retry
     * hint after a failed load.
     */
    protected void updateViewVisibilities() {
        if (recycler == null) {
            return;
        }
        LoadState loadState = getItemsLoadState();
        boolean hasItems = !getFilteredItems().isEmpty();
        boolean isLoading = !hasItems && (loadState == LoadState.REQUESTED || loadState == LoadState.NOT_YET_REQUESTED);
        recycler.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (!hasItems && loadState == LoadState.FAILED) {
            message.setText(R.string.DIRECTORY_AIRLINES_TRY_AGAIN);
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
    }
}
