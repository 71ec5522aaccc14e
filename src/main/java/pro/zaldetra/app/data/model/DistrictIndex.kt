package pro.zaldetra.app.data.model

import D1.b_2

/**
 * demandScore defaults to 80.0, unlike price and growth, which default to 0.0.
 */
data class DistrictIndex(
    @b_2("id")               val id: String,
    @b_2("nameAr")           val nameAr: String,
    @b_2("cityNameAr")       val cityNameAr: String = "",
    @b_2("avgPricePerSqm")   val avgPricePerSqm: Double = 0.0,
    @b_2("demandScore")      val demandScore: Double = 80.0,
    @b_2("annualGrowthPercent") val annualGrowthPercent: Double = 0.0,
)
