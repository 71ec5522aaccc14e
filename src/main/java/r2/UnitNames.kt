package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Statics that R8 merged into holders of package `r2`.

/**
 * A merged holder: `C(n)` is `n.sp`, `d` the backing field of `Icons.Filled.CheckCircle` (the code
 * fills it itself on first use) and `y()` the icon of the paste banner.
 */
object DimensionUnits {
    /** The cache of `Icons.Filled.CheckCircle`. */
    @JvmField
    var d: ImageVector? = null

    /** `value.sp`. */
    fun C(value: Int): TextUnit = value.sp

    /** `Icons.Outlined.ContentPaste` (the paste banner's icon; not provable from the code). */
    fun y(): ImageVector = Icons.Outlined.ContentPaste
}
