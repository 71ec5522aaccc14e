package B2

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore

/** [ListingStore] under its R8 name, with the members R8 renamed. */
object e_2 {
    /** The compare list. */
    val d: MutableStateFlow<List<ListingItem>>
        get() = ListingStore.compareListings

    /** Persists [listings] under [key]. */
    fun a(context: Context, key: String, listings: List<ListingItem>) = ListingStore.save(context, key, listings)
}
