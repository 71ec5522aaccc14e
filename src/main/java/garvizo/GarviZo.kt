/*
 * Opens a deal room's web page, built from the room's id, when the continue action runs.
 */
package garvizo

import android.content.Context
import android.content.Intent
import android.net.Uri
import rooms.DealRoom

typealias GarviZoSingletons = app.garvizo.ui.GarviZoSingletons

/** Continues the conversation of [room]: opens the room's link. */
class GarviZoAction(private val room: DealRoom, private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The page address is a fixed path with the room's id appended.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/deals/${room.id}")))
    }
}
