package L2

/** The item of ValuationContentLambda's clickable card: an active deal. */
typealias b_2 = deals.ActiveDeal
