/*
 * Holds the JSON reply to an inquiry, carrying a WhatsApp URL and thread and deal ids for
 * follow-up.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so success reads false and any other omitted field null when the
 * reply leaves it out.
 */
data class InquiryResponse(
    @SerializedName("success")      val success: Boolean = false,
    @SerializedName("whatsappUrl")  val whatsappUrl: String? = null,
    @SerializedName("threadId")     val threadId: String? = null,
    @SerializedName("dealId")       val dealId: String? = null,
    @SerializedName("message")      val message: String? = null,
    @SerializedName("error")        val error: String? = null,
)
