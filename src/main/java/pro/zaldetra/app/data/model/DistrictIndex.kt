/*
 * Holds one district's name and market figures, read by Gson from the JSON keys named in the
 * annotations.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * id and nameAr have no default and must be passed when built in Kotlin; cityNameAr falls back to
 * empty text, demandScore to 80, and the other figures to zero.
 */
data class DistrictIndex(
    @SerializedName("id")               val id: String,
    @SerializedName("nameAr")           val nameAr: String,
    @SerializedName("cityNameAr")       val cityNameAr: String = "",
    @SerializedName("avgPricePerSqm")   val avgPricePerSqm: Double = 0.0,
    @SerializedName("demandScore")      val demandScore: Double = 80.0,
    @SerializedName("annualGrowthPercent") val annualGrowthPercent: Double = 0.0,
)
