/*
 * Wraps a streaming details response and exposes filtered views of its providers. The constructor
 * captures the success flag, private-deal flag, preferred indices, logo map and provider list
 * once, and each getter then derives its list from those fields. Every list getter returns a
 * non-null list. When there are no providers, or the list is empty, the getters hand back the
 * stored list itself or a fresh empty list. Note that getWhiskyProviders also writes logo URLs
 * into the provider objects as a side effect.
 */
package com.pelratra.android.streamingsearch.model;

import com.pelratra.android.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class StreamingProviderResults<PROVIDER extends StreamingProvider> {

    /**
     * This is how many leading providers the collapsed view keeps when the response gives no
     * preferred list.
     */
    private static final int COLLAPSED_LIST_SIZE = 2;

    private final boolean successful;
    private final boolean hasPrivateDeal;

    private final int[] preferredList;
    private final Map<String, ProviderLogo> providerLogos;

    private final List<PROVIDER> providers;

    public StreamingProviderResults(StreamingDetailsResponse<PROVIDER> response) {
        this(response, null);
    }

    /**
     * When extraProviders is given, it replaces the response's providers even if the response
     * failed. The other fields still come only from a successful response and are null otherwise.
     */
    public StreamingProviderResults(StreamingDetailsResponse<PROVIDER> response, List<PROVIDER> extraProviders) {
        successful = (response != null && response.isSuccessful());
        hasPrivateDeal = successful && response.isCheapestPrivate();

        preferredList = (successful ? response.getPreferredList() : null);
        providerLogos = (successful ? response.getProviderLogos() : null);
        if (extraProviders != null) {
            providers = extraProviders;
        } else {
            providers = (successful ? response.getProviders() : null);
        }
    }

    /**
     * If there is a preferred list, the result is those indices in order; for example,
     * preferredList {3, 0} yields providers 3 and 0. Without one, 5 providers yield the first 2 as
     * a subList view backed by providers. With 2 or fewer providers, the stored list itself is
     * returned.
     */
    public List<PROVIDER> getCollapsedProviders() {
        List<PROVIDER> targetProviders = null;
        if (providers != null && providers.size() > 0) {
            if (preferredList != null) {
                targetProviders = new ArrayList<>(preferredList.length);
                for (int prefIndex : preferredList) {
                    targetProviders.add(providers.get(prefIndex));
                }
            } else if (providers.size() > COLLAPSED_LIST_SIZE) {
                targetProviders = providers.subList(0, COLLAPSED_LIST_SIZE);
            }
        }
        if (targetProviders == null) {
            return (providers != null ? providers : new ArrayList<>());
        }
        return targetProviders;
    }

    /**
     * If providers is non-empty, this always returns a new list, which may be empty. Penalized
     * providers are kept only when includePenalized is true.
     */
    public List<PROVIDER> getNonWhiskyProviders(boolean includePenalized) {
        List<PROVIDER> targetProviders = null;
        if (providers != null && providers.size() > 0) {
            targetProviders = new ArrayList<>();
            for (PROVIDER provider : providers) {
                if (!provider.isWhisky() && (includePenalized || !provider.isPenalized())) {
                    targetProviders.add(provider);
                }
            }
        }
        if (targetProviders == null) {
            return (providers != null ? providers : new ArrayList<>());
        }
        return targetProviders;
    }

    /**
     * This ignores the whisky flag and picks only by isPenalized, returning a new list whenever
     * providers is non-empty.
     */
    public List<PROVIDER> getPenalizedProviders() {
        List<PROVIDER> targetProviders = null;
        if (providers != null && providers.size() > 0) {
            targetProviders = new ArrayList<>();
            for (PROVIDER provider : providers) {
                if (provider.isPenalized()) {
                    targetProviders.add(provider);
                }
            }
        }
        if (targetProviders == null) {
            return (providers != null ? providers : new ArrayList<>());
        }
        return targetProviders;
    }

    public List<PROVIDER> getProviders() {
        return (providers != null ? providers : new ArrayList<>());
    }

    public List<PROVIDER> getWhiskyProviders(boolean includePenalized) {
        List<PROVIDER> targetProviders = null;
        if (providers != null && providers.size() > 0) {
            targetProviders = new ArrayList<>();
            for (PROVIDER provider : providers) {
                if (provider.isWhisky() && (includePenalized || !provider.isPenalized())) {
                    // Fills a missing logo URL from the response's logo map, keyed by the
                    // provider's logo key. The URL is set on the shared provider object, so later
                    // calls see it and skip the lookup.
                    if (StringUtils.isEmpty(provider.getLogoUrl()) && providerLogos != null && providerLogos.containsKey(provider.getLogoKey())) {
                        provider.setLogoUrl(providerLogos.get(provider.getLogoKey()).getWhiskyProviderLogo());
                    }
                    targetProviders.add(provider);
                }
            }
        }
        if (targetProviders == null) {
            return (providers != null ? providers : new ArrayList<>());
        }
        return targetProviders;
    }

    public boolean hasPrivateDeal() {
        return hasPrivateDeal;
    }

    /**
     * An empty or absent list counts as not all penalized. Otherwise a single non-penalized
     * provider makes the answer false.
     */
    public boolean isAllProvidersPenalized() {
        if (providers == null || providers.isEmpty()) {
            return false;
        }

        for (PROVIDER provider : providers) {
            if (!provider.isPenalized()) {
                return false;
            }
        }
        return true;
    }

    public boolean isSuccessful() {
        return successful;
    }

}
