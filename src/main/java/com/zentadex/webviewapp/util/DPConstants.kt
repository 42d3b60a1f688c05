/*
 * Gathers the fixed strings used as setting keys and option values, a set of integer menu codes,
 * and an enum of ways to open a link. DPSettings stores key strings exactly as given, so each
 * entry is found by the string value of its constant, not by the constant's Kotlin name. The
 * option groups keep distinct strings through prefixes such as LEFT_, RIGHT_, NAV_, SOLID_ and
 * GRADIENT_, so values from different groups never compare equal.
 */
package com.zentadex.webviewapp.util

object DPConstants {

    //region general settings key
    const val KEY_NAVIGATION_STYLE = "NAVIGATION"
    const val KEY_LEFT_MENU_STYLE = "LEFT_MENU"
    const val KEY_RIGHT_MENU_STYLE = "RIGHT_MENU"
    const val KEY_DESKTOP_MOOD_ACTIVE = "DESKTOP_MOOD"
    const val KEY_FULL_SCREEN_ACTIVE = "FULL_SCREEN"
    const val KEY_RTL_ACTIVE = "RTL_MOOD"
    const val KEY_SPLASH_SCREEN_ACTIVE = "SPLASH_SCREEN"
    const val KEY_WEBSITE_ZOOM_ACTIVE = "WEBSITE_ZOOM"
    const val KEY_PULL_TO_REFRESH_ENABLE = "PULL_TO_REFRESH_ENABLE"
    const val KEY_JAVASCRIPT_ACTIVE = "JAVASCRIPT"
    const val KEY_DOWNLOADS_IN_WEBVIEW_ACTIVE = "DOWNLOADS_IN"
    const val KEY_OFFLINE_MODE_ACTIVE = "OFFLINE_MODE"
    const val KEY_TIME_BOMB = "TIME_BOMB"
    //endregion

    //region general util key
    const val KEY_THEME = "APP_THEME"
    const val KEY_COLOR_PRIMARY = "COLOR_PRIMARY"
    const val KEY_COLOR_PRIMARY_DARK = "COLOR_PRIMARY_DARK"
    const val KEY_LOADER = "LOADER"
    const val KEY_LOADER_DELAY = "LOADER_DELAY"
    /**
     * Unlike most keys here, this string keeps the KEY_ prefix inside its value; stored entries
     * use the text exactly as written.
     */
    const val KEY_WEBVIEW_OPEN_TYPE = "KEY_WEBVIEW_OPEN_TYPE"
    const val KEY_APP_INSTALL_DATE = "APP_INSTALL_DATE"
    const val KEY_PERMISSION_DIALOG_ACTIVE = "PERMISSION_DIALOG"
    const val KEY_FILE_UPLOAD_ENABLE = "FILE_UPLOAD"
    const val KEY_PHOTO_UPLOAD_ENABLE = "PHOTO_UPLOAD"
    const val KEY_MULTIPLE_FILE_UPLOAD_ENABLE = "MULTIPLE_FILE_UPLOAD"
    const val KEY_CAMERA_PHOTO_UPLOAD_ENABLE = "CAMERA_PHOTO_UPLOAD"
    const val KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN"
    const val KEY_ONE_SIGNAL_USER_ID = "KEY_ONE_SIGNAL_USER_ID"
    /**
     * These two strings are lowercase, unlike the other keys, and Kotlin string comparison is
     * case-sensitive, so url and URL are different keys.
     */
    const val KEY_NOTIFICATION_URL = "url"
    const val KEY_NOTIFICATION_OPEN_TYPE = "url_open_type"
    //endregion

    //region admob
    const val ADMOB_KEY_AD_DELAY = "AD_DELAY"
    const val ADMOB_KEY_AD_BANNER = "BANNER"
    const val ADMOB_KEY_AD_INTERSTITIAL = "INTERSTITIAL"
    const val ADMOB_KEY_AD_REWARDED = "REWARDED"
    //endregion

