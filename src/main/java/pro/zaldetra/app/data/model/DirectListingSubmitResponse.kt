/*
 * Holds the JSON reply to a listing submission, read by Gson into mostly nullable fields.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a reply missing a key leaves success false and that string
 * null.
 */
data class DirectListingSubmitResponse(
    @SerializedName("success")       val success: Boolean = false,
    @SerializedName("intakeId")      val intakeId: String? = null,
    @SerializedName("referenceCode") val referenceCode: String? = null,
    @SerializedName("message")       val message: String? = null,
    @SerializedName("error")         val error: String? = null,
)
