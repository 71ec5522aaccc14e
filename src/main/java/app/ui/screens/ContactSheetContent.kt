/*
 * Adapts the contact sheet's own states to ModalSheetContent and renders its row content into the
 * caller's ColumnScope. Parameters that only another variant reads get neutral values here: an
 * empty list, and newly remembered empty-set, empty-string and false states. The file opt-in
 * covers the experimental SheetState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.data.ListingsRepository
import app.ui.listing.ModalSheetContent
import kotlinx.coroutines.CoroutineScope
import pro.zaldetra.app.data.model.ListingItem
import java.text.NumberFormat

/** The contact sheet's body: [ModalSheetContent]'s contact variant with the sheet's own states. */
@Composable
fun ColumnScope.ContactRequestSheetContent(
    repository: ListingsRepository,
    sheetState: SheetState,
    role: MutableState<String>,
    name: MutableState<String>,
    phone: MutableState<String>,
    error: MutableState<String?>,
    submitting: MutableState<Boolean>,
    onDismiss: () -> Unit,
    context: Context,
    numberFormat: NumberFormat,
    scope: CoroutineScope,
    listing: ListingItem,
) {
    // Arguments are positional, so their order must follow ModalSheetContent's constructor
    // exactly.
    ModalSheetContent(
        1, onDismiss, repository, sheetState, context, numberFormat, emptyList(),
        remember { mutableStateOf(emptySet()) }, remember { mutableStateOf("") },
        role, name, phone, submitting, error, remember { mutableStateOf(false) }, scope, listing,
    ).rowContent(this)
}
