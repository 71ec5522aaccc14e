/*
 * Renders the deals tab as one lazy list under the app bar. The list is fed by DealStore's
 * active-deal flow, so it recomposes whenever that flow emits. Rows always come in this order: the
 * send button, then the room-code card built by ValuationContentLambda with a remembered code
 * state, then the empty-history row only when there are no deals, then one bordered card per deal
 * drawn by DealContentLambda, and last the bordered registration card from ScreenContent. The
 * LocalContext is read once and handed to every piece that takes it.
 */
package app.garvizo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.listing.DealContentLambda
import app.ui.listing.NavGraphLambdas
import app.ui.listing.ScreenContent
import deals.DealStore

/**
 * The deals tab: the feature card, the open-a-room-by-code card, the active deals (or the empty
 * state) with their continue buttons, and the company registration card.
 */
@Composable
fun DealRoomsScreen() {
    val context = LocalContext.current
    val deals by DealStore.activeDeals.collectAsState()
    // The code state is remembered at screen level rather than inside the lazy item, so typed text
    // outlives the card's item leaving composition. It starts empty and is typed Any? as
    // ValuationContentLambda takes it.
    val code = remember { mutableStateOf<Any?>("") }
    Scaffold(topBar = { GarviZoAppBar() }, containerColor = MaterialTheme.colorScheme.background) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item { GarviZoSendButton() }
            // The returned lambda is called directly with the item scope, the current composer and
            // a changed mask of 0, so it recomputes its whole content.
            item { ValuationContentLambda(0, context, code)(this, currentComposer, 0) }
            // This is checked on each recomposition, so the empty row disappears as soon as the
            // flow delivers a first deal.
            if (deals.isEmpty()) {
                item { GarviZoEmptyHistory() }
            }
            // Each row is keyed by the String that NavGraphLambdas(8) yields for the deal.
            // LazyColumn requires item keys to be unique, so two deals with the same key cannot
            // both be laid out.
            items(deals, key = { NavGraphLambdas(8)(it) as String }) { deal ->
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surface,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    DealContentLambda(4, deal, context)(currentComposer, 0)
                }
            }
            // The registration card is added after all deal rows, so it stays at the bottom
            // however many deals there are.
            item {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(18.dp),
                    color = MaterialTheme.colorScheme.surface,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    ScreenContent(1, context)
                }
            }
        }
    }
}
