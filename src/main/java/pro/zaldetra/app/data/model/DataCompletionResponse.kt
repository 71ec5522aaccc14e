package pro.zaldetra.app.data.model

import D1.b_2

/**
 * Omitted constructor arguments default to success false and every other field null.
 */
data class DataCompletionResponse(
    @b_2("success")      val success:      Boolean = false,
    @b_2("whatsappUrl")  val whatsappUrl:  String?  = null,
    @b_2("dealId")       val dealId:       String?  = null,
    @b_2("message")      val message:      String?  = null,
    @b_2("error")        val error:        String?  = null
)
