package com.zentadex.webviewapp.util

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView of the home screen; the screen only calls WebView's own members on it.
 */
class AdvancedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
