/*
 * Shows the catalog countries in a padded column capped at 360dp of height.
 */
package app.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pro.zaldetra.app.data.model.RealEstateCatalog

/** The catalog pane: the countries (a pick applies and closes the pane) and the search buttons. */
@Composable
fun CatalogContentPane(state: FeedUiState, callbacks: CatalogCallbacks, onDismiss: () -> Unit) {
    Column(Modifier.padding(12.dp).heightIn(max = 360.dp)) {
        // A pick first sets the country through callbacks, then calls onDismiss to close the pane.
        CatalogCountries(RealEstateCatalog.countries, state.activeCountry) { callbacks.selectCountry(it); onDismiss() }
    }
}
