package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ListingsRepository
import app.ui.listing.FilterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedViewModel : ViewModel() {

    private val repository = ListingsRepository()

    /**
     * Starts on page 1 of 1 with an empty list; "EG" is the fallback for a blank filter country.
     */
    private val internalState = MutableStateFlow(
        FeedUiState(false, false, emptyList(), 0, 0, 0, 1, 1, null, FilterState(), "", "EG")
    )
    val uiState: StateFlow<FeedUiState> = internalState.asStateFlow()


    init {
        // Not a reset, so isLoading stays false while the first page loads into the empty list.
        loadListings(reset = false)
    }

    // Fetches a page of listings; reset replaces the list, otherwise results are merged by id
    fun loadListings(reset: Boolean, page: Int = if (reset) 1 else internalState.value.currentPage) {
        // The request's state is read once, before launching, so callers must store new filters or
        // search text first, as applyFilters and setSearchQuery do.
        val current = internalState.value
        if (reset) {
            internalState.update { it.copy(isLoading = true) }
        }

        viewModelScope.launch {
            val filters = current.filterState
            val effectiveCountry = filters.country.ifBlank { current.activeCountry }
            // Blank filter strings are sent as null.
            repository.getListings(
                listingType = filters.tier,
                page = page,
                limit = 20,
                search = current.searchQuery.takeIf { it.isNotBlank() },
                country = effectiveCountry,
                district = filters.city.takeIf { it.isNotBlank() },
                transactionType = filters.transactionType.takeIf { it.isNotBlank() },
                category = filters.listingType.takeIf { it.isNotBlank() },
                propertyType = filters.propertyType.takeIf { it.isNotBlank() },
                minPrice = filters.minPrice,
                maxPrice = filters.maxPrice,
                rooms = filters.bedrooms,
                sortBy = filters.sortBy.takeIf { it.isNotBlank() }
            // A reply to filters or a search that has since changed is dropped: a later load holds.
            ).takeIf { internalState.value.let { it.filterState == current.filterState && it.searchQuery == current.searchQuery } }
            ?.onSuccess { response ->
                val listings = if (reset) {
                    // Otherwise distinctBy keeps the first occurrence, so existing items win: ids
                    // [1,2] plus [2,3] give [1,2,3]. The list is read as it stands when the reply comes.
                    response.listings
                } else {
                    (internalState.value.listings + response.listings).distinctBy { it.id }
                }

                // Without pagination, total falls back to the list size, page to the requested
                // page and totalPages to 1.
                internalState.update {
                    it.copy(
                        listings = listings,
                        isLoading = false,
                        isRefreshing = false,
                        tierACount = response.tierACount,
                        tierBCount = response.tierBCount,
                        totalCount = response.pagination?.total ?: listings.size,
                        currentPage = response.pagination?.page ?: page,
                        totalPages = response.pagination?.totalPages ?: 1,
                        errorMessage = null
                    )
                }
            }?.onFailure { e ->
                internalState.update {
                    // Failure keeps the current listings; a fixed message is used when the
                    // exception has no localized one.
                    it.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = e.localizedMessage
                            ?: "\u0641\u0634\u0644 \u0641\u064a \u062a\u062d\u062f\u064a\u062b \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0639\u0642\u0627\u0631\u0627\u062a"
                    )
                }
            }
        }
    }

    fun applyFilters(filters: FilterState) {
        // Preserve current country if not explicitly changed
        val effectiveCountry = filters.country.ifBlank {
            internalState.value.activeCountry
        }
        internalState.update {
            it.copy(
                filterState = filters.copy(country = effectiveCountry),
                activeCountry = effectiveCountry
            )
        }
        loadListings(reset = true)
    }

    fun setSearchQuery(query: String) {
        internalState.update { it.copy(searchQuery = query) }
        loadListings(reset = true)
    }

    fun refresh() {
        internalState.update { it.copy(isRefreshing = true) }
        loadListings(reset = true)
    }

    // Quick filter shortcuts
    fun setQuickFilter(filter: String) {
        val current = internalState.value.filterState
        // Listing-type shortcuts clear transaction type and category, rent and sale clear only
        // category, and unknown values still trigger a reload.
        val newFilter = when (filter) {
            "verified" -> current.copy(tier = "verified", transactionType = "", listingType = "")
            "all" -> current.copy(tier = "all", transactionType = "", listingType = "")
            "raw" -> current.copy(tier = "raw", transactionType = "", listingType = "")
            "rent" -> current.copy(transactionType = "RENT", listingType = "")
            "sale" -> current.copy(transactionType = "SALE", listingType = "")
            "request" -> current.copy(listingType = "REQUEST")
            else -> current
        }
        applyFilters(newFilter)
    }

    // The next page, appended to the list; nothing past the last page.
    fun loadMore() {
        val current = internalState.value
        if (current.currentPage < current.totalPages) loadListings(reset = false, page = current.currentPage + 1)
    }

    // The screen keeps the location flag itself; the view model only hears of the result.
    fun onPermissionResult(granted: Boolean) {}

    fun setCountry(code: String) = applyFilters(internalState.value.filterState.copy(country = code, city = ""))
}
