package app.timelist.adapter.model

/** The list's closing row. */
class TimeListFooter
