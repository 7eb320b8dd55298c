package com.pelratra.android.profile.payments.edit;

import com.pelratra.android.whisky.api.WhiskyPciResponse;

import g.b.m.e.n;

/**
 * Maps the edit result to the given response.
 */
public final class EditCardResultMapper implements n {

    /**
     * Response handed back from apply once the fragment's handler has run.
     */
    public final WhiskyPciResponse response;

    public EditCardResultMapper(WhiskyPciResponse response) {
        this.response = response;
    }

    @Override
    public Object apply(Object t1) throws Throwable {
        WhiskyPciResponse result = response;
        AccountPaymentsAddEditNetworkFragment._lambda$editCreditCard$0(result, (Boolean) t1);
        return result;
    }
}
