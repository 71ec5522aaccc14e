/*
 * Adjusts drawing of ellipsized text without taking any margin: when Android draws a line's
 * leading margin, the span finds that line and, if it is the layout's last line and is ellipsized,
 * translates the canvas horizontally by the sum of the left and right ellipsized paddings computed
 * by IndentationFixSpanKt.
 */
package text.span

import M1.IndentationFixSpanKt
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
    /**
     * Reserving no width means the span changes only drawing, never how the text wraps.
     */
    override fun getLeadingMargin(first: Boolean) = 0
    override fun drawLeadingMargin(
        c: Canvas?, p: Paint?, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        if (layout == null || p == null) return
        val line = layout.getLineForOffset(start)
        // Only the final line is handled, and only when Layout reports ellipsized characters on
        // it.
        if (line == layout.lineCount - 1) {
            val ellipsisCount = layout.getEllipsisCount(line)
            if (ellipsisCount > 0) {
                // Shift the canvas by both paddings of the ellipsized last line
                val firstShift = IndentationFixSpanKt.getEllipsizedLeftPadding(layout, line, p)
                val shift = IndentationFixSpanKt.getEllipsizedRightPadding(layout, line, p) + firstShift
                if (shift != 0f) {
                    c!!.translate(shift, 0f)
                }
            }
        }
    }
}
