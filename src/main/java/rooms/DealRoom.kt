package rooms

/** A deal room is an active deal. */
typealias DealRoom = deals.ActiveDeal
