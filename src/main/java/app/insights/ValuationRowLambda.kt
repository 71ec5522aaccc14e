/*
 * Draws one compact block: a 16dp tinted icon beside a small secondary subtitle, with the bold
 * title below them, all inside 14dp padding with 6dp gaps.
 */
package app.insights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TextPrimaryColor
import app.ui.theme.TextSecondaryColor

/**
 * Each instance fixes its texts, icon and tint at construction, and invoke reads only these
 * fields.
 */
class ValuationRowLambda(
    val title: String,
    val icon: ImageVector,
    val iconTint: Color,
    val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        return Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp), content = {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The null content description leaves the icon out of accessibility readouts, so
                // the subtitle beside it carries its meaning.
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = iconTint)
                Text(subtitle, color = TextSecondaryColor, fontSize = 11.sp)
            }
            Text(title, color = TextPrimaryColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        })
    }
}
