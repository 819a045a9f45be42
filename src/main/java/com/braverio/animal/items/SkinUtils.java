/*
 * Carries the parsed utils.json values from PreferenceDownloadTask to its listener. Every field is
 * set once in the constructor and only read afterwards.
 */
package com.braverio.animal.items;

/**
 * The app texts: the main screen's GIFs, the paywall's GIF and its three texts.
 */
public class SkinUtils {

    private final String[] mainGifs;
    private final String billingGif;
    private final String textPremium;
    private final String textSubPremium;
    private final String textSubButton;

    public SkinUtils(String[] mainGifs, String billingGif, String textPremium, String textSubPremium,
                     String textSubButton) {
        this.mainGifs = mainGifs;
        this.billingGif = billingGif;
        this.textPremium = textPremium;
        this.textSubPremium = textSubPremium;
        this.textSubButton = textSubButton;
    }

    /**
     * Returns the array itself, not a copy, so an element changed by one caller is seen by every
     * other holder of this object.
     */
    public String[] getMainGifs() {
        return mainGifs;
    }

    public String getBillingGif() {
        return billingGif;
    }

    public String getTextPremium() {
        return textPremium;
    }

    public String getTextSubPremium() {
        return textSubPremium;
    }

    public String getTextSubButton() {
        return textSubButton;
    }
}
