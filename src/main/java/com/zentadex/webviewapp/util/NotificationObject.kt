package com.zentadex.webviewapp.util

/**
 * Process-wide holder of the URL that a notification or a deep link asks the home screen to open.
 * An empty string means there is none.
 */
object NotificationObject {
    var deepLinkUrl: String = ""
    var notificationUrl: String = ""
    var notificationUrlOpenType: String = ""
}