    //region navigation style
    const val NAVIGATION_CLASSIC = "NAV_CLASSIC"
    const val NAVIGATION_HIDE = "NAV_HIDE"
    const val NAVIGATION_ORDINARY = "NAV_NO_MENU"
    const val NAVIGATION_STANDARD = "NAV_STANDERD"
    //endregion

    //region loader style
    const val LOADER_HIDE = "HIDE"
    const val LOADER_CIRCLE = "CIRCLE"
    const val LOADER_CUBE_GRID = "CUBE_GRID"
    const val LOADER_CHASING_DOTS = "CHASING_DOTS"
    const val LOADER_DOUBLE_BOUNCE = "DOUBLE_BOUNCE"
    /**
     * The stored string is LOADING_CIRCLE, not FADING_CIRCLE, so a comparison must use this
     * constant rather than a literal built from its name.
     */
    const val LOADER_FADING_CIRCLE = "LOADING_CIRCLE"
    const val LOADER_FOLDING_CUBE = "FOLDING_CUBE"
    const val LOADER_THREE_BOUNCE = "THREE_BOUNCE"
    const val LOADER_WANDERING_CUBE = "WANDERING_CUBE"
    const val LOADER_WAVE = "WAVE"
    const val LOADER_ROTATING_PLANE = "ROTATING_PLANE"
    const val LOADER_ROTATING_CIRCLE = "ROTATING_CIRCLE"
    const val LOADER_PULSE = "PULSE"
    //endregion

    //region left menu style
    const val LEFT_MENU_HIDE = "LEFT_HIDE"
    const val LEFT_MENU_HOME = "LEFT_HOME"
    const val LEFT_MENU_SLIDER = "LEFT_SLIDER"
    const val LEFT_MENU_RELOAD = "LEFT_RELOAD"
    const val LEFT_MENU_SHARE = "LEFT_SHARE"
    const val LEFT_MENU_EXIT = "LEFT_EXIT"
    //endregion

    //region right menu style
    const val RIGHT_MENU_HIDE = "RIGHT_HIDE"
    const val RIGHT_MENU_HOME = "RIGHT_HOME"
    const val RIGHT_MENU_SLIDER = "RIGHT_SLIDER"
    const val RIGHT_MENU_WHATSAPP = "RIGHT_WHATSAPP"
    const val RIGHT_MENU_RELOAD = "RIGHT_RELOAD"
    const val RIGHT_MENU_SHARE = "RIGHT_SHARE"
    const val RIGHT_MENU_EXIT = "RIGHT_EXIT"
    //endregion

    //region theme list
    const val THEME_PRIMARY = "THEME_PRIMARY"

    const val THEME_SOLID_1 = "SOLID_1"
    const val THEME_SOLID_2 = "SOLID_2"
    const val THEME_SOLID_3 = "SOLID_3"
    const val THEME_SOLID_4 = "SOLID_4"
    const val THEME_SOLID_5 = "SOLID_5"
    const val THEME_SOLID_6 = "SOLID_6"
    const val THEME_SOLID_7 = "SOLID_7"
    const val THEME_SOLID_8 = "SOLID_8"
    const val THEME_SOLID_9 = "SOLID_9"
    const val THEME_SOLID_10 = "SOLID_10"
    const val THEME_SOLID_11 = "SOLID_11"
    const val THEME_SOLID_12 = "SOLID_12"
    const val THEME_SOLID_13 = "SOLID_13"
    const val THEME_SOLID_14 = "SOLID_14"
    const val THEME_SOLID_15 = "SOLID_15"
    const val THEME_SOLID_16 = "SOLID_16"
    const val THEME_SOLID_17 = "SOLID_17"
    const val THEME_SOLID_18 = "SOLID_18"
    const val THEME_SOLID_19 = "SOLID_19"

