/*
 * Holds the market summary that the market pulse call returns.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor. Gson uses
 * it, and a field missing from the JSON keeps its default of false, empty, zero or an empty list.
 */
data class MarketPulseResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("countryNameAr") val countryNameAr: String? = null,
    @SerializedName("currency") val currency: String = "",
    @SerializedName("avgPricePerSqm") val avgPricePerSqm: Double = 0.0,
    @SerializedName("buyerDemandScore") val buyerDemandScore: Double = 0.0,
    @SerializedName("highestGrowthDistrict") val highestGrowthDistrict: String = "",
    @SerializedName("offerCount") val offerCount: Int = 0,
    @SerializedName("requestCount") val requestCount: Int = 0,
    @SerializedName("districtIndices") val districtIndices: List<DistrictIndex> = emptyList()
)
