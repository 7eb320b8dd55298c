/*
 * Base for view builders, holding the LayoutInflater their subclasses inflate layouts with.
 */
package com.pelratra.android.fastertrips.views;

import android.view.LayoutInflater;

public abstract class ViewFactory {
    protected LayoutInflater inflater;

    protected ViewFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }
}
