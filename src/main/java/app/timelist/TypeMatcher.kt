package app.timelist

import com.calrofen.interurbanos.data.model.TimeSchedule

// Item predicate for the time list; kind 1 matches schedules, every other kind matches service times
class TypeMatcher(customType: Int) : (Any) -> Boolean {

    @JvmField
    val kind = customType
    fun matches(model: Any): Boolean {
        // Only kind 1 matches TimeSchedule; kinds 0, 2 and any other value all match ServiceTimes.
        return when (kind) {
            0 -> model is ServiceTimes
            1 -> model is TimeSchedule
            else -> model is ServiceTimes
        }
    }

    /**
     * Lets a matcher be passed straight to removeAll as a predicate.
     */
    override fun invoke(model: Any): Boolean {
        return matches(model)
    }

    companion object {
        @JvmField
        val SERVICE_TIMES_MATCHER = TypeMatcher(0)

        @JvmField
        val SCHEDULE_MATCHER = TypeMatcher(1)

        @JvmField
        val REAL_TIMES_MATCHER = TypeMatcher(2)
    }
}
