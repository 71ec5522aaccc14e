package pro.zaldetra.app.data.model

import D1.b_2

/**
 * Only rawText and phone are required; listingType defaults to "OFFER" and country to a fixed
 * Arabic name.
 */
data class DirectListingSubmitRequest(
    @b_2("rawText")     val rawText: String,
    @b_2("listingType") val listingType: String = "OFFER",
    @b_2("phone")       val phone: String,
    @b_2("name")        val name: String? = null,
    @b_2("country")     val country: String? = "مصر",
    @b_2("city")        val city: String? = null,
    @b_2("area")        val area: String? = null,
)
