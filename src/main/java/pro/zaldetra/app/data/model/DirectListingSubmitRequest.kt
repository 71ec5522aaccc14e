/*
 * Describes the JSON body sent to submit a free-text listing, with Gson mapping each property to
 * the key named in its annotation.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Callers must give rawText and phone; any other property left out takes its Kotlin default, so
 * listingType becomes "OFFER" and country a fixed Arabic value.
 */
data class DirectListingSubmitRequest(
    @SerializedName("rawText")     val rawText: String,
    @SerializedName("listingType") val listingType: String = "OFFER",
    @SerializedName("phone")       val phone: String,
    @SerializedName("name")        val name: String? = null,
    @SerializedName("country")     val country: String? = "مصر",
    @SerializedName("city")        val city: String? = null,
    @SerializedName("area")        val area: String? = null,
)
