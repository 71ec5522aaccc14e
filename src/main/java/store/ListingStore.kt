package store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import pro.zaldetra.app.data.model.ListingItem

/** The saved listings, the user's own listings and the compare list, kept in SharedPreferences as JSON. */
object ListingStore {
    private const val PREFS = "listing_store"

    val savedListings = MutableStateFlow<List<ListingItem>>(emptyList())
    val ownListings = MutableStateFlow<List<ListingItem>>(emptyList())
    val compareListings = MutableStateFlow<List<ListingItem>>(emptyList())

    fun save(context: Context, key: String, listings: List<ListingItem>) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, Gson().toJson(listings)).apply()
    }

    fun load(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        for ((key, flow) in listOf("saved_listings_json" to savedListings, "own_listings_json" to ownListings, "compare_listings_json" to compareListings)) {
            val json = prefs.getString(key, null) ?: continue
            flow.value = Gson().fromJson(json, object : TypeToken<List<ListingItem>>() {}.type)
        }
    }
}
