package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

// ─── AI Valuation ────────────────────────────────────────────────────────────

data class AIValuationResult(
    @SerializedName("dealStatus")          val dealStatus:          String = "FAIR_MARKET",
    @SerializedName("dealStatusAr")        val dealStatusAr:        String = "سعر عادل",
    @SerializedName("diffPercent")         val diffPercent:         Double = 0.0,
    @SerializedName("userPricePerSqm")     val userPricePerSqm:     Double = 0.0,
    @SerializedName("marketAvgPricePerSqm") val marketAvgPricePerSqm: Double = 0.0,
    @SerializedName("dealSummaryText")     val dealSummaryText:     String = "",
    @SerializedName("salesSpeedEstimate")  val salesSpeedEstimate:  String? = null
)
