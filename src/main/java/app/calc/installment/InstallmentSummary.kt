/*
 * Renders an installment summary card. Two chip rows let the user pick a down-payment percentage
 * and a term in years by writing into MutableIntState holders that the caller owns. A bottom row
 * shows three amounts. Those amounts arrive as parameters and are never computed here, so the
 * caller must derive them from the same two states for the figures to match the highlighted chips.
 * Reading intValue inside this composable makes it recompose whenever a chip click changes either
 * state.
 */
package app.calc.installment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Calculate
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.accentColor
import theme.interFacePrimaryColor
import java.text.NumberFormat

@Composable
fun InstallmentSummary(
    monthsState: MutableIntState,
    yearsState: MutableIntState,
    formatter: NumberFormat,
    downPayment: Double,
    currency: String,
    monthlyPayment: Double,
    quarterlyPayment: Double
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Calculate, contentDescription = null, tint = interFacePrimaryColor)
            Text("حاسبة التقسيط وخطط السداد التقديرية 🧮", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        }
        // Despite its name, monthsState holds the down-payment percentage, not a month count; this
        // header shows its current value.
        Text("نسبة المقدم (${monthsState.intValue}%):", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each of the five chips gets weight 1f, so they split the row width equally. A chip
            // is filled with the primary color only when the state equals its value, so a value
            // outside this list leaves no chip highlighted.
            listOf(10, 15, 20, 30, 50).forEach { pct ->
                Surface(
                    modifier = Modifier.weight(1f).clickable { monthsState.intValue = pct },
                    shape = RoundedCornerShape(10.dp),
                    color = if (monthsState.intValue == pct) interFacePrimaryColor else MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = if (monthsState.intValue == pct) Color.White else MaterialTheme.colorScheme.onSurface
                ) { PriceMetricLabel(pct, 0)() }
            }
        }
        Text("عدد سنوات التقسيط (${yearsState.intValue} سنوات):", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // This uses the same chip pattern as the percentage row, but a click writes the term
            // in years into yearsState.
            listOf(3, 5, 7, 8, 10).forEach { y ->
                Surface(
                    modifier = Modifier.weight(1f).clickable { yearsState.intValue = y },
                    shape = RoundedCornerShape(10.dp),
                    color = if (yearsState.intValue == y) interFacePrimaryColor else MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = if (yearsState.intValue == y) Color.White else MaterialTheme.colorScheme.onSurface
                ) { PriceMetricLabel(y, 1)() }
            }
        }
        // The translucent divider separates the inputs above from the computed results below.
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            Column {
                Text("دفعة المقدم", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // toLong truncates toward zero before formatting, so 1234.99 shows as 1234, and
                // fractions are never rounded up.
                Text("${formatter.format(downPayment.toLong())} $currency", fontSize = 14.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("القسط الشهري", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // The monthly figure uses the largest, heaviest text and the primary color, which
                // marks it as the headline result.
                Text("${formatter.format(monthlyPayment.toLong())} $currency", fontSize = 15.sp, fontWeight = FontWeight.ExtraBold, color = interFacePrimaryColor)
            }
            // End alignment pins the quarterly column to the row's end edge, mirroring the
            // start-aligned down-payment column.
            Column(horizontalAlignment = Alignment.End) {
                Text("القسط الربع سنوي", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text("${formatter.format(quarterlyPayment.toLong())} $currency", fontSize = 14.sp, fontWeight = FontWeight.Bold, color = accentColor)
            }
        }
    }
}
