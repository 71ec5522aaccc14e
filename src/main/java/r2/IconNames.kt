package r2

import androidx.compose.ui.graphics.vector.ImageVector

// Statics that R8 merged into holders of package `r2`.

/** The backing field of `Icons.Filled.CheckCircle`, which the code fills itself on first use. */
object CheckCircleKt {
    /** The cache of `Icons.Filled.CheckCircle`. */
    @JvmField
    var _checkCircle: ImageVector? = null
}
