/*
 * Plain data holder for the cached picture and tab-skin setting: public fields filled from stored
 * JSON, with getters for every field but title. No serialVersionUID is declared, so the JVM
 * computes one from the class shape, and any change to the fields makes earlier Java-serialized
 * copies unreadable.
 */
package app.model;

import java.io.Serializable;

/**
 * The cached picture / skin configuration ("PICTUREKEY"): the advert shown on the ride screens
 * (picture, link, notice title, background colour) and the title and icons of each bottom tab.
 * Read back from the preferences as JSON, so the fields keep their JSON names.
 */
public class AdvertItem implements Serializable {

    /**
     * title has no getter, so code reads it through the public field.
     */
    public String title;
    /**
     * None of these fields has a default value, so each stays null until it is set.
     */
    public String imageUrl;
    public String clickUrl;
    public String linkUrl;
    public String tinyTitle;
    public String backgroundColor;
    /**
     * Each bottom tab has the same three fields, a title, a checked icon and a normal icon, in the
     * order home, trip, ticket, shop, mine.
     */
    public String homeTitle;
    public String homeCheckedIcon;
    public String homeNormalIcon;
    public String tripTitle;
    public String tripCheckedIcon;
    public String tripNormalIcon;
    public String ticketTitle;
    public String ticketCheckedIcon;
    public String ticketNormalIcon;
    public String shopTitle;
    public String shopCheckedIcon;
    public String shopNormalIcon;
    public String mineTitle;
    public String mineCheckedIcon;
    public String mineNormalIcon;

    /**
     * Getters only return their field and there are no setters, so values come from the JSON
     * reader or from direct writes to the fields.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTinyTitle() {
        return tinyTitle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public String getHomeCheckedIcon() {
        return homeCheckedIcon;
    }

    public String getHomeNormalIcon() {
        return homeNormalIcon;
    }

    public String getTripTitle() {
        return tripTitle;
    }

    public String getTripCheckedIcon() {
        return tripCheckedIcon;
    }

    public String getTripNormalIcon() {
        return tripNormalIcon;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public String getTicketCheckedIcon() {
        return ticketCheckedIcon;
    }

    public String getTicketNormalIcon() {
        return ticketNormalIcon;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopCheckedIcon() {
        return shopCheckedIcon;
    }

    public String getShopNormalIcon() {
        return shopNormalIcon;
    }

    public String getMineTitle() {
        return mineTitle;
    }

    public String getMineCheckedIcon() {
        return mineCheckedIcon;
    }

    public String getMineNormalIcon() {
        return mineNormalIcon;
    }
}
