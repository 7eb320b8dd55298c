/*
 * Holds the two labels and two callbacks for a select-all and select-none control pair. Equality
 * and hash code are built from the labels alone, using EqualityUtils and HashCodeUtils. As a
 * result, two instances with the same labels but different actions compare equal.
 */
package com.pelratra.android.hotels.filter.viewmodel;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class SelectAllNoneOptions {

    private final String allLabel;
    private final String noneLabel;
    private final Action0 selectAllAction;
    private final Action0 selectNoneAction;

    public SelectAllNoneOptions(String allLabel, String noneLabel, Action0 selectAllAction, Action0 selectNoneAction) {
        this.allLabel = allLabel;
        this.noneLabel = noneLabel;
        this.selectAllAction = selectAllAction;
        this.selectNoneAction = selectNoneAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SelectAllNoneOptions that = (SelectAllNoneOptions) o;
        // The Action0 callbacks are left out here, just as in hashCode, which keeps equals and
        // hashCode consistent.
        return EqualityUtils.eq(allLabel, that.allLabel) &&
                EqualityUtils.eq(noneLabel, that.noneLabel);
    }

    public String getAllLabel() {
        return allLabel;
    }

    public String getNoneLabel() {
        return noneLabel;
    }

    public Action0 getSelectAllAction() {
        return selectAllAction;
    }

    public Action0 getSelectNoneAction() {
        return selectNoneAction;
    }

    @Override
    public int hashCode() {
        // The hash is seeded from allLabel and then updated with noneLabel, the same two fields
        // equals compares.
        int result = HashCodeUtils.hashCode(allLabel);
        result = HashCodeUtils.updateHash(result, noneLabel);
        return result;
    }
}
