/*
 * Shows market insights from InsightsViewModel in one lazy list: a horizontal row of country
 * chips, an optional error line, the pulse card when pulse data exists, the valuation form card,
 * and one row per district index. The view model's state flow is mirrored into a remembered
 * MutableState that the item helpers read. The same mirror decides which optional rows exist. The
 * price, area and district fields are remembered at screen level and handed to the valuation card,
 * so their text outlives the card's item leaving composition.
 */
package app.insights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.FeedItemRenderer
import app.garvizo.ui.ValuationContentLambda
import app.ui.listing.FilterChipContent
import app.ui.theme.ErrorText
import java.text.NumberFormat
import java.util.Locale
import pro.zaldetra.app.data.model.RealEstateCatalog

/** Market insights for the chosen country: country chips, the pulse grid, the AI valuation card and the district index cards. */
@Composable
fun InsightsScreen(viewModel: InsightsViewModel = viewModel()) {
    // The compiled-form pieces read the state through a MutableState, kept in step with the view model.
    val uiState = remember { mutableStateOf(viewModel.state.value) }
    // The collection is keyed on the view model, so a different view model restarts it. Until the
    // first emission, the mirror holds the value read at first composition.
    LaunchedEffect(viewModel) { viewModel.state.collect { uiState.value = it } }
    // One US-locale formatter is shared by the pulse and valuation cards, so amounts group their
    // digits the same way everywhere, for example 1250000 as 1,250,000.
    val priceFormat = remember { NumberFormat.getNumberInstance(Locale.US) }
    val price = remember { mutableStateOf("") }
    val area = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    // Each catalog country code is paired with a label made of its flag and Arabic name. The list
    // is built once for as long as this composition is remembered.
    val countries = remember { RealEstateCatalog.countries.map { it.code to "${it.flag} ${it.nameAr}" } }
    Scaffold(topBar = InsightsComposables.topBar) { innerPadding ->
        LazyColumn(Modifier.padding(innerPadding), contentPadding = PaddingValues(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The FeedItemRenderer helper draws each chip by its index into countries, and
                    // it is also given the view model and the mirrored state.
                    items(countries.size) { FeedItemRenderer(countries, viewModel, uiState, 1)(this, it) }
                }
            }
            // The error row and the pulse row are added only when their values are non-null, so
            // the list's item count follows the state.
            uiState.value.errorMessage?.let { item { Text(it, Modifier.padding(horizontal = 16.dp), color = ErrorText) } }
            uiState.value.pulseData?.let { item { ValuationContentLambda(3, priceFormat, it)(this, currentComposer, 0) } }
            item { ValuationCardLambda(viewModel, price, area, uiState, district, priceFormat, 1)(this) }
            // Without pulse data the district list is empty, and no district rows are emitted.
            val districts = uiState.value.pulseData?.districtIndices.orEmpty()
            items(districts.size) { FilterChipContent(districts, uiState, 2)(this, it, currentComposer, 0) }
        }
    }
}
