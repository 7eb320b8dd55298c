package com.pelratra.android.streamingsearch.model.inlineads;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ad product kinds. Each one turns an ad's price classes into the exact list of class strings that
 * results are matched against.
 */
public enum ProductType {

    CARS("Car", "C") {
        @Override
        public List<String> getPriceClasses(KNInlineAd ad) {
            List<String> priceClasses = new ArrayList<>();
            if (ad.getPriceClasses() != null) {
                priceClasses.addAll(ad.getPriceClasses());
            }
            return priceClasses;
        }
    },
    FLIGHTS("Flight", "F") {
        @Override
        public List<String> getPriceClasses(KNInlineAd ad) {
            // A new list is built on every call, so callers may change it. A null list of classes
            // gives an empty result.
            List<String> priceClasses = new ArrayList<>();
            if (ad.getPriceClasses() != null) {
                if (ad.getPriceClasses().size() == 1) {
                    priceClasses.add(ad.getPriceClasses().get(0));
                } else if (ad.getPriceClasses().size() > 1) {
                    // With two or more values, the first two form an inclusive ascending range and
                    // any later values are ignored. For example, ["0","2"] gives ["0","1","2"]. If
                    // the first value is larger than the second, nothing is added.
                    int min = Integer.parseInt(ad.getPriceClasses().get(0));
                    int max = Integer.parseInt(ad.getPriceClasses().get(1));
                    for (int i = min; i <= max; i++) {
                        priceClasses.add(String.valueOf(i));
                    }
                }
            }
            return priceClasses;
        }
    },
    HOTELS("Hotel", "H") {
        @Override
        public List<String> getPriceClasses(KNInlineAd ad) {
            List<String> priceClasses = new ArrayList<>();
            if (ad.getPriceClasses() != null) {
                if (ad.getPriceClasses().size() == 1) {
                    priceClasses.add(ad.getPriceClasses().get(0));
                } else if (ad.getPriceClasses().size() > 1) {
                    // hotel classes count down from the first value to the second
                    int max = Integer.parseInt(ad.getPriceClasses().get(0));
                    int min = Integer.parseInt(ad.getPriceClasses().get(1));
                    // For example, ["5","3"] gives ["5","4","3"]. If the first value is smaller
                    // than the second, nothing is added.
                    for (int i = max; i >= min; i--) {
                        priceClasses.add(String.valueOf(i));
                    }
                }
            }
            return priceClasses;
        }
    };

    public final String key;
    private String originVertical;

    /**
     * Returns null when no constant has this key, and also for a null key.
     */
    public static ProductType fromKey(String key) {
        for (ProductType productType : values()) {
            if (productType.key.equals(key)) {
                return productType;
            }
        }
        return null;
    }

    /**
     * @param rank the rank appended to the origin string
     * @return inline ads origin parameter
     */
    public String generateOrigin(int rank) {
        // For example, originVertical "H" with rank 3 gives "H..RP..L3". The root locale keeps
        // the digits of the rank ASCII.
        return String.format(Locale.ROOT, "%s..RP..L%d", originVertical, rank);
    }

    /**
     * @param key            Request key to identify this ProductType
     * @param originVertical Vertical code placed in the origin parameter
     */
    ProductType(String key, String originVertical) {
        this.key = key;
        this.originVertical = originVertical;
    }

    public abstract List<String> getPriceClasses(KNInlineAd ad);

}
