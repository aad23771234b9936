/*
 * String constants shared across the app: the SharedPreferences file name and its entry keys,
 * item-type keys, and event names.
 */
package com.lanvira.xemtivibongda.commons;

public class Constants {

    /**
     * List of Shared Preferences keys
     */
    public static String APP_PREFERENCES = "preferences";
    /**
     * These keys name entries inside the preferences file given by APP_PREFERENCES.
     */
    public static String kUserToken = "kUserToken";
    public static String kUserProfile = "kUserProfile";
    public static String notification= "notification";

    public static String kCity = "kCity";
    public static String kSelectedCategories = "kSelectedCategories";
    public static String kOffers = "kOffers";
    public static String kLastTimeLoad = "kLastTimeLoad";
    public static String kActivedOffers = "kActivedOffers";



    /**
     * List of Item Keys
     */

    public static String DEAL = "deals";
    /**
     * None of these fields is final, so any code can reassign them and every reader then sees the
     * new value.
     */
    public static String LOCAL_STORE = "local";
    public static String COUPON = "coupon";

    /**
     * Events
     */

    public static String EVENT_UPDATE_WISHLIST = "UpdateWishList";
    public static String EVENT_REMOVE_WISHLIST_ITEM = "RemoveWishListItem";

    public static String EVENT_UPDATE_SELECTED_CATEGORIES = "UpdateSelectedCategories";


}
