/*
 * Stand-ins for Android-SpinKit's loader styles, which no registry here serves: each is a Drawable
 * that draws one solid shape in the colour its SpinKitView sets. Not the library's code.
 */
package com.github.ybq.android.spinkit.style

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Draws one static shape and never animates, unlike SpinKit's styles, which are animated sprites.
 */
abstract class SpinKitStyle(private val round: Boolean) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    override fun draw(canvas: Canvas) {
        if (round) canvas.drawOval(RectF(bounds), paint) else canvas.drawRect(bounds, paint)
    }

    override fun setTintList(tint: ColorStateList?) {
        paint.color = tint?.defaultColor ?: Color.GRAY
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

class RotatingPlane : SpinKitStyle(false)
class DoubleBounce : SpinKitStyle(true)
class Wave : SpinKitStyle(false)
class WanderingCubes : SpinKitStyle(false)
class Pulse : SpinKitStyle(true)
class ChasingDots : SpinKitStyle(true)
class ThreeBounce : SpinKitStyle(true)
class Circle : SpinKitStyle(true)
class CubeGrid : SpinKitStyle(false)
class FadingCircle : SpinKitStyle(true)
class FoldingCube : SpinKitStyle(false)
class RotatingCircle : SpinKitStyle(true)
