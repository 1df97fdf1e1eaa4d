/*
 * Gives read-only collections default Collection behaviour from one abstract count() plus the
 * iterator, with size and isEmpty both derived from count().
 */
package app.collections

abstract class ReadOnlyCollection<E> : Collection<E> {

    override fun contains(element: E): Boolean
            = if (isEmpty())
                false
            else
                iterator().asSequence().any { it == element }

    /**
     * Each element runs its own linear scan through contains, so the cost grows with both
     * collection sizes.
     */
    override fun containsAll(elements: Collection<E>): Boolean
            = if (elements.isEmpty())
                true
            else
            elements.all { contains(it) }

    final override fun toString(): String
            = joinToString(", ", "[", "]") { it.toString() }

    override val size: Int
        get() = count()
    abstract fun count(): Int

    override fun isEmpty(): Boolean
            = count() == 0

}
