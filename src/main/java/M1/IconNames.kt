/*
 * Keeps cache fields for two icon vectors and computes how far an ellipsized line of an
 * android.text.Layout is shifted. The two padding functions mirror each other. Each returns 0
 * unless the line is ellipsized, has the matching paragraph direction and overflows its side.
 * Otherwise it measures the run up to the ellipsis plus the ellipsis glyph to find the free space.
 */
package M1

import android.graphics.Paint
import android.text.Layout
import androidx.compose.ui.graphics.vector.ImageVector

// Statics that R8 merged into holders of package `M1`: the lazy caches of two material icons
// and two ui-text helpers.

/** The backing field of `Icons.Outlined.LocalFireDepartment`, which the code fills itself on first use. */
object LocalFireDepartmentKt {
    /** The cache of `Icons.Outlined.LocalFireDepartment`. */
    @JvmField
    var _localFireDepartment: ImageVector? = null
}

/** The backing field of `Icons.Outlined.AutoGraph`, which the code fills itself on first use. */
object AutoGraphKt {
    /** The cache of `Icons.Outlined.AutoGraph`. */
    @JvmField
    var _autoGraph: ImageVector? = null
}

/**
 * ui-text helpers of `IndentationFixSpan` (`getEllipsizedLeftPadding` / `getEllipsizedRightPadding`,
 * internal in Compose), written on the public `android.text.Layout` API: how far the canvas must
 * move so that an ellipsized last line whose alignment is opposite to its direction is drawn in
 * place. Both are 0 for a line without an ellipsis.
 */
object IndentationFixSpanKt {
    private const val ELLIPSIS = "\u2026"

    /** The shift of an ellipsized left-to-right line that starts left of 0. */
    fun getEllipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
        val left = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT || left >= 0) return 0f
        val ellipsis = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        // Example: width 100, line left -20, ellipsis at x 50 and an ellipsis glyph of 10 give
        // length 80 and free 20. The shift is then 40, or 30 when the paragraph is centred.
        val length = ellipsis - left + paint.measureText(ELLIPSIS)
        val free = layout.width - length
        return -left + if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) free / 2f else free
    }

    /** The shift of an ellipsized right-to-left line that ends right of the layout's width. */
    fun getEllipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
        val right = layout.getLineRight(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT || right <= layout.width) return 0f
        val ellipsis = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        // Example: width 100, line right 120, ellipsis at x 60 and a glyph of 10 give length 70
        // and free 30. The shift is then -50, or -35 when the paragraph is centred.
        val length = right - ellipsis + paint.measureText(ELLIPSIS)
        val free = layout.width - length
        return layout.width - right - if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) free / 2f else free
    }
}
