package com.pelratra.android.profile.payments.edit;

import com.pelratra.android.whisky.api.WhiskyPciResponse;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the edit result to the given response.
 */
public final class EditCardResultMapper implements Function {

    /**
     * Response handed back from apply in place of the preferred-flag reply.
     */
    public final WhiskyPciResponse response;

    public EditCardResultMapper(WhiskyPciResponse response) {
        this.response = response;
    }

    @Override
    public Object apply(Object t1) throws Throwable {
        return response;
    }
}
