package pro.zaldetra.app.data.model

import D1.b_2

/**
 * Success defaults to false, and whatsappUrl, threadId and dealId may each be null.
 */
data class InquiryResponse(
    @b_2("success")      val success: Boolean = false,
    @b_2("whatsappUrl")  val whatsappUrl: String? = null,
    @b_2("threadId")     val threadId: String? = null,
    @b_2("dealId")       val dealId: String? = null,
    @b_2("message")      val message: String? = null,
    @b_2("error")        val error: String? = null,
)
