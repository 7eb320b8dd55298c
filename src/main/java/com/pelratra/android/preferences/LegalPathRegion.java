/*
 * Maps each supported region to its set of legal page paths and turns them into absolute URLs
 * through AppSettings.getKayakUrl, which adds the selected server's base URL each time a getter
 * runs. The enum fixes only the paths; the host comes from whichever server is selected at call
 * time.
 */
package com.pelratra.android.preferences;

/**
 * All the different urls for legal stuff which are specific to one region.
 */
public enum LegalPathRegion {

    /**
     * The legal notices and company paths are the same in every constant; only the terms, privacy
     * and impressum paths differ by region.
     */
    DEFAULT(
            "/info/de/nutzungsbedingungen?basic=y",
            "/info/de/datenschutz?basic=y",
            "/legal-notices-mobile",
            "/info/de/impressum?basic=y",
            "/company"),
    SPAIN(
            "/info/es/nutzungsbedingungen-es?basic=y",
            "/info/es/datenschutz-es?basic=y",
            "/legal-notices-mobile",
            "/info/es/impressum-es?basic=y",
            "/company"),

    FRANCE(
            "/info/fr/nutzungsbedingungen-fr?basic=y",
            "/info/fr/datenschutz-fr?basic=y",
            "/legal-notices-mobile",
            "/info/fr/impressum-fr?basic=y",
            "/company"),

    ITALY(
            "/info/it/nutzungsbedingungen-it?basic=y",
            "/info/it/datenschutz-it?basic=y",
            "/legal-notices-mobile",
            "/info/it/impressum-it?basic=y",
            "/company"),

    UNITED_KINGDOM(
            "/info/gb/nutzungsbedingungen-gb?basic=y",
            "/info/gb/datenschutz-gb?basic=y",
            "/legal-notices-mobile",
            "/info/gb/impressum-gb?basic=y",
            "/company");

    /**
     * Relative paths starting with "/", which getKayakUrl appends directly to the base URL.
     */
    private final String termsOfUsePath;
    private final String privacyPolicyPath;
    private final String legalNoticesPath;
    private final String impressumPath;
    private final String companyPath;

    LegalPathRegion(
            final String termsOfUsePath,
            final String privacyPolicyPath,
            final String legalNoticesPath,
            final String impressumPath,
            final String companyPath) {
        this.termsOfUsePath = termsOfUsePath;
        this.privacyPolicyPath = privacyPolicyPath;
        this.legalNoticesPath = legalNoticesPath;
        this.impressumPath = impressumPath;
        this.companyPath = companyPath;
    }

    public String getCompanyUrl() {
        return AppSettings.getKayakUrl(companyPath);
    }

    public String getContactSupportUrl() {
        // No path is appended here, so this returns the selected server's base URL itself;
        // getHowDisclaimerUrl behaves the same way.
        return AppSettings.getKayakUrl("");
    }

    /**
     * Returns an empty string for every region, as does getHowDisclaimerPath.
     */
    public String getExplorerTermOfUse() {
        return "";
    }

    public String getHowDisclaimerPath() {
        return "";
    }

    public String getHowDisclaimerUrl() {
        return AppSettings.getKayakUrl("");
    }

    /**
     * Returns the raw relative path, unlike getImpressumUrl, without the base URL.
     */
    public String getImpressumPath() {
        return impressumPath;
    }

    public String getImpressumUrl() {
        return AppSettings.getKayakUrl(impressumPath);
    }

    public String getLegalNoticesUrl() {
        return AppSettings.getKayakUrl(legalNoticesPath);
    }

    public String getPrivacyPolicyUrl() {
        return AppSettings.getKayakUrl(privacyPolicyPath);
    }

    public String getTermsOfUseUrl() {
        return AppSettings.getKayakUrl(termsOfUsePath);
    }
}
