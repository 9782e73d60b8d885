/*
 * A read-only holder for one category's list of promoted apps, with no setter or constructor
 * taking the list.
 */
package com.common.module.model;

import java.util.List;

/**
 * One category of cross-promotion apps.
 */
public class AdData {
    private List<AdsOfThisCategory> adsOfThisCategory;

    public List<AdsOfThisCategory> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }
}
