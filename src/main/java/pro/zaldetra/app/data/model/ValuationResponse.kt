package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/** The reply of the valuation call. */
data class ValuationResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("valuation") val valuation: AIValuationResult? = null,
    @SerializedName("error") val error: String? = null
)
