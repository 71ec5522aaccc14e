/*
 * Immutable snapshot of the insights screen, holding the pulse load and country, the valuation
 * load and result, and one shared error message.
 */
package app.insights

import pro.zaldetra.app.data.model.AIValuationResult
import pro.zaldetra.app.data.model.MarketPulseResponse

data class InsightsUiState(
    val isLoading: Boolean,
    val pulseData: MarketPulseResponse?,
    val activeCountry: String,
    val valuationLoading: Boolean,
    val valuationResult: AIValuationResult?,
    val errorMessage: String?
)
