/*
 * Four Compose button bodies, each a composable lambda with a RowScope receiver for a button's
 * content slot. clearAll is a single text in a theme color. The other three put an icon and a bold
 * label in an inner Row, spaced and centered vertically, and shrink in spacing and text size from
 * applyFilter down to completeData.
 */
package app.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.screens.getChatIcon as contactIcon

// Button contents of the listing screens; each value is the content of one button.
object ActionButtonContent {

    // Content of the "clear all" text button.
    val clearAll: @Composable RowScope.() -> Unit = {
        Text(
            text = "مسح الكل",
            color = AppColors.clearAllText,
            fontSize = 13.sp
        )
    }

    // Content of the "apply filter" button.
    val applyFilter: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the label. At 18dp it is larger than the 16dp icons of the other buttons.
            Icon(Icons.Filled.FilterAlt, contentDescription = null, modifier = Modifier.size(18.dp))
            // The explicit Bold weight takes precedence over the weight in the titleMedium style,
            // while size and other metrics still come from the theme.
            Text(
                text = "تطبيق الفلتر وتحديث النتائج",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    // Content of the "interested / contact" button.
    val interested: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon comes from getChatIcon, imported under the alias contactIcon. It is fetched
            // on every recomposition of this content.
            Icon(contactIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
            // Size and weight are fixed here, not taken from the theme typography, so this label
            // does not follow typography changes.
            Text(
                text = "أنا مهتم / تواصل",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Content of the outlined "complete data" button.
    val completeData: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacing is 4dp, tighter than the 6dp and 8dp of the other buttons, which suits
            // the small outlined button.
            Icon(Icons.Outlined.EditNote, contentDescription = null, modifier = Modifier.size(16.dp))
            // At 11sp SemiBold this is the smallest label of the four.
            Text(
                text = "استكمال بيانات",
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
