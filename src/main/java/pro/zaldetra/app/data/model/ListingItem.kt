/*
 * Holds one property listing decoded by Gson from JSON, with each field bound to the key in its
 * annotation. The derived properties below compute a cover image and display flags from the stored
 * fields on every access, so nothing is cached.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

data class ListingItem(
    @SerializedName("id") val id: String,
    @SerializedName("referenceCode") val referenceCode: String? = null,
    @SerializedName("tier") val tier: String = "TIER_A",
    @SerializedName("tierName") val tierName: String? = null,
    @SerializedName("badge") val badge: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("listingType") val listingType: String? = "OFFER",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("transactionType") val transactionType: String? = "SALE",
    @SerializedName("propertyType") val propertyType: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("pricePerSqm") val pricePerSqm: Double? = null,
    @SerializedName("valuation") val valuation: ValuationInfo? = null,
    @SerializedName("currency") val currency: String? = "EGP",
    @SerializedName("bedrooms") val bedrooms: Int? = null,
    @SerializedName("bathrooms") val bathrooms: Int? = null,
    @SerializedName("areaSqm") val areaSqm: Double? = null,
    @SerializedName("finishing") val finishing: String? = null,
    @SerializedName("location") val location: LocationInfo? = null,
    @SerializedName("images") val images: List<String> = emptyList(),
    @SerializedName("agentPhone") val agentPhone: String? = null,
    @SerializedName("agentName") val agentName: String? = null,
    @SerializedName("confidence") val confidence: Double? = 100.0,
    @SerializedName("createdAt") val createdAt: String? = null
) {
    // Returns the first image URL. When the list is empty, a fixed remote image URL is used
    // instead, so callers always get a non-null string.
    val primaryImage: String
        get() = images.firstOrNull()
            ?: "https://images.unsplash.com/photo-1600585154340-be6161a56a0c?auto=format&fit=crop&w=800&q=80"

    // True only when valuation is present and its dealStatus equals "DEAL_HOT" exactly; a null
    // valuation gives false.
    val isHotDeal: Boolean get() = valuation?.dealStatus == "DEAL_HOT"
    // Case-sensitive match, so the default "OFFER" or a null listingType gives false.
    val isRequest: Boolean get() = listingType == "REQUEST"
    // The default tier "TIER_A" gives false; only an exact "TIER_B" counts.
    val isVerified: Boolean get() = tier == "TIER_B"
}
