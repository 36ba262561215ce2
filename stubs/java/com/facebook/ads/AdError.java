package com.facebook.ads;

/** Part of the ad stand-in (Audience Network is an ad service, not rebuilt here). */
public class AdError {
    private final String errorMessage;

    /**
     * No error code here; Audience Network's AdError also carries one.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
