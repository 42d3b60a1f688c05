/*
 * Stand-in for Android-SpinKit's SpinKitView, which no registry here serves: a plain ProgressBar
 * with the one member this app calls. Not the library's code.
 */
package com.github.ybq.android.spinkit

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {

    /**
     * Colours the indeterminate drawable, also one that is set later: ProgressBar applies its
     * indeterminate tint to each new drawable.
     */
    fun setColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
