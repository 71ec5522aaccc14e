/*
 * Builds one feed row for a listing. It gathers the listing's saved and compared flags from
 * ListingStore's flows, easy mode from the theme state, and the ListingViewModel. It hands these
 * to ListingCard and draws the result inside a clickable rounded Surface. Because the store flows
 * are collected in every row, a change to the saved or compared list recomposes every row built
 * here.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.listing.ListingCard
import app.ui.viewmodel.ListingViewModel
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore
import theme.LocalAppThemeState
import java.text.NumberFormat
import java.util.Locale

/** The holder of the listing card as the list rows call it. */
object DimensionUnits {
    /**
     * One feed row: a tap opens the listing, the card's info button asks for its missing data and
     * the phone button contacts the agent. Easy mode shows the compact card without images.
     */
    @Composable
    fun listingCard(item: ListingItem, onOpen: () -> Unit, onContact: () -> Unit, onRequestData: () -> Unit, modifier: Modifier?) {
        val context = LocalContext.current
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so all rows
        // under the same owner share one ListingViewModel.
        val state: ListingViewModel = viewModel()
        val saved by ListingStore.savedListings.collectAsState()
        val compared by ListingStore.compareListings.collectAsState()
        val easyMode = LocalAppThemeState.current.easyMode
        val priceFormat = remember { NumberFormat.getNumberInstance(Locale.US) }
        // Saved and compared are decided by matching ids, so a stored copy with other differing
        // fields still counts as the same listing.
        val card = ListingCard(easyMode, !easyMode, context, item, saved.any { it.id == item.id }, state,
            compared.any { it.id == item.id }, priceFormat, onRequestData, onContact)
        Surface(
            (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).testTag("listing_${item.id}").clickable(onClick = onOpen),
            shape = RoundedCornerShape(18.dp),
        ) {
            // The card's parts are laid out in this Column, so they stack vertically.
            Column { with(card) { invoke() } }
        }
    }
}