    const val THEME_SOLID_20 = "SOLID_20"
    const val THEME_SOLID_21 = "SOLID_21"
    const val THEME_SOLID_22 = "SOLID_22"
    const val THEME_SOLID_23 = "SOLID_23"
    const val THEME_SOLID_24 = "SOLID_24"
    const val THEME_SOLID_25 = "SOLID_25"
    const val THEME_SOLID_26 = "SOLID_26"
    const val THEME_SOLID_27 = "SOLID_27"
    const val THEME_SOLID_28 = "SOLID_28"
    const val THEME_SOLID_29 = "SOLID_29"

    const val THEME_SOLID_30 = "SOLID_30"
    const val THEME_SOLID_31 = "SOLID_31"
    const val THEME_SOLID_32 = "SOLID_32"
    const val THEME_SOLID_33 = "SOLID_33"
    const val THEME_SOLID_34 = "SOLID_34"
    const val THEME_SOLID_35 = "SOLID_35"
    const val THEME_SOLID_36 = "SOLID_36"
    const val THEME_SOLID_37 = "SOLID_37"
    const val THEME_SOLID_38 = "SOLID_38"
    const val THEME_SOLID_39 = "SOLID_39"

    const val THEME_SOLID_40 = "SOLID_40"
    const val THEME_SOLID_41 = "SOLID_41"
    const val THEME_SOLID_42 = "SOLID_42"

    const val THEME_GRADIENT_1 = "GRADIENT_1"
    const val THEME_GRADIENT_2 = "GRADIENT_2"
    const val THEME_GRADIENT_3 = "GRADIENT_3"
    const val THEME_GRADIENT_4 = "GRADIENT_4"
    const val THEME_GRADIENT_5 = "GRADIENT_5"
    const val THEME_GRADIENT_6 = "GRADIENT_6"
    const val THEME_GRADIENT_7 = "GRADIENT_7"
    const val THEME_GRADIENT_8 = "GRADIENT_8"
    const val THEME_GRADIENT_9 = "GRADIENT_9"
    const val THEME_GRADIENT_10 = "GRADIENT_10"
    const val THEME_GRADIENT_11 = "GRADIENT_11"
    const val THEME_GRADIENT_12 = "GRADIENT_12"
    const val THEME_GRADIENT_13 = "GRADIENT_13"
    const val THEME_GRADIENT_14 = "GRADIENT_14"
    const val THEME_GRADIENT_15 = "GRADIENT_15"
    const val THEME_GRADIENT_16 = "GRADIENT_16"
    const val THEME_GRADIENT_17 = "GRADIENT_17"
    //endregion

    //region menu list constant
    const val MENU_HOME = 100
    const val MENU_FACEBOOK = 101
    const val MENU_TWITTER = 102
    const val MENU_INSTAGRAM = 103
    const val MENU_PINTEREST = 104
    const val MENU_LINKEDIN = 105
    const val MENU_TELEGRAM = 106
    const val MENU_YOUTUBE = 107
    const val MENU_CONTACT = 108
    const val MENU_PRIVACY = 109
    const val MENU_ABOUT = 110
    const val MENU_RATE = 111
    const val MENU_SHARE = 112
    const val MENU_MORE = 113
    const val MENU_EXIT = 114
    const val MENU_LOCATION = 207
    const val MENU_TIKTOK = 120
    /**
     * Plain names with no prefix, kept apart from the integer codes above, so FACEBOOK and
     * MENU_FACEBOOK are different values of different types and cannot stand in for each other.
     */
    const val SHARE = "SHARE"
    const val RELOAD = "RELOAD"
    const val HIDE = "HIDE"
    const val BACK = "BACK"
    const val LOCATION = "LOCATION"
    const val FACEBOOK = "FACEBOOK"
    const val TWITTER = "TWITTER"
    const val INSTAGRAM = "INSTAGRAM"
    const val PINTEREST = "PINTEREST"
    const val LINKEDIN = "LINKEDIN"
    const val TELEGRAM = "TELEGRAM"
    const val YOUTUBE = "YOUTUBE"
    const val TIKTOK = "TIKTOK"


    //endregion

    enum class WEBVIEW_OPEN_TYPE{
        INSIDE,EXTERNAL,CUSTOM_TAB;
    }


}
