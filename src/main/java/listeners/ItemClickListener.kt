package listeners

/** Told of the item of a tapped row: a stop in a stop list, a tract in a line's stop list. */
typealias ItemClickListener = (Any) -> Unit
