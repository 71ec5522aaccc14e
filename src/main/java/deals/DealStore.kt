package deals

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow

/** A deal room opened by an inquiry: its id, the listing, the listing's title and price text. */
data class ActiveDeal(val id: String, val listingId: String, val title: String, val price: String)

/** The user's active deals, newest first, kept in SharedPreferences as JSON. */
object DealStore {
    private const val PREFS = "deal_store"
    private const val KEY = "active_deals_json"

    val activeDeals = MutableStateFlow<List<ActiveDeal>>(emptyList())

    fun save(context: Context, key: String, deals: List<ActiveDeal>) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, Gson().toJson(deals)).apply()
    }

    fun load(context: Context) {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return
        activeDeals.value = Gson().fromJson(json, object : TypeToken<List<ActiveDeal>>() {}.type)
    }
}
