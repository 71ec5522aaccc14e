package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons the screens ask for by use. */
object IconCache {
    /** The live-inspection card. */
    fun inspectionIcon(): ImageVector = Icons.Outlined.Videocam

    /** The favourites and comparison title. */
    fun headerIcon(): ImageVector = Icons.Filled.Favorite
}
