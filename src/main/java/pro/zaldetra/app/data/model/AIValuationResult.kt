package pro.zaldetra.app.data.model

import D1.b_2

// ─── AI Valuation ────────────────────────────────────────────────────────────

data class AIValuationResult(
    @b_2("dealStatus")          val dealStatus:          String = "FAIR_MARKET",
    @b_2("dealStatusAr")        val dealStatusAr:        String = "سعر عادل",
    @b_2("diffPercent")         val diffPercent:         Double = 0.0,
    @b_2("userPricePerSqm")     val userPricePerSqm:     Double = 0.0,
    @b_2("marketAvgPricePerSqm") val marketAvgPricePerSqm: Double = 0.0,
    @b_2("dealSummaryText")     val dealSummaryText:     String = "",
    @b_2("salesSpeedEstimate")  val salesSpeedEstimate:  String? = null
)
