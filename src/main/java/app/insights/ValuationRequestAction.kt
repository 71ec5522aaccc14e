/*
 * Click handler that reads three text fields and, when both coordinates parse to positive numbers,
 * asks the view model's repository for a valuation. It writes the loading flag, then the result or
 * an error, into the view model's state.
 */
package app.insights

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ValuationRequestAction(
    private val viewModel: InsightsViewModel,
    private val latitudeField: MutableState<String>,
    private val longitudeField: MutableState<String>,
    private val districtField: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        val latStr: String = latitudeField.value
        // Text that does not parse becomes 0.0, which the check below treats as missing.
        val latVal = latStr.toDoubleOrNull() ?: 0.0
        val lngStr: String = longitudeField.value
        val lngVal = lngStr.toDoubleOrNull() ?: 0.0
        val district: String = districtField.value

        // Both values must be above zero: "30.04" and "31.23" send a request, while "-12.5" or
        // unparsable text does nothing and leaves the state untouched.
        if (!(latVal <= 0.0) && !(lngVal <= 0.0)) {
            viewModel._state.update { it.copy(valuationLoading = true, valuationResult = null) }
            viewModel.viewModelScope.launch {
                // Read when the coroutine runs, so the country active at that moment is the one
                // sent.
                val countryCtx = viewModel.state.value.activeCountry
                val result = viewModel.repository.getValuation(
                    lat = latVal,
                    lng = lngVal,
                    country = countryCtx,
                    city = "",
                    district = district,
                    propertyType = "شقة"
                )
                result.onSuccess { auditResponse ->
                    viewModel._state.update { it.copy(valuationLoading = false, valuationResult = auditResponse) }
                }.onFailure { error ->
                    viewModel._state.update {
                        it.copy(
                            valuationLoading = false,
                            errorMessage = error.localizedMessage ?: "فشل في تقييم العقار"
                        )
                    }
                }
            }
        }
    }
}
