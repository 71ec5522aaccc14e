package pro.zaldetra.app.data.model

import D1.b_2

/**
 * Success defaults to false, and every other field defaults to null.
 */
data class DirectListingSubmitResponse(
    @b_2("success")       val success: Boolean = false,
    @b_2("intakeId")      val intakeId: String? = null,
    @b_2("referenceCode") val referenceCode: String? = null,
    @b_2("message")       val message: String? = null,
    @b_2("error")         val error: String? = null,
)
