package app.timelist.adapter.message

/**
 * A section's message row: 0 loading, 1 delayed, 2 generic error, 3 network error, 4 provider
 * error, 5 no real times, 6 no scheduled times, 7 nothing.
 */
class TimeListMessage(var variant: Int = 0)
