/*
 * Keeps the insights screen state in a single flow and loads the market pulse for the chosen
 * country, starting with the default one at creation. ValuationRequestAction also writes that flow
 * and reuses this scope and repository.
 */
package app.insights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.ListingsRepository

class InsightsViewModel : ViewModel() {

    /**
     * Shared with ValuationRequestAction, which makes its valuation calls through this same
     * instance.
     */
    val repository = ListingsRepository(2)

    // Not private: ValuationRequestAction updates the state directly
    val _state = MutableStateFlow(
        InsightsUiState(
            isLoading = false,
            pulseData = null,
            activeCountry = "EG",
            valuationLoading = false,
            valuationResult = null,
            errorMessage = null
        )
    )
    val state: StateFlow<InsightsUiState> = _state.asStateFlow()

    init {
        // Runs at construction, so the default country's pulse starts loading before any UI
        // collects state.
        selectCountry(_state.value.activeCountry)
    }

    fun selectCountry(country: String) {
        // Set before launching so the guard below can compare countries, while the old pulseData
        // stays shown until a reply arrives.
        _state.update { it.copy(isLoading = true, activeCountry = country, errorMessage = null) }
        viewModelScope.launch {
            val result = repository.getMarketPulse(country)
            // The reply for a country no longer chosen is dropped.
            if (_state.value.activeCountry != country) return@launch
            result.onSuccess { pulse ->
                _state.update { it.copy(isLoading = false, pulseData = pulse, errorMessage = null) }
            }.onFailure { error ->
                _state.update { it.copy(isLoading = false, errorMessage = error.localizedMessage ?: "فشل في جلب نبض السوق") }
            }
        }
    }
}
