/*
 * Shows the data-request sheet for a listing as a fully expanded modal bottom sheet. All form
 * state is remembered here: the chosen fields, note, role, name, phone, submitting flag, error and
 * completion. It is handed, with the repository, coroutine scope and context, to
 * ModalSheetContent, which draws the form inside the sheet. The state lives only while the sheet
 * stays composed, so closing and reopening it starts an empty form.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package sheets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.ListingsRepository
import app.ui.listing.ModalSheetContent
import pro.zaldetra.app.data.model.ListingItem
import java.text.NumberFormat
import java.util.Locale

/** What a data request can ask for: the listing's fields (key) and their labels. */
private val requestTypes = listOf(
    "images" to "صور إضافية",
    "price" to "السعر النهائي",
    "areaSqm" to "المساحة",
    "location" to "الموقع الدقيق",
    "finishing" to "التشطيب",
    "bedrooms" to "عدد الغرف",
)

/** The data-request sheet of [listing]: [ModalSheetContent]'s variant 0 in a bottom sheet. */
@Composable
fun ListingDetailsSheet(listing: ListingItem, repository: ListingsRepository, onDismiss: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.US) }
    val selectedTypes = remember { mutableStateOf(emptySet<String>()) }
    val note = remember { mutableStateOf("") }
    // The role starts as BUYER until the form changes it.
    val role = remember { mutableStateOf("BUYER") }
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val isDone = remember { mutableStateOf(false) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        scrimColor = Color.Black.copy(alpha = 0.65f),
    ) {
        // The sheet's content receives a ColumnScope, which is passed on as this to rowContent.
        ModalSheetContent(
            0, onDismiss, repository, sheetState, context, numberFormat, requestTypes, selectedTypes, note,
            role, name, phone, submitting, error, isDone, scope, listing,
        ).rowContent(this)
    }
}
