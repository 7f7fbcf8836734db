/*
 * Loads the country list, keeps it in countries, and turns it, or a filtered part of it, into
 * sectioned rows for the view. collectSectionLetters picks the distinct first letters for the
 * current language in sorted order. buildSectionedItems emits one header per letter followed by
 * that letter's countries. refresh and filterCountries work only from the stored list, so they do
 * nothing until a load has been accepted.
 */
package com.app.shanghai.metro.ui.user.country;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.CountryRspList;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseCountryPresenter extends ChooseCountryPresenterBase {
    private DataService dataService;
    /**
     * The full list from the last accepted response; it is null until then.
     */
    private List<CountryRsp> countries;

    public ChooseCountryPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * A nested loop scans all countries for each sorted letter, so countries keep their input
     * order within a section. E.g. Chad(C), Angola(A), Cuba(C) give [A head, Angola, C head, Chad,
     * Cuba]. A null list yields no letters, so the inner loop never touches it.
     */
    private List<CountryItem<CountryRsp>> buildSectionedItems(List<CountryRsp> countryList) {
        List<CountryItem<CountryRsp>> items = new ArrayList<>();
        List<String> indexList = collectSectionLetters(countryList);
        for (String letter : indexList) {
            items.add(new CountryItem<>(null, CountryItem.HEAD_ITEM, letter));
            for (CountryRsp country : countryList) {

                if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                    if (StringUtils.equals(letter, country.enFirstLetter)) {
                        items.add(new CountryItem<>(country, CountryItem.CONTENT_ITEM, ""));
                    }

                } else {
                    if (StringUtils.equals(letter, country.zhFristLetter)) {
                        items.add(new CountryItem<>(country, CountryItem.CONTENT_ITEM, ""));
                    }
                }
            }
        }

        return items;
    }


    private List<String> collectSectionLetters(List<CountryRsp> countryList) {
        // The set removes repeated letters before sorting, e.g. C, A, C becomes [A, C].
        Set<String> set = new HashSet<>();
        if (countryList != null) {
            for (CountryRsp country : countryList) {
                if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                    set.add(country.enFirstLetter);
                } else {
                    set.add(country.zhFristLetter);
                }
            }
        }
        List<String> indexList = new ArrayList<>(set);
        Collections.sort(indexList);
        return indexList;
    }

    void refresh() {
        if (countries != null) {
            // Rebuilds the rows from the stored full list; the activity calls this when the search
            // closes.
            view.showCountries(collectSectionLetters(countries), buildSectionedItems(countries));
        }
    }

    void loadCountries() {
        view.showLoading();
        dataService.getCountryList(new ResponseCallback<CountryRspList>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {

                // A failure only hides the loading indicator, and countries stays as it was.
                view.hideLoading();
            }

            @Override
            protected void onSuccess(CountryRspList data) {
                // The list is stored and shown only when the response carries this code; otherwise
                // loading just ends.
                if (TextUtils.equals(data.errCode, "9999")) {
                    countries = data.countryList;
                    view.showCountries(collectSectionLetters(data.countryList), buildSectionedItems(data.countryList));
                }
                view.hideLoading();
            }
        });
    }

    void filterCountries(String input) {

        if (countries != null) {
            List<CountryRsp> items = new ArrayList<>();
            // Empty input leaves items empty, so the list is cleared rather than showing every
            // country.
            if (!TextUtils.isEmpty(input)) {

                if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                    for (CountryRsp country : countries) {
                        // A case-insensitive substring match on the name for the current language,
                        // e.g. "chi" matches "China".
                        if (country.countryEn.toUpperCase().contains(input.toUpperCase())) {
                            items.add(country);
                        }
                    }
                } else {
                    for (CountryRsp country : countries) {
                        if (country.country.toUpperCase().contains(input.toUpperCase())) {
                            items.add(country);
                        }
                    }
                }
            }
            // The empty letter list leaves the side bar unchanged, because showCountries sets
            // letters only when some are given.
            view.showCountries(new ArrayList<>(), buildSectionedItems(items));
        }

    }


}
