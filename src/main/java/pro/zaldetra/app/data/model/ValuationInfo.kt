/*
 * Holds the valuation verdict for a listing as it is sent in JSON; every field may be null.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

data class ValuationInfo(
    @SerializedName("dealStatus") val dealStatus: String? = null,
    @SerializedName("dealStatusAr") val dealStatusAr: String? = null,
    @SerializedName("diffPercent") val diffPercent: Double? = null,
    @SerializedName("marketAvgPricePerSqm") val marketAvgPricePerSqm: Double? = null
)
