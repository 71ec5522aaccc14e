/*
 * Pairs an ImageVector with configFlags; data class equality compares both fields.
 */
package app.cache.key

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int,
    )
