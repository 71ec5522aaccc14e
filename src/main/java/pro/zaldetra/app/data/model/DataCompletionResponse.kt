/*
 * Holds the Gson-mapped reply to a data completion request: a success flag plus an optional
 * WhatsApp link, deal id, message and error.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments, with success false
 * and every string null.
 */
data class DataCompletionResponse(
    @SerializedName("success")      val success:      Boolean = false,
    @SerializedName("whatsappUrl")  val whatsappUrl:  String?  = null,
    @SerializedName("dealId")       val dealId:       String?  = null,
    @SerializedName("message")      val message:      String?  = null,
    @SerializedName("error")        val error:        String?  = null
)
