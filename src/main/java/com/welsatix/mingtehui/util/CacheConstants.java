/*
 * Holds shared string constants: names for stores of cached app data, and the base addresses of
 * the API and image servers.
 */
package com.welsatix.mingtehui.util;

public class CacheConstants {

    public static final String CACHE_PREFS_NAME = "app_data_cache";
    public static final String MAIN_TAB_CACHE_SP_NAME = "app_data_cache_maintabshouye_sp";
    public static final String GOODS_LIST_CACHE_SP_NAME = "app_data_cache_goodslist_sp";
    public static final String STORE_LIST_CACHE_SP_NAME = "app_data_cache_storelist_sp";
    public static final String API_URL = "http://api.shop.example";

    public static final String IMAGE_URL = "http://img.shop.example";


}
