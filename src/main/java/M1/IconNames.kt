package M1

import android.graphics.Paint
import android.text.Layout
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

// Statics that R8 merged into holders of package `M1`: material icon getters and their lazy
// caches, a stdlib singleton, and two ui-text helpers.

/**
 * Icon getters and caches. `j` and `g` are the backing fields of `Icons.Outlined.LocalFireDepartment`
 * and `Icons.Outlined.AutoGraph`, which the code fills itself on first use.
 */
object n_2 {
    /** The cache of `Icons.Outlined.LocalFireDepartment`. */
    @JvmField
    var j: ImageVector? = null

    /** The cache of `Icons.Outlined.AutoGraph`. */
    @JvmField
    var g: ImageVector? = null

    /** `Icons.Filled.Favorite`. */
    fun D(): ImageVector = Icons.Filled.Favorite
}

/**
 * ui-text helpers of `IndentationFixSpan` (`getEllipsizedLeftPadding` / `getEllipsizedRightPadding`,
 * internal in Compose), written on the public `android.text.Layout` API: how far the canvas must
 * move so that an ellipsized last line whose alignment is opposite to its direction is drawn in
 * place. Both are 0 for a line without an ellipsis.
 */
object IconCache {
    private const val ELLIPSIS = "\u2026"

    /** The shift of an ellipsized left-to-right line that starts left of 0. */
    fun B(layout: Layout, line: Int, paint: Paint): Float {
        val left = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT || left >= 0) return 0f
        val ellipsis = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        val length = ellipsis - left + paint.measureText(ELLIPSIS)
        val free = layout.width - length
        return -left + if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) free / 2f else free
    }

    /** The shift of an ellipsized right-to-left line that ends right of the layout's width. */
    fun C(layout: Layout, line: Int, paint: Paint): Float {
        val right = layout.getLineRight(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT || right <= layout.width) return 0f
        val ellipsis = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        val length = right - ellipsis + paint.measureText(ELLIPSIS)
        val free = layout.width - length
        return layout.width - right - if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) free / 2f else free
    }
}
