/*
 * Builds the catalog header and a content pane that can collapse below it. The back, close and
 * visibility values are each held in a MutableState, so the app bar gets wrappers that are created
 * once and read the current value only when invoked. The toggle flips isVisibleState, and that
 * flag drives the animated showing and hiding of CatalogContentPane.
 */
package app.feed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.appbar.AppBarContent
import app.filters.CatalogFilters

// ── Tabs content ──────────────────────────────────────────────────────────────

@Composable
fun CatalogTabsContent(
    uiState       : MutableState<FeedUiState>,
    onBackState  : MutableState<() -> Unit>,
    isVisibleState   : MutableState<Boolean>,
    onCloseState   : MutableState<() -> Unit>,
    callbacks     : CatalogCallbacks,
    onDismiss     : () -> Unit
) {
    Column {
        // Top app bar
        val state = uiState.value
        // remember with no keys builds each wrapper once; because each one reads .value when
        // called, a callback later stored in onBackState or onCloseState takes effect with no new
        // lambda passed to the app bar.
        val onBack = remember { { onBackState.value() } }
        val onToggle = remember { { isVisibleState.value = !isVisibleState.value } }
        val onClose = remember { { onCloseState.value() } }
        // The last argument is true whenever filterState is not equal to a CatalogFilters() built
        // with default values.
        AppBarContent(
            state.activeCountry,
            onBack,
            onToggle,
            onClose,
            state.filterState != CatalogFilters()
        )

        // Showing expands and fades in, hiding shrinks and fades out; once the exit animation
        // ends, the pane leaves composition.
        AnimatedVisibility(
            visible = isVisibleState.value,
            enter   = expandVertically() + fadeIn(),
            exit    = shrinkVertically() + fadeOut()
        ) {
            CatalogContentPane(
                state     = uiState.value,
                callbacks = callbacks,
                onDismiss = onDismiss
            )
        }
    }
}
