/*
 * Lays out a lazy list with a deals header, a bordered card, an AI valuation button and a market
 * heading, all reading state owned by the caller. The header shows only the size of
 * activeDeals.value, whose element type is star-projected. The valuation button calls onValuate
 * and shows a spinner while insightsState.value.isLoading is true. The market heading takes the
 * Arabic country name from pulseData when it is present.
 */
package app.ui.listing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insights.InsightsUiState
import app.ui.theme.AccentColor
import app.ui.theme.HeadingColor
import app.ui.theme.OutlineColor

@Composable
fun DealsAndMarketSection(
    activeDeals: MutableState<List<*>>,
    insightsState: MutableState<InsightsUiState>,
    onValuate: () -> Unit
) {
    val context = LocalContext.current

    LazyColumn {
        item {
            // Reading activeDeals.value ties the count to the state object, so the header updates
            // when a new list is assigned; changing the same list in place is not seen by Compose.
            Text(
                text = "صفقاتي واستفساراتي النشطة (${activeDeals.value.size}):",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        item {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surface,
                border = BorderStroke(1.dp, OutlineColor.copy(alpha = 0.5f))
            ) {
                ScreenContent(1, context)
            }
        }
        item {
            // enabled is not tied to isLoading, so taps during loading still reach onValuate; only
            // the button content changes to a 20dp spinner.
            Button(onClick = onValuate, modifier = Modifier.fillMaxWidth()) {
                if (insightsState.value.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AccentColor, strokeWidth = 2.dp)
                } else {
                    Text(text = "تقييم العقار الآن بالذكاء الاصطناعي 📊", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        item {
            // اسم الدولة الافتراضي عند غياب بيانات السوق
            val countryName = insightsState.value.pulseData?.countryNameAr ?: "مصر"
            // With no pulseData the heading shows the fallback, for example "مؤشرات الأحياء والمدن
            // (مصر):".
            Text(
                text = "مؤشرات الأحياء والمدن ($countryName):",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = HeadingColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
