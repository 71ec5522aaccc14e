/*
 * Draws three catalog pieces: a scrollable list of selectable country cards, a row of search
 * actions, and a card showing a district's price per square metre. CatalogCountries works out
 * which card is selected by comparing each item's code with selectedCode. It reports taps through
 * onCountrySelected, and the caller must store the new code so the list recomposes with the new
 * selection. CatalogSearchSection reads the query from the shared FeedUiState holder but never
 * writes it: clearing goes to callbacks and searching goes to onSearch. CatalogDistrictCard relies
 * on the caller's NumberFormat and currency for its price text.
 */
package app.feed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.AccentContainer
import app.theme.GrowthColor
import app.theme.PriceColor
import app.theme.TextPrimary
import app.theme.TextSecondary
import pro.zaldetra.app.data.model.CatalogCountryItem
import pro.zaldetra.app.data.model.DistrictIndex
import java.text.NumberFormat

// ── Countries list ────────────────────────────────────────────────────────────

@Composable
fun CatalogCountries(
    countries           : List<CatalogCountryItem>,
    selectedCode        : String,
    onCountrySelected   : (String) -> Unit
) {
    // The remembered scroll state keeps the scroll position across recompositions; every country
    // is composed at once, with no lazy loading.
    Column(
        modifier            = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // An empty list gives an empty column; if several items share the selected code, each of
        // them is drawn as selected.
        countries.forEach { item ->
            val selected = selectedCode == item.code
            // A selected card gets the accent container and a 1.5 dp accent border, while the
            // others use surfaceVariant with a 0.8 dp outline at 35% alpha.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCountrySelected(item.code) },
                shape    = RoundedCornerShape(12.dp),
                color    = if (selected) AccentContainer
                           else MaterialTheme.colorScheme.surfaceVariant,
                border   = BorderStroke(
                    (if (selected) 1.5 else 0.8).dp,
                    if (selected) AccentColor
                    else MaterialTheme.colorScheme.outline.copy(alpha = 0.35f)
                )
            ) {
                Row(
                    modifier              = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment     = Alignment.CenterVertically
                ) {
                    Text(item.flag, fontSize = 20.sp)
                    // weight(1f) lets the name column take the width left over, which pushes the
                    // check icon to the end of the row.
                    Column(Modifier.weight(1f)) {
                        Text(
                            text       = item.nameAr,
                            color      = if (selected) AccentColor
                                         else MaterialTheme.colorScheme.onSurface,
                            fontSize   = 13.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                        // The count is the size of regionsAndCompounds, so a country with 3
                        // entries shows "3" followed by the fixed label.
                        Text(
                            text     = "${item.regionsAndCompounds.size} منطقة ومشروع عقاري",
                            fontSize = 10.sp,
                            color    = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    // The check icon appears only on the selected card; its null
                    // contentDescription marks it as decorative.
                    if (selected) {
                        Icon(
                            Icons.Filled.CheckCircle,
                            contentDescription = null,
                            tint               = AccentColor
                        )
                    }
                }
            }
        }
    }
}

// ── Search Section Content ───────────────────────────────────────────────────

@Composable
fun CatalogSearchSection(
    searchQuery: MutableState<FeedUiState>,
    callbacks  : CatalogCallbacks,
    onSearch   : () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The clear button exists only while the query is non-empty, so typing a first character
        // adds it in front of the search icon.
        if (searchQuery.value.searchQuery.isNotEmpty()) {
            // Clearing is delegated to callbacks; this composable never changes the query itself.
            IconButton(onClick = { callbacks.clearSearch() }) {
                Icon(Icons.Filled.Clear, contentDescription = "مسح البحث")
            }
        }
        // onSearch is passed straight through as the button's onClick.
        IconButton(onSearch) {
            Icon(Icons.Filled.Search, contentDescription = "بحث")
        }
    }
}


// ── District card ─────────────────────────────────────────────────────────────

@Composable
fun CatalogDistrictCard(
    index    : DistrictIndex,
    numberFormat : NumberFormat,
    currency: String
) {
    // SpaceBetween puts the name column and the price column at opposite ends of the row.
    Row(
        modifier              = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment     = Alignment.CenterVertically
    ) {
        Column {
            Text(
                index.nameAr,
                color      = TextPrimary,
                fontWeight = FontWeight.Bold,
                style      = MaterialTheme.typography.titleMedium
            )
            // A blank city name (empty or only whitespace) is skipped, so no empty line is left
            // under the district name.
            if (index.cityNameAr.isNotBlank()) {
                Text(index.cityNameAr, fontSize = 11.sp,
                color = TextSecondary)
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // The price goes through the caller's formatter, then the currency and unit suffix are
            // added; with a grouping formatter, 12500 becomes "12,500".
            Text(
                "${numberFormat.format(index.avgPricePerSqm)} $currency/م²",
                color      = PriceColor,
                fontSize   = 14.sp,
                fontWeight = FontWeight.ExtraBold)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment     = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Filled.ArrowUpward,
                    contentDescription = null,
                    modifier           = Modifier.size(11.dp),
                    tint               = GrowthColor
                )
                // The growth value is inserted as it is, with no rounding and a fixed leading
                // plus, so 4.5 shows as "+4.5%" beside the upward arrow.
                Text(
                    "+${index.annualGrowthPercent}% سنوياً",
                    color      = GrowthColor,
                    fontSize   = 10.sp,
                    fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
