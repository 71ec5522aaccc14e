package pro.zaldetra.app.data.model

import D1.b_2

/**
 * listingId and intakeId are both optional, so nothing here requires either. Both roles default to
 * "BUYER".
 */
data class InquiryRequest(
    @b_2("listingId")   val listingId: String? = null,
    @b_2("intakeId")    val intakeId: String? = null,
    @b_2("name")        val name: String,
    @b_2("phone")       val phone: String,
    @b_2("identityRole") val identityRole: String = "BUYER",
    @b_2("visitorType") val visitorType: String = "BUYER",
    @b_2("notes")       val notes: String? = null,
)
