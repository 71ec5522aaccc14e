/*
 * Holds one decoded server reply: a page of listings, per-tier counts, optional pagination and
 * error text. Because success defaults to false, a reply without that key reads as failed.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

data class ListingsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("tier") val tier: String = "all",
    @SerializedName("listings") val listings: List<ListingItem> = emptyList(),
    @SerializedName("tierACount") val tierACount: Int = 0,
    @SerializedName("tierBCount") val tierBCount: Int = 0,
    @SerializedName("pagination") val pagination: PaginationInfo? = null,
    @SerializedName("error") val error: String? = null
)
