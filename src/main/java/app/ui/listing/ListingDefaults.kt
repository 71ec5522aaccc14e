package app.ui.listing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Composable slots of the listing screens. */
object ListingDefaults {
    /** The content of the search field's clear button. */
    val clearIcon: @Composable () -> Unit = { Icon(Icons.Filled.Clear, contentDescription = "مسح") }
}
