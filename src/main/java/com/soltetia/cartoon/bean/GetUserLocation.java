/*
 * Records a first country code, language, location country code, latitude and longitude as five
 * Strings, each set and read back unchanged with no parsing.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetUserLocation implements Serializable {
    /**
     * firstCountryCode and firstLocationCountryCode are separate fields, and nothing here keeps
     * them equal.
     */
    private String firstCountryCode;
    private String firstLanguage;
    private String firstLocationCountryCode;
    /**
     * Latitude and longitude are stored as text, so numeric use needs parsing such as
     * Double.parseDouble. That method throws NumberFormatException on malformed text and
     * NullPointerException on null, and this class does no such check.
     */
    private String firstLocationLatitude;
    private String firstLocationLongitude;

    public String getFirstCountryCode() {
        return firstCountryCode;
    }

    public void setFirstCountryCode(String firstCountryCode) {
        this.firstCountryCode = firstCountryCode;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public void setFirstLanguage(String firstLanguage) {
        this.firstLanguage = firstLanguage;
    }

    public String getFirstLocationCountryCode() {
        return firstLocationCountryCode;
    }

    public void setFirstLocationCountryCode(String firstLocationCountryCode) {
        this.firstLocationCountryCode = firstLocationCountryCode;
    }

    public String getFirstLocationLatitude() {
        return firstLocationLatitude;
    }

    public void setFirstLocationLatitude(String firstLocationLatitude) {
        this.firstLocationLatitude = firstLocationLatitude;
    }

    public String getFirstLocationLongitude() {
        return firstLocationLongitude;
    }

    public void setFirstLocationLongitude(String firstLocationLongitude) {
        this.firstLocationLongitude = firstLocationLongitude;
    }
}
