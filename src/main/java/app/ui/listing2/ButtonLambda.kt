/*
 * Draws one of two fixed text labels inside a Row, chosen by the mode passed at construction; the
 * two shared instances cover both cases.
 */
package app.ui.listing2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.AppColors

class ButtonLambda(private val mode: Int) {
    companion object {
        @JvmField val instanceZero = ButtonLambda(0)
        @JvmField val instanceOne = ButtonLambda(1)
    }
    @Composable
    fun RowScope.Content() {
        // Mode 0 gets the highlight colour at 12sp; every other mode value falls through to the
        // bold 11sp label.
        when (mode) {
            0 -> Text(
                    "\u0645\u0633\u062d \u0627\u0644\u0643\u0644",
                    color = AppColors.highlight,
                    fontSize = 12.sp
                )
            else -> Text(
                    "\u062a\u0648\u0627\u0635\u0644 \u0627\u0644\u0622\u0646",
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
        }
    }
}
