/*
 * Describes the JSON body for an inquiry about a listing or an intake record, both optional here.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * name and phone are required; identityRole and visitorType both default to "BUYER" unless the
 * caller passes other values.
 */
data class InquiryRequest(
    @SerializedName("listingId")   val listingId: String? = null,
    @SerializedName("intakeId")    val intakeId: String? = null,
    @SerializedName("name")        val name: String,
    @SerializedName("phone")       val phone: String,
    @SerializedName("identityRole") val identityRole: String = "BUYER",
    @SerializedName("visitorType") val visitorType: String = "BUYER",
    @SerializedName("notes")       val notes: String? = null,
)
