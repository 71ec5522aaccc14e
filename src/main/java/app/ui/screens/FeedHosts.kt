/*
 * Builds the feed's top bar, body, search field and filter sheet, all reading the FeedViewModel's
 * FeedUiState through one State. User choices flow back to the view model by three paths. The
 * tier, sale, rent and request chips go through setQuickFilter. The other chips go through a draft
 * FilterState handed to applyFilters. The search text goes through setSearchQuery. The body
 * chooses between shimmer placeholders, the error view and the listing column. The file-wide
 * suppression covers the casts of states to wider types.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.feed.CatalogCallbacks
import app.feed.CatalogSearchSection
import app.feed.FeedItemRenderer
import app.feed.FeedUiState
import app.feed.FeedViewModel
import app.garvizo.ui.ValuationContentLambda
import app.ui.AppBarState
import app.ui.components.FilterOptionChip
import app.ui.listing.FilterClickAction
import app.ui.listing.FilterSection
import app.ui.listing.FilterState
import app.ui.listing.TopBarContent
import app.ui.listing2.ListingsLazyColumnLambda
import pro.zaldetra.app.data.model.ListingItem
import pro.zaldetra.app.data.model.RealEstateCatalog
import theme.AppThemeState

/**
 * The feed's top bar: the country chip (opens the picker), the location button, the dark-theme
 * toggle and the filter button, dotted while a filter differs from the default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedTopBar(
    uiState: State<FeedUiState>,
    showCountryPicker: MutableState<Boolean>,
    locationAllowed: MutableState<Boolean>,
    showFilterSheet: MutableState<Boolean>,
    viewModel: FeedViewModel,
    requestLocation: () -> Unit,
) {
    val themeState = theme.LocalAppThemeState.current
    val state = uiState.value
    // Rebuilt on each recomposition from the active country and the local location flag. Tapping
    // the chip only raises showCountryPicker.
    val appBarState = AppBarState(state.activeCountry, locationAllowed.value, { showCountryPicker.value = true }, requestLocation)
    // The dot compares the applied filter with FilterState(activeCountry). It therefore relies on
    // FilterState's equality and lights up for any field that differs from that default.
    CenterAlignedTopAppBar(
        title = { Text("العقارات") },
        actions = {
            TopBarContent(appBarState, themeState.onToggleTheme, { showFilterSheet.value = true },
                state.filterState != FilterState(state.activeCountry))
        },
    )
}

/**
 * The feed's body: the search field, the tier tabs with their counts, the sale/rent, sort and
 * quick-filter chips, then shimmer cards while loading, the error with a retry, or the listings.
 */
