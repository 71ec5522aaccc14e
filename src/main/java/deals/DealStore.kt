/*
 * Keeps the active-deals list in a state flow and persists it as a JSON list in the deal_store
 * preferences file.
 */
package deals

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import store.loadJsonList
import store.saveJsonList

/** A deal room opened by an inquiry: its id, the listing, the listing's title and price text. */
data class ActiveDeal(val id: String, val listingId: String, val title: String, val price: String)

/** The user's active deals, newest first, kept in SharedPreferences as JSON. */
object DealStore {
    private const val PREFS = "deal_store"

    val activeDeals = MutableStateFlow<List<ActiveDeal>>(emptyList())

    /**
     * Writes under the caller's key and leaves activeDeals as it is; load reads back only the
     * active_deals_json key.
     */
    fun save(context: Context, key: String, deals: List<ActiveDeal>) = context.saveJsonList(PREFS, key, deals)

    fun load(context: Context) = context.loadJsonList(PREFS, "active_deals_json", activeDeals)
}
