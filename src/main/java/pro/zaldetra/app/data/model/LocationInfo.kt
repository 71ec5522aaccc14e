/*
 * Holds a location as the server's JSON sends it; every field is optional and is null when absent.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

data class LocationInfo(
    @SerializedName("displayAddress") val displayAddress: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
)
