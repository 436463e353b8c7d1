/*
 * Draws the WebView normally, then paints backColor over everything outside a rounded rectangle
 * the size of the visible viewport, so the page appears to have rounded corners. The radii and the
 * color come from XML attributes read in init. onSizeChanged supplies the size that onDraw uses.
 */
package com.ralvaria.colostrorrhea.page.widght

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.webkit.WebView
import com.ralvaria.colostrorrhea.R

class RoundedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    /**
     * This value is used for all corners only when allRounded is true.
     */
    var radius = 0f
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f
    var backColor = 0
    var allRounded = false
    private var width = 0
    private var height = 0
    fun createPaint(): Paint {
        val paint = Paint()
        paint.color = backColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // SRC_ATOP keeps the paint only where web content has already been drawn, using that
        // content's alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        return paint
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val path = Path()
        // Inverse winding fills the area outside the rounded rect, which is the four corner
        // slivers.
        path.fillType = Path.FillType.INVERSE_WINDING
        val radii: FloatArray
        if (allRounded) {
            // addRoundRect reads eight values as x,y pairs, clockwise from top-left; with radius
            // 16, every corner becomes a 16 by 16 arc.
            radii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )
        } else {
            radii = floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            )
        }
        // Canvas coordinates include the scroll offset. At scrollY 500 and height 800, the rect
        // spans 500 to 1300, which is the visible area.
        path.addRoundRect(
            RectF(
                0f,
                scrollY.toFloat(),
                width.toFloat(),
                scrollY.toFloat() + height
            ), radii, Path.Direction.CW
        )
        canvas?.drawPath(path, createPaint())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    init {
        // This runs after the field initializers, so an absent attribute falls back to 0f, 0 or
        // false.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedWebView)
        radius = typedArray.getDimension(R.styleable.RoundedWebView_radius, radius)
        topLeftRadius =
            typedArray.getDimension(R.styleable.RoundedWebView_topLeftRadius, topLeftRadius)
        topRightRadius =
            typedArray.getDimension(R.styleable.RoundedWebView_topRightRadius, topRightRadius)
        bottomLeftRadius =
            typedArray.getDimension(R.styleable.RoundedWebView_bottomLeftRadius, bottomLeftRadius)
        bottomRightRadius =
            typedArray.getDimension(R.styleable.RoundedWebView_bottomRightRadius, bottomRightRadius)
        backColor =
            typedArray.getColor(R.styleable.RoundedWebView_outBackground, backColor)
        allRounded =
            typedArray.getBoolean(R.styleable.RoundedWebView_isAllRounded, allRounded)
        // All values are copied out before the TypedArray is recycled.
        typedArray.recycle()
    }
}
