/*
 * Identifies a card's brand either from the digits typed so far or from a stored identifier, and
 * carries display data for each brand: an id string, a UI label, two drawable IDs and a CardFormat
 * digit grouping. fromNumber strips non-digits and asks each constant's matchesIIN in declaration
 * order, returning the first that accepts the prefix, else UNKNOWN. fromBrandId compares a string
 * against each constant's name, brandId and uiString, ignoring case. Both stop at the first match,
 * so the order of the constants is part of the behaviour, and VISA also defers to E by calling E's
 * matcher.
 */
package com.pelratra.android.card;

import com.pelratra.android.checkfelix.R;

public enum CardBrand {

    AMEX("AMEX", "American Express", R.drawable.ic_card_amex, R.drawable.ic_card_bigbg_amex, CardFormat.FOUR_SIX_FIVE) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            if (cardNumber.length() < 2) {
                return false;
            }
            // Two digits are enough here, so "37" already gives AMEX while a lone "3" stays
            // unmatched; other brands need up to eight digits before they can answer.
            int iin = Integer.parseInt(cardNumber.substring(0, 2));
            return iin == 34 || iin == 37;
        }
    },
    VISA("VISA", "VISA", R.drawable.ic_card_visa, R.drawable.ic_card_bigbg_visa, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            // Every number starting with 4 is VISA unless E claims it. VISA is checked before E,
            // so without this test fromNumber would stop here. Example: "40261234" falls in E's
            // first range, so VISA returns false and the loop goes on to reach E.
            return cardNumber.length() >= 1 && cardNumber.charAt(0) == '4' && !E.matchesIIN(cardNumber);
        }
    },
    MC("MC", "MasterCard", R.drawable.ic_card_mastercard, R.drawable.ic_card_bigbg_mastercard, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            if (cardNumber.length() < 6) {
                return false;
            }
            // Six digits are parsed, so "5555" still yields UNKNOWN while typing; "555555" lies in
            // 510000 to 559999 and matches.
            int iin = Integer.parseInt(cardNumber.substring(0, 6));
            return iin >= 510000 && iin <= 559999;
        }
    },
    DISCOVER("DISC", "Discover", R.drawable.ic_card_discover, R.drawable.ic_card_bigbg_discover, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            if (cardNumber.length() < 8) {
                return false;
            }
            // The eight-digit prefix is tested against disjoint ranges. 60111234 sits in the gap
            // between 60110999 and 60112000 and does not match, whereas 64512345 falls in the last
            // range.
            int iin = Integer.parseInt(cardNumber.substring(0, 8));
            return
                    (iin >= 60110000 && iin <= 60110999) ||
                            (iin >= 60112000 && iin <= 60114999) ||
                            (iin >= 60117400 && iin <= 60117499) ||
                            (iin >= 60117700 && iin <= 60117999) ||
                            (iin >= 60118600 && iin <= 60119999) ||
                            (iin >= 64400000 && iin <= 65999999);
        }
    },

    DINERS("DINERS", "Diners Club", R.drawable.ic_card_dinersclub, R.drawable.ic_card_bigbg_dinersclub, CardFormat.FOUR_SIX_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            if (cardNumber.length() < 8) {
                return false;
            }
            // DINERS is declared before CARTEBLANCHE, and its first range equals CARTEBLANCHE's
            // whole range, so fromNumber returns DINERS for prefixes 30000000 to 30599999.
            int iin = Integer.parseInt(cardNumber.substring(0, 8));
            return (iin >= 30000000 && iin <= 30599999) ||
                    (iin >= 30950000 && iin <= 30959999) ||
                    (iin >= 36000000 && iin <= 36999999) ||
                    (iin >= 38000000 && iin <= 39999999);
        }
    },

    CARTEBLANCHE("CB", "Carte Blanche", R.drawable.ic_card_carteblanche, R.drawable.ic_card_bigbg_carteblanche, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            if (cardNumber.length() < 8) {
                return false;
            }
            int iin = Integer.parseInt(cardNumber.substring(0, 8));
            return iin >= 30000000 && iin <= 30599999;
        }
    },

    UATP("UATP", "UATP", R.drawable.ic_card_uatp, R.drawable.ic_card_bigbg_uatp, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            // One digit is enough: any number starting with 1 is UATP.
            return cardNumber.length() >= 1 && cardNumber.charAt(0) == '1';
        }
    },

    VISADEBIT("VISADEBIT", "VISA Debit", R.drawable.ic_card_visadebit, R.drawable.ic_card_bigbg_visadebit, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            // Returns false unconditionally, as do MCDEBIT, JCB, MAESTRO, UNKNOWN and
            // MANUAL_ENTRY, so fromNumber never picks these by prefix. Apart from UNKNOWN as its
            // fallback, they come only from fromBrandId.
            return false;
        }
    },

    MCDEBIT("MCDEBIT", "MasterCard Debit", R.drawable.ic_card_mastercarddebit, R.drawable.ic_card_bigbg_mastercarddebit, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            return false;
        }
    },


    E("E", "VISA Electron", R.drawable.ic_card_visaelectron, R.drawable.ic_card_bigbg_visaelectron, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            if (cardNumber.length() < 8) {
                return false;
            }
            int iin = Integer.parseInt(cardNumber.substring(0, 8));
            return (iin >= 40260000 && iin <= 40269999) ||
                    (iin >= 41750000 && iin <= 41750099) ||
                    (iin >= 44050000 && iin <= 44059999) ||
                    (iin >= 45080000 && iin <= 45089999) ||
                    (iin >= 48440000 && iin <= 48449999) ||
                    (iin >= 49130000 && iin <= 49139999) ||
                    (iin >= 49170000 && iin <= 49179999);
        }
    },

    JCB("JCB", "JCB", R.drawable.ic_card_jcb, R.drawable.ic_card_bigbg_jcb, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            return false;
        }
    },

    MAESTRO("MAESTRO", "Maestro", R.drawable.ic_card_maestro, R.drawable.ic_card_bigbg_maestro, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            return false;
        }
    },

    UNKNOWN("----", "", R.drawable.ic_card_generic, R.drawable.ic_card_bigbg_generic, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            return false;
        }
    },

    MANUAL_ENTRY("--", "", R.drawable.ic_card_generic, R.drawable.ic_card_bigbg_generic, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String cardNumber) {
            return false;
        }
    };

    /**
     * Checks name, brandId and uiString case-insensitively and stops at the first constant in
     * declaration order; "disc", "Discover" and "DISCOVER" all give DISCOVER. A null brandId
     * matches nothing, because equalsIgnoreCase(null) is false, so it yields UNKNOWN.
     */
    public static CardBrand fromBrandId(String brandId) {
        for (CardBrand brand : values()) {
            if (brand.name().equalsIgnoreCase(brandId) || brand.brandId.equalsIgnoreCase(brandId) || brand.uiString.equalsIgnoreCase(brandId)) {
                return brand;
            }
        }
        return UNKNOWN;
    }

    public static CardBrand fromNumber(String number) {
        // Numbers masked with either leading form are not parsed at all and report UNKNOWN.
        if (number == null || number.startsWith("****") || number.startsWith("••••")) {
            return UNKNOWN;
        }
        // After this only ASCII digits remain, so the matchers' Integer.parseInt on at most eight
        // digits cannot fail or overflow an int.
        String cardNumber = number.replaceAll("[^0-9]", "");
        for (CardBrand brand : values()) {
            if (brand.matchesIIN(cardNumber)) {
                return brand;
            }
        }
        return UNKNOWN;
    }

    private final String brandId;
    private final String uiString;
    private final int drawableId;
    private final int bigBackgroundDrawableId;
    private final CardFormat ccFormat;

    CardBrand(String brandId, String uiString, int drawableId, int bigBackgroundDrawableId, CardFormat ccFormat) {
        this.brandId = brandId;
        this.uiString = uiString;
        this.drawableId = drawableId;
        this.bigBackgroundDrawableId = bigBackgroundDrawableId;
        this.ccFormat = ccFormat;
    }

    /**
     * Receives the digits-only string from fromNumber. Implementations must return false when the
     * string is shorter than the prefix they parse.
     */
    protected abstract boolean matchesIIN(String cardNumber);

    public int getBigBackgroundDrawableId() {
        return bigBackgroundDrawableId;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getUiString() {
        return uiString;
    }

}
