@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package M1

import android.graphics.Paint
import android.text.Layout
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.CompareArrows
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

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

/** Icon getters. */
object A_2 {
    /** `Icons.Outlined.CompareArrows`. */
    @Suppress("DEPRECATION")
    fun F(): ImageVector = Icons.Outlined.CompareArrows

    /** `Icons.Outlined.FavoriteBorder`. */
    fun G(): ImageVector = Icons.Outlined.FavoriteBorder
}

/** A stdlib singleton. */
object v_2 {
    /** `kotlin.collections.EmptyList`: `emptyList()`. */
    val c: List<Nothing>
        get() = emptyList()
}

/** ui-text helpers of `IndentationFixSpan` (internal in Compose). */
object IconCache {
    /** `layout.getEllipsizedLeftPadding(line, paint)`: how far an ellipsized RTL last line is shifted. */
    fun B(layout: Layout, line: Int, paint: Paint): Float = layout.getEllipsizedLeftPadding(line, paint)

    /** `layout.getEllipsizedRightPadding(line, paint)`: how far an ellipsized LTR last line is shifted. */
    fun C(layout: Layout, line: Int, paint: Paint): Float = layout.getEllipsizedRightPadding(line, paint)
}
