/*
 * Shows the saved listings from ListingStore as a horizontal row of comparison cards and hosts the
 * contact sheet for them. savedListings is collected as state, so any change in the store
 * recomposes the row and recomputes the best-value id. Card clicks go to onListingClick.
 * contactListing is handed to every card, and while it holds a listing the sheet stays shown; its
 * dismiss callback sets it back to null.
 */
package app.ui.listing2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.ListingsRepository
import app.garvizo.ui.ContextActionLambda
import app.ui.screens.ContactRequestSheet
import java.text.NumberFormat
import java.util.Locale
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore

/**
 * The saved listings side by side as comparison cards; the one with the lowest price per m² gets
 * the badge. Clear all empties the saved listings and the compare list and keeps both empty.
 */
@Composable
fun FavoritesScreen(onListingClick: (ListingItem) -> Unit, repository: ListingsRepository = ListingsRepository()) {
    val context = LocalContext.current
    // Remembered, so the formatter is built once and not on every recomposition.
    val priceFormat = remember { NumberFormat.getNumberInstance(Locale.US) }
    val saved by ListingStore.savedListings.collectAsState()
    val contactListing = remember { mutableStateOf<ListingItem?>(null) }
    // Listings without a price per m² are skipped, and a tie keeps the first. Example: 12000, 9000
    // and null pick the 9000 one; if none has a price, bestId is null and no card is marked.
    val bestId = saved.filter { it.pricePerSqm != null }.minByOrNull { it.pricePerSqm!! }?.id
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            ScreenLambda.instanceZero.Content()
            // The in-memory list is cleared before the empty list is written under
            // saved_listings_json, and the kind-1 action runs last.
            TextButton(onClick = {
                ListingStore.savedListings.value = emptyList()
                ListingStore.save(context, "saved_listings_json", emptyList())
                ContextActionLambda(context, 1)()
            }) { with(ButtonLambda.instanceZero) { Content() } }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keying by id keeps each card's state attached to its listing. Two saved entries with
            // the same id would make the lazy row throw.
            items(saved, key = { it.id }) { listing ->
                Card(Modifier.width(220.dp).clickable { onListingClick(listing) }, RoundedCornerShape(16.dp)) {
                    ListingDetailsLambda(listing.id == bestId, listing, priceFormat, contactListing).Content()
                }
            }
        }
    }
    contactListing.value?.let { ContactRequestSheet(it, repository) { contactListing.value = null } }
}
