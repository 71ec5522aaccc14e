/*
 * Holds the paging block of a listings reply, defaulting to page 1 of 20 items with no results
 * when absent.
 */
package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

data class PaginationInfo(
    @SerializedName("page") val page: Int = 1,
    @SerializedName("limit") val limit: Int = 20,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("totalPages") val totalPages: Int = 1
)
