package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

// A merged icon holder of package `a`.

/** Icon getters and caches. */
object a_2 {
    /** The cache of `Icons.Outlined.Straighten`, which the code fills itself on first use. */
    @JvmField
    var j: ImageVector? = null

    /** `Icons.Filled.CheckCircle`: the check on a selected chip (a guess from the look). */
    fun o(): ImageVector = Icons.Filled.CheckCircle
}
