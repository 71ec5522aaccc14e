package app.garvizo.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import coil.ImageLoaderDefaults
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore

class ContextActionLambda(
    val context: Context,
    val caseIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Opens the company registration page in a browser
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://business-portal.example/register-company"),
                    )
                )
                return Unit
            }

            1 -> {
                // Resets the compare list and persists it
                val compareList = emptyList<ListingItem>()
                // The in-memory value is set before it is written under "compare_listings_json",
                // so readers see it even if the write fails.
                ListingStore.compareListings.value = compareList
                ListingStore.save(context, "compare_listings_json", compareList)
                return Unit
            }

            // Branches 2 and 3 return the ImageLoaderDefaults result. The other branches return Unit.
            2 -> return ImageLoaderDefaults.defaultMemoryCache(context)
            else -> return ImageLoaderDefaults.defaultDiskCache(context)
        }
    }
}
