/*
 * Draws one of two fixed text elements chosen by the mode passed at construction, with the two
 * shared instances covering both. Mode 0 draws a header row, the header icon tinted with the
 * highlight colour next to a bold titleLarge title. Any other mode draws a compact white 10sp bold
 * label with small padding, so it needs a coloured background from the caller to be readable.
 */
package app.ui.listing2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.screens.IconCache

class ScreenLambda(private val mode: Int) {
    companion object {
        @JvmField val instanceZero = ScreenLambda(0)
        @JvmField val instanceOne = ScreenLambda(1)
    }
    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A null content description marks the icon as decorative; the title text
                    // beside it carries the meaning.
                    Icon(IconCache.headerIcon(), null, tint = AppColors.highlight)
                    // The theme's titleLarge style is used as the base, and the explicit bold
                    // weight overrides only its weight.
                    val s = MaterialTheme.typography.titleLarge
                    Text(
                        "\u0645\u0641\u0636\u0644\u0627\u062a\u064a \u0648\u0627\u0644\u0645\u0642\u0627\u0631\u0646\u0629 \u0627\u0644\u0630\u0643\u064a\u0629",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = s,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            else -> {
                // The padding sits inside the label, so the caller's background extends 8dp to
                // each side and 3dp above and below the text.
                Text(
                    "\ud83c\udfc6 \u0627\u0644\u0623\u0641\u0636\u0644 \u0641\u064a \u0633\u0639\u0631 \u0627\u0644\u0645\u062a\u0631",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
