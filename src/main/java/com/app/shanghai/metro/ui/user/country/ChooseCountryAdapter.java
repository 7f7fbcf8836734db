/*
 * Renders the grouped country rows and maps letters to positions for the side bar. Header rows
 * show their letter. Country rows show the English name when the current language is "en" and the
 * other name otherwise, plus the code after a "+". getPositionForSection walks the rows in order
 * and returns the first whose upper-cased letter matches, so a section's header, which comes
 * before its countries, is found first.
 */
package com.app.shanghai.metro.ui.user.country;

import android.widget.SectionIndexer;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.ui.ridingrecord.BaseHeaderAdapter;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseCountryAdapter extends BaseHeaderAdapter<CountryItem<CountryRsp>> implements SectionIndexer {
    public ChooseCountryAdapter(List<CountryItem<CountryRsp>> data) {
        super(data);
    }

    @Override
    protected void registerItemTypes() {
        // Both row types must be registered so that the multi-type base adapter inflates the right
        // layout for each item type.
        addItemType(CountryItem.HEAD_ITEM, R.layout.item_choose_country_head);
        addItemType(CountryItem.CONTENT_ITEM, R.layout.item_choose_country_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryItem<CountryRsp> item) {
        switch (helper.getItemViewType()) {
            case CountryItem.HEAD_ITEM:
                helper.setText(R.id.tvHead, item.getHeaderText());
                break;
            case CountryItem.CONTENT_ITEM:
                if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                    helper.setText(R.id.tvCountry, item.getData().countryEn)
                            .setText(R.id.tvCode, "+" + item.getData().code);
                } else {
                    helper.setText(R.id.tvCountry, item.getData().country)
                            .setText(R.id.tvCode, "+" + item.getData().code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * sectionIndex is a character code, e.g. 'B' = 66; the scan is linear over all rows and
     * returns -1 when no row starts with that letter.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String firstLetter;
            if (mData.get(i).getItemType() == CountryItem.HEAD_ITEM) {
                firstLetter = mData.get(i).getHeaderText();
            } else {
                if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                    firstLetter = mData.get(i).getData().enFirstLetter;
                } else {
                    firstLetter = mData.get(i).getData().zhFristLetter;
                }
            }
            // Upper-casing lets a lower-case stored letter match an upper-case side bar letter.
            char firstChar = firstLetter.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char, which is not upper-cased as it is in getPositionForSection.
        if (mData.get(position).getItemType() == CountryItem.HEAD_ITEM) {
            return mData.get(position).getHeaderText().charAt(0);
        }
        if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
            return mData.get(position).getData().enFirstLetter.charAt(0);
        }
        return mData.get(position).getData().zhFristLetter.charAt(0);
    }
}
