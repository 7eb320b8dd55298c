/*
 * Shows only the shared empty_panel layout, stores it in mRootView and adds no behaviour beyond
 * AbstractFragment.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.R;

public class EmptyFragment extends AbstractFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.empty_panel, container, false);
        return mRootView;
    }

}
