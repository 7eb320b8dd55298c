package com.pelratra.android.core.r.cache;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A simple fragment used for holding a cache, keyed by a cache key.
 * This class wraps an {@link InMemoryCacheProvider}.
 */
public class CacheFragment<T> extends Fragment {

    /**
     * Both the lookup and the attach below use this exact string. If it changes, a fragment
     * already attached under the previous value is no longer found.
     */
    public static final String TAG = "com.pelratra.android.core.net.cache.CacheFragment.TAG";

    /**
     * Created once per fragment instance, so every caller that gets this fragment back shares one
     * cache.
     */
    private final CacheProvider<T> cacheProvider = new InMemoryCacheProvider<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the cache and the requests it holds outlive a configuration change.
        setRetainInstance(true);
    }

    /**
     * Singleton accessor of sort. If a CacheProvider hasn't already been created and attached to the given
     * fragment manager, then it will do that, using the string defined in this class under TAG.
     *
     * @param fragmentManager The fragment manager required for either getting the existing cache provider or creating
     *                        one.
     * @return A CacheProvider, never null.
     */
    public static <T> CacheProvider<T> asCacheProvider(FragmentManager fragmentManager) {
        final Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        final CacheFragment<T> cacheFragment;
        if (fragment == null) {
            // A new instance is created only when nothing is registered under TAG.
            cacheFragment = new CacheFragment<>();
            fragmentManager.beginTransaction().add(cacheFragment, TAG).commitAllowingStateLoss();
        } else {
            // T is erased at runtime, so all callers sharing this fragment manager must use the
            // same element type.
            cacheFragment = (CacheFragment<T>) fragment;
        }
        return cacheFragment.getCacheProvider();
    }

    private CacheProvider<T> getCacheProvider() {
        return cacheProvider;
    }
}
