package com.zentadex.webviewapp.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A pull on the home screen reloads the page.
 */
class RefreshListener(private val activity: PlainWebActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.webviewReload()
    }
}
