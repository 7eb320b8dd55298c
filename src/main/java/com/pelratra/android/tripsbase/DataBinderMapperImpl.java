/*
 * Resolves data-binding classes for a single layout, the explanation card. getDataBinder turns a
 * resource layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag, and builds ExplanationCardBindingImpl only when the tag matches exactly. getLayoutId and
 * convertBrIdToString are reverse lookups over two nested static tables that are filled in static
 * initializers. collectDependencies names the other mappers that cover the layouts this one does
 * not.
 */
package com.pelratra.android.tripsbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.tripsbase.explanationcard.ExplanationCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
     * left to mean "not handled here".
     */
    private static final int LAYOUT_TRIPSADAPTEREXPLANATIONCARDLAYOUT = 1;

    /**
     * Its capacity of 1 matches the single layout registered below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trips_adapter_explanation_card_layout, LAYOUT_TRIPSADAPTEREXPLANATIONCARDLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id yields 0 here and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A handled layout must carry a tag, and a missing tag throws instead of returning
            // null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_TRIPSADAPTEREXPLANATIONCARDLAYOUT: {
                    // Only this exact string is accepted. It is also the key in LayoutTagLookup,
                    // so the two must stay identical.
                    if ("layout/trips_adapter_explanation_card_layout_0".equals(tag)) {
                        return new ExplanationCardBindingImpl(bindingComponent, view);
                    }
                    // A known layout with any other tag is an error rather than a miss.
                    throw new IllegalArgumentException("The tag for trips_adapter_explanation_card_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null signals that this mapper builds no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input returns early, before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the presence of the first view's tag is checked. No multi-view binding is built for
        // any layout, so the method returns null whenever it does not throw.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the value used for "no layout".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
        // The null check avoids the NullPointerException that unboxing a missing entry would
        // throw, so unknown tags give 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside the four entries 0 to 3.
        return BrIdNameLookup.namesById.get(localId);
    }

    /**
     * As a nested holder class, its table is built on first access rather than when the outer
     * class loads.
     */
    private static class LayoutTagLookup {

        static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(1);

        static {
            layoutIdByTag.put("layout/trips_adapter_explanation_card_layout_0", R.layout.trips_adapter_explanation_card_layout);
        }
    }

    /**
     * Maps ids 0 to 3 to variable names. An id that is not listed has no name.
     */
    private static class BrIdNameLookup {

        static final SparseArray<String> namesById = new SparseArray<>(4);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "card");
            namesById.put(2, "model");
            namesById.put(3, "viewModel");
        }
    }
}