@Composable
fun FeedContent(
    viewModel: FeedViewModel,
    uiState: State<FeedUiState>,
    listState: LazyListState,
    onSubmitListingClick: () -> Unit,
    themeState: AppThemeState,
    onListingClick: (ListingItem) -> Unit,
    contactListing: MutableState<ListingItem?>,
    detailsListing: MutableState<ListingItem?>,
    padding: PaddingValues,
) {
    val state = uiState.value
    // The tier, sale and rent chips are quick filters (they clear the listing type); the others
    // edit a copy of the applied filter through FilterClickAction, then apply it.
    val draft = remember(state.filterState) { mutableStateOf<Any?>(state.filterState) }
    // The kind number selects the edit inside FilterClickAction: 3 for sale-and-rent and 6 to 9
    // for the sort chips. draft is keyed on state.filterState, so once a filter is applied, the
    // next pick starts from the new value.
    val pick = { kind: Int -> FilterClickAction(draft, kind)(); viewModel.applyFilters(draft.value as FilterState) }
    // Wrapped in a MutableState because the list lambda takes one. A new listings value from the
    // view model replaces it through the remember key.
    val listings = remember(state.listings) { mutableStateOf(state.listings) }
    Column(Modifier.fillMaxSize().padding(padding)) {
        FeedSearchField(viewModel, uiState)
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val f = state.filterState
            // The all tab shows the sum of both tier counts, and only the verified tab gets the
            // dot. Example: 12 raw and 5 verified show 17 on the all tab.
            Column(Modifier.weight(1f)) { OptionCard("الكل", "كل الإعلانات", state.tierACount + state.tierBCount, false, f.tier == "all") { viewModel.setQuickFilter("all") } }
            Column(Modifier.weight(1f)) { OptionCard("خام", "إعلانات السوق", state.tierACount, false, f.tier == "raw") { viewModel.setQuickFilter("raw") } }
            Column(Modifier.weight(1f)) { OptionCard("موثق", "تمت مراجعتها", state.tierBCount, true, f.tier == "verified") { viewModel.setQuickFilter("verified") } }
        }
        val areas = RealEstateCatalog.getRegionsForCountry(state.activeCountry)
        LazyRow(Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            items(areas.size) { FeedItemRenderer(areas, viewModel, uiState, 0)(this, it) }
        }
        LazyRow(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val f = state.filterState
            // This chip uses the draft path with kind 3, while its sale and rent neighbours use
            // quick filters.
            item { FilterOptionChip("بيع وإيجار", f.transactionType.isEmpty()) { pick(3) } }
            item { FilterOptionChip("للبيع", f.transactionType == "SALE") { viewModel.setQuickFilter("sale") } }
            item { FilterOptionChip("للإيجار", f.transactionType == "RENT") { viewModel.setQuickFilter("rent") } }
            // The sort chips compare sortBy with fixed keys, so at most one of them is selected.
            item { FilterOptionChip("🔥 صفقات", f.sortBy == "HOT_DEAL") { pick(6) } }
            item { FilterOptionChip("الأحدث", f.sortBy == "NEWEST") { pick(7) } }
            item { FilterOptionChip("الأرخص", f.sortBy == "PRICE_ASC") { pick(8) } }
            item { FilterOptionChip("الأغلى", f.sortBy == "PRICE_DESC") { pick(9) } }
            item { FilterOptionChip("الطلبات", f.listingType == "REQUEST") { viewModel.setQuickFilter("request") } }
            // Easy mode is a theme flag, not a filter, so it never reaches the view model.
            item { FilterOptionChip("الوضع السهل", themeState.easyMode) { themeState.onToggleEasyMode() } }
        }
        val error = state.errorMessage
        when {
            // Loading is checked first, so while isLoading is true the shimmer cards show even if
            // an error is still set.
            state.isLoading -> Column { repeat(3) { ShimmerCard(Modifier.padding(12.dp)) } }
            error != null -> ValuationContentLambda(2, error, viewModel)(null, currentComposer, 0)
            else -> LazyColumn(Modifier.fillMaxSize().testTag("feed_list"), state = listState, contentPadding = PaddingValues(bottom = 88.dp)) {
                // The two sheet states are cast to MutableState<Any> to fit the lambda's
                // parameters; the lambda receives them with the listings and the click callback.
                ListingsLazyColumnLambda(listings, onListingClick,
                    contactListing as MutableState<Any>, detailsListing as MutableState<Any>)(this)
            }
        }
    }
}

/** The search field: the query runs on the keyboard's search key; the clear button drops it. */
@Composable
fun FeedSearchField(viewModel: FeedViewModel, uiState: State<FeedUiState>) {
    // Follows the applied query, so clearing the search also empties the field.
    val text = remember(uiState.value.searchQuery) { mutableStateOf(uiState.value.searchQuery) }
    // Keyed on the view model and the state object, so the callbacks keep their identity while the
    // user types.
    val callbacks = remember(viewModel, uiState) { CatalogCallbacks(viewModel, uiState) }
    // Typing changes only the local text. The view model gets the query on the keyboard's search
    // action, and the trailing section is given the same trimmed-query call.
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).testTag("feed_search"),
        placeholder = { Text("ابحث بالعنوان أو المنطقة أو الكود") },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = { CatalogSearchSection(uiState as MutableState<FeedUiState>, callbacks) { viewModel.setSearchQuery(text.value.trim()) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { viewModel.setSearchQuery(text.value.trim()) }),
    )
}

/** The filter sheet: areas of the filter's country, property types and listing types; reset and apply. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheet(filter: FilterState, onApply: (FilterState) -> Unit, onDismiss: () -> Unit) {
    // Remembered outside the sheet content, so the search text survives inner recompositions and
    // resets only when FilterSheet leaves composition.
    val searchText = remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // Regions follow filter.country rather than the feed's active country, and the listing
        // types are the fixed OFFER and REQUEST keys. onApply and onDismiss pass straight through,
        // so whether applying closes the sheet is up to the caller.
        FilterSection(
            filter,
            RealEstateCatalog.getRegionsForCountry(filter.country),
            RealEstateCatalog.propertyTypes.map { it.value },
            listOf("OFFER", "REQUEST"),
            searchText,
            onApply,
            onDismiss,
        )
    }
}
