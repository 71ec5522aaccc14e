/*
 * Supplies small stateless pieces of listing cards and the filter sheet. The chip forwards to
 * ChipCard with a default Modifier. The feature badge is a rounded surface-variant row of a small
 * icon and short text. The placeholder fills its area with a centred home icon when no image is
 * shown. Their colours come from the current MaterialTheme.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.ChipCard
import pro.zaldetra.app.data.model.ListingItem

/** A chip of the filter sheet: [ChipCard] under the name the sheet calls. */
@Composable
fun FilterOptionChip(text: String, selected: Boolean, onClick: () -> Unit) = ChipCard(text, selected, onClick, Modifier)

/** An icon and a short value (area, rooms, baths) on a listing card. */
@Composable
fun FeatureChip(icon: ImageVector, text: String) {
    Row(
        modifier = Modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the text next to it.
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp))
        Text(text, fontSize = 11.sp)
    }
}

/** The card's image area when no image is shown. */
@Composable
fun ListingImagePlaceholder(item: ListingItem) {
    // fillMaxSize makes the placeholder take whatever size the card's image area gives it.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
        // The property type serves as the icon's description, so accessibility services announce
        // it in place of the missing image.
        Icon(Icons.Outlined.Home, contentDescription = item.propertyType, modifier = Modifier.size(48.dp))
    }
}
