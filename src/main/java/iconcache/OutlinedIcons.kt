package iconcache

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The lazy caches behind `Icons.Outlined.*` (material-icons-extended keeps each in a private
 * field of the icon's file). The compiled form reads the cache, builds the vector when it is
 * null and stores it back.
 */
object OutlinedIcons {
    /** Cache of `Icons.Outlined.Domain`. */
    var domain: ImageVector? = null
}
