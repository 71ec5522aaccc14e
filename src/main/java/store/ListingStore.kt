/*
 * Persists listing lists as JSON in SharedPreferences and exposes them as StateFlows. load fills
 * savedListings and compareListings from their stored keys at start. save writes any list under
 * the key it is given, so a list is restored only if it was saved under saved_listings_json or
 * compare_listings_json. ownListings is never loaded here and starts empty on each launch.
 */
package store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import pro.zaldetra.app.data.model.ListingItem

/** Writes [items] as JSON under [key] in the SharedPreferences file [prefs]. */
fun <T> Context.saveJsonList(prefs: String, key: String, items: List<T>) {
    getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, Gson().toJson(items)).apply()
}

/** Reads back what [saveJsonList] wrote under [key] into [flow]; a missing key leaves it as it is. */
inline fun <reified T> Context.loadJsonList(prefs: String, key: String, flow: MutableStateFlow<List<T>>) {
    val json = getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, null) ?: return
    // The reified T inside an anonymous TypeToken keeps the element type at runtime, so Gson
    // builds ListingItem objects rather than maps.
    flow.value = Gson().fromJson(json, object : TypeToken<List<T>>() {}.type)
}

/** The saved listings and the compare list, kept in SharedPreferences as JSON, and the listings the user sent. */
object ListingStore {
    private const val PREFS = "listing_store"

    val savedListings = MutableStateFlow<List<ListingItem>>(emptyList())
    val ownListings = MutableStateFlow<List<ListingItem>>(emptyList())
    val compareListings = MutableStateFlow<List<ListingItem>>(emptyList())

    fun save(context: Context, key: String, listings: List<ListingItem>) = context.saveJsonList(PREFS, key, listings)

    fun load(context: Context) {
        context.loadJsonList(PREFS, "saved_listings_json", savedListings)
        context.loadJsonList(PREFS, "compare_listings_json", compareListings)
    }
}
