/*
 * Serializable; the two first-letter fields let a list be indexed by the Chinese or English name,
 * while code holds the calling code.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Country calling code with its Chinese and English names and index letters.
 */
public class CountryRsp implements Serializable {
    public String code;
    public String countryEn;
    public String country;
    public String enFirstLetter;
    public String zhFristLetter;
}
