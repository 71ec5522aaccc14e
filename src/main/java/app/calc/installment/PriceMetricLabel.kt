/*
 * Renders a small bold metric label whose unit and layout depend on kind. Kind 0 shows value with
 * a percent sign, and kind 1 shows value with a years suffix. Any other kind shows a labelled row
 * that presents value as an estimated price per square metre, colored with PriceMetricColor.
 */
package app.calc.installment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.PriceMetricColor

/**
 * value is an Int, so no decimals can appear. For example, value 25 with kind 0 renders as 25%.
 */
class PriceMetricLabel(
    private val value: Int,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        // 0: percentage, 1: years, otherwise: estimated price per square metre
        when (kind) {
            // Kinds 0 and 1 share padding, size and weight and differ only in their suffix.
            0 -> Box(Modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                val metricText = "$value%"
                Text(metricText, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            1 -> Box(Modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                val metricText = "$value س"
                Text(metricText, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            else -> Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "مؤشر سعر المتر التقديري:",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
                // The value is inserted without formatting or thousands separators, so 15000
                // appears as 15000 followed by the unit.
                Text(
                    text = "$value ج.م/م² 📊",
                    color = PriceMetricColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
