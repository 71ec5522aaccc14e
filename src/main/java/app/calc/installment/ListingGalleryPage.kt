/*
 * Draws one gallery page as a full-size, cropped image that Coil loads asynchronously with a
 * crossfade. It fits the content slot of a pager, because invoke takes the pager scope and a page
 * index, and that index selects the image URL from images.
 */
package app.calc.installment

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import pro.zaldetra.app.data.model.ListingItem

class ListingGalleryPage(
    private val context: Context,
    private val images: List<String>,
    private val listing: ListingItem
) {

    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(images[page])
                .crossfade(true)
                .build(),
            contentDescription = listing.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
