/*
 * Claims links with an empty or root path and opens, as a single intent, the search form activity
 * that SearchFormIntentHelper selects.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;

public class SearchFormDeepLinkHandler extends DeepLinkHandler {

    protected SearchFormDeepLinkHandler(Context context) {
        super(context);
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        Intent intent = new Intent(applicationContext, SearchFormIntentHelper.INSTANCE.getSearchFormActivityClass());
        return asSingleIntentArray(intent);
    }

    @Override
    public boolean handles(Uri uri) {
        // Only the bare root matches; any longer path is left to other handlers.
        return uri.getPath().isEmpty() || uri.getPath().equals("/");
    }
}
