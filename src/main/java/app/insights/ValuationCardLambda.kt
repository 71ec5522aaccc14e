/*
 * Renders the real-estate valuation card on the insights screen: two numeric text fields for total
 * price and area, a request button, and an animated result section. All input and output lives in
 * the MutableState holders passed to the constructor, so typing writes straight into firstValue
 * and secondValue, and the button hands those same holders plus selectedState to
 * ValuationRequestAction. The button and the result section read only uiState, so loading and
 * results show up once something else updates that state. Inside a lazy list, an instance with a
 * nonzero tag draws the outer card and creates a tag-0 instance for its body.
 */
package app.insights

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.garvizo.ui.ValuationContentLambda
import androidx.compose.runtime.currentComposer
import app.ui.theme.AccentColor
import app.ui.theme.BadgeColor
import app.ui.theme.BorderColor
import app.ui.theme.CardColor
import app.ui.theme.OnAccentColor
import app.ui.theme.TextPrimaryColor
import app.ui.theme.TextSecondaryColor
import java.text.NumberFormat

/**
 * Holds the shared states and the view model for one valuation card; tag picks which of the two
 * layouts invoke draws.
 */
class ValuationCardLambda(
    val state: InsightsViewModel,
    val firstValue: MutableState<String>,
    val secondValue: MutableState<String>,
    val uiState: MutableState<InsightsUiState>,
    val selectedState: MutableState<String>,
    val priceFormat: NumberFormat,
    val tag: Int,
) {
    // Tag 0 draws the card body; any other tag draws the list item that wraps it.
    @Composable
    operator fun invoke(scope: Any) {
        // The scope cast is unchecked: tag 0 needs a ColumnScope and every other tag a
        // LazyItemScope, or the cast throws ClassCastException.
        when (tag) {
            0 -> ElevatedCardContent(scope as ColumnScope)
            else -> ItemContent(scope as LazyItemScope)
        }
    }

    @Composable
    private fun ElevatedCardContent(scope: ColumnScope) {
        return Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(32.dp).background(BadgeColor, CircleShape), contentAlignment = Alignment.Center) {
                    Text("⚡", fontSize = 16.sp)
                }
                Column {
                    Text("حاسبة التقييم العقاري الذكية (AI)", color = TextPrimaryColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Text("قارن سعر عقارك بمتوسط السوق واكتشف جودة الصفقة", color = TextSecondaryColor, fontSize = 11.sp)
                }
            }
            HorizontalDivider(color = BorderColor)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Typed text is stored as entered, because the Number keyboard type only chooses
                // the on-screen keyboard, so whatever reads firstValue must parse it. With weights
                // 1.2 and 1, the price field gets 1.2/2.2, about 55 percent, of the row width left
                // after the 10dp gap.
                OutlinedTextField(value = firstValue.value, onValueChange = {
                    firstValue.value = it
                }, modifier = Modifier.weight(1.2f), label = InsightsComposables.totalPrice, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true, shape = RoundedCornerShape(12.dp), colors = OutlinedTextFieldDefaults.colors(focusedTextColor = TextPrimaryColor, unfocusedTextColor = TextPrimaryColor, focusedBorderColor = AccentColor, unfocusedBorderColor = BorderColor))
                OutlinedTextField(value = secondValue.value, onValueChange = {
                    secondValue.value = it
                }, modifier = Modifier.weight(1f), label = InsightsComposables.area, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true, shape = RoundedCornerShape(12.dp), colors = OutlinedTextFieldDefaults.colors(focusedTextColor = TextPrimaryColor, unfocusedTextColor = TextPrimaryColor, focusedBorderColor = AccentColor, unfocusedBorderColor = BorderColor))
            }
            Button(onClick = remember(state) { ValuationRequestAction(state, firstValue, secondValue, selectedState) }, modifier = Modifier.fillMaxWidth().height(48.dp), enabled = !uiState.value.valuationLoading, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor)) {
                // While valuationLoading is true, the button is disabled and shows a 20dp spinner
                // in place of its label, so no second request can start until that flag clears.
                // The onClick action is remembered per view model, so the same action object
                // survives recompositions.
                if (uiState.value.valuationLoading) CircularProgressIndicator(Modifier.size(20.dp), OnAccentColor, strokeWidth = 2.dp) else Text("تقييم العقار الآن بالذكاء الاصطناعي 📊", fontWeight = FontWeight.Bold)
            }
            androidx.compose.animation.AnimatedVisibility(visible = uiState.value.valuationResult != null) {
                // The result block animates in when valuationResult turns non-null and out when it
                // returns to null, and it draws from the same uiState and priceFormat.
                ValuationContentLambda(uiState, priceFormat)(this, currentComposer, 0)
            }
        })
    }

    @Composable
    private fun ItemContent(scope: LazyItemScope) {
        // The card has both a 1dp border and a 22dp rounded shape. Its content lambda runs in a
        // ColumnScope, which the new tag-0 instance below needs for its cast to succeed.
        return ElevatedCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).border(1.dp, BorderColor, RoundedCornerShape(22.dp)), shape = RoundedCornerShape(22.dp), colors = CardDefaults.elevatedCardColors(containerColor = CardColor), content = {
            ValuationCardLambda(state, firstValue, secondValue, uiState, selectedState, priceFormat, 0)(this)
        })
    }
}
