/*
 * Draws a top app bar whose title is a text button that runs onToggle, with back on the left and
 * close on the right.
 */
package app.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.ui.listing.ScreenContent

/**
 * The catalog's top bar: back, the chosen country's flag (shows or hides the catalog pane) and
 * close, marked while filters are set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBarContent(activeCountry: String, onBack: () -> Unit, onToggle: () -> Unit, onClose: () -> Unit, hasActiveFilters: Boolean) {
    // The title button shows ScreenContent with 0 and the active country code, so tapping the
    // title runs onToggle.
    TopAppBar(
        title = { TextButton(onClick = onToggle) { ScreenContent(0, activeCountry) } },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
        actions = {
            IconButton(onClick = onClose) {
                // The badge slot is always present but shows a Badge only while hasActiveFilters
                // is true, so the close icon is marked without moving.
                BadgedBox(badge = { if (hasActiveFilters) Badge() }) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        },
    )
}
