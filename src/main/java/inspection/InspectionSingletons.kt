/*
 * Holds the two text slots of the live-inspection card as shared composable lambdas: the badge
 * label and the booking button label.
 */
package inspection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The slots of the live-inspection card. */
object InspectionSingletons {
    /**
     * Small 10sp bold text, padded 8dp at each side and 3dp above and below, to fit a compact
     * badge.
     */
    val badgeContent: @Composable () -> Unit = {
        Text("مباشر 🔴", Modifier.padding(horizontal = 8.dp, vertical = 3.dp), fontSize = 10.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The RowScope receiver lets this lambda serve directly as a button's content.
     */
    val bookButtonContent: @Composable RowScope.() -> Unit = {
        Text("احجز معاينة حية الآن", fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}
