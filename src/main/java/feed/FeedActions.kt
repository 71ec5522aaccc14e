/*
 * Holds the feed's retry click, which asks FeedViewModel to refresh, and the bold label of the
 * retry button.
 */
package feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.feed.FeedViewModel

/** The feed's retry: reloads the first page. */
class FeedAction(private val viewModel: FeedViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}

object FeedSingletons {
    /**
     * One shared label lambda, reused by every retry button.
     */
    val retryButtonContent: @Composable RowScope.() -> Unit = { Text("إعادة المحاولة", fontWeight = FontWeight.Bold) }
}
