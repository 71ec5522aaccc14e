package a

import androidx.compose.ui.graphics.vector.ImageVector

// A merged icon holder of package `a`.

/** The backing field of `Icons.Outlined.Straighten`. */
object StraightenKt {
    /** The cache of `Icons.Outlined.Straighten`, which the code fills itself on first use. */
    @JvmField
    var _straighten: ImageVector? = null
}
