package cards

/** A link tile: its title and subtitle, and the address it opens. */
data class CardItem(val title: String, val subtitle: String, val link: String)
