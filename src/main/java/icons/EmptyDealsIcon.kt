package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Handshake
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the empty active-deals list. */
fun emptyDealsIcon(): ImageVector = Icons.Outlined.Handshake
