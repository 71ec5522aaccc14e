/*
 * Opens a link tile's address with a view intent when the tile is clicked.
 */
package cardactions

import android.content.Context
import android.content.Intent
import android.net.Uri
import cards.CardItem

/** A link tile's click: opens its address. */
class CardItemAction(private val item: CardItem, private val context: Context, private val kind: Int) : () -> Unit {
    /**
     * The address is parsed exactly as the tile holds it.
     */
    override fun invoke() = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
}
