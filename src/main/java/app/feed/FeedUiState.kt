package app.feed

import app.ui.listing.FilterState
import pro.zaldetra.app.data.model.ListingItem

// ── UI State ────────────────────────────────────────────
data class FeedUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val listings: List<ListingItem>,
    val tierACount: Int,
    val tierBCount: Int,
    val totalCount: Int,
    val currentPage: Int,
    val totalPages: Int,
    val errorMessage: String?,
    val filterState: FilterState,
    val searchQuery: String,
    val activeCountry: String
)
