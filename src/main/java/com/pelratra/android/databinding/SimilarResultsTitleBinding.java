/*
 * Abstract binding base for the similar-results title list item. It holds a single FitTextView and
 * the SimilarResultsInfo model, which a generated subclass stores through setModel. The static
 * bind and inflate overloads fetch DataBindingUtil's default component. They then delegate to
 * deprecated versions that call ViewDataBinding.bind or inflateInternal with
 * R.layout.streamingsearch_results_listitem_similar_results_title and cast the result.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo;

public abstract class SimilarResultsTitleBinding extends ViewDataBinding {

    public final FitTextView similarHotelsTitle;

    protected SimilarResultsInfo mModel;

    /**
     * i10 is forwarded to ViewDataBinding as the number of observed local fields.
     */
    protected SimilarResultsTitleBinding(Object obj, View view, int i10, FitTextView fitTextView) {
        super(obj, view, i10);
        this.similarHotelsTitle = fitTextView;
    }

    public static SimilarResultsTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimilarResultsTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null until setModel has run.
     */
    public SimilarResultsInfo getModel() {
        return this.mModel;
    }

    public abstract void setModel(SimilarResultsInfo model);

    @Deprecated
    public static SimilarResultsTitleBinding bind(View view, Object obj) {
        // The cast depends on the view being the root of the similar-results title layout.
        return (SimilarResultsTitleBinding) ViewDataBinding.bind(obj, view, R.layout.streamingsearch_results_listitem_similar_results_title);
    }

    @Deprecated
    public static SimilarResultsTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        // z10 decides whether the new row is attached to viewGroup now. If false, viewGroup only
        // provides layout parameters.
        return (SimilarResultsTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_results_listitem_similar_results_title, viewGroup, z10, obj);
    }

    public static SimilarResultsTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimilarResultsTitleBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (SimilarResultsTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_results_listitem_similar_results_title, null, false, obj);
    }
}
