package J2

import app.insights.InsightsUiState
import pro.zaldetra.app.data.model.AIValuationResult

typealias c_2 = InsightsUiState

/** The fifth component, `valuationResult`. */
val InsightsUiState.e: AIValuationResult?
    get() = valuationResult
