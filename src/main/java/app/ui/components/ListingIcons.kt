/*
 * Re-exposes the send and chat icons as properties; each read calls the matching getter function
 * again instead of storing the vector here.
 */
package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.screens.getChatIcon
import app.ui.screens.getSendIcon

/** The action icons of the listing panels: the cached icons of ListingScreens.kt. */
object ListingIcons {
    val sendIcon: ImageVector get() = getSendIcon()
    val chatIcon: ImageVector get() = getChatIcon()
}
