/*
 * Immutable filter values; country starts as EG, tier as all, and both price bounds and bedrooms
 * start as null.
 */
package app.ui.listing

data class FilterState(
    val country: String = "EG",
    val city: String = "",
    val tier: String = "all",
    val transactionType: String = "",
    val listingType: String = "",
    val propertyType: String = "",
    val sortBy: String = "",
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val bedrooms: Int? = null
    )
