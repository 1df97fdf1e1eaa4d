package app.timelist.adapter.model

/** A section title row, titleRes a string resource. */
class TimeListHeader(val titleRes: Int)
