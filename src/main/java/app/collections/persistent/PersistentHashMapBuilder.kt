/*
 * Mutable map over a hash trie that starts from an ImmutableMapImpl's root and replaces its root
 * with whatever each trie operation returns. Reads go straight to the current root, while put,
 * remove, removeWithValue and putAll hand the builder itself to the trie, so old values and size
 * changes come back through previousValue and updateSize. build() wraps the current root in a new
 * ImmutableMapImpl only when it differs from the last built map's root, and otherwise returns that
 * map again.
 */
package app.collections.persistent

import counters.ChangeCounter
import navigation.FragmentNavigationKt

/**
 * Provides Builder-type access to [persistentMap].
 * You can use put, putAll and remove operations over this map.
 */
internal class PersistentHashMapBuilder<K, V>(map: ImmutableMapImpl<K, V>) : AbstractMutableMap<K, V>() {
    var persistentMap = map
        private set

    /**
     * Replaced with a new instance in build() each time a new map is produced.
     */
    var ownership = FragmentNavigationKt()
    private var root: TrieNode<Any> = map.root as TrieNode<Any>
    var modCount: Int = 0
        private set

    /**
     * Reset to null before each put or remove; whatever it holds after the trie call is the return
     * value.
     */
    var previousValue: V? = null
    override var size: Int = map.size
        private set

    override fun get(key: K): V? = root.get(key?.hashCode() ?: 0, key, 0)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = PersistentHashMapSetView(0, this)

    override val keys: MutableSet<K>
        get() = PersistentHashMapSetView(1, this)

    override val values: MutableCollection<V>
        get() = PersistentHashMapValuesView(this)

    override fun containsKey(key: K): Boolean {
        return root.containsKey(key?.hashCode() ?: 0, key, 0)
    }

    /**
     * Returns null when the trie leaves previousValue untouched.
     */
    override fun put(key: K, value: V): V? {
        previousValue = null

        root = root.put(key?.hashCode() ?: 0, key, value, 0, this) as TrieNode<Any>
        return previousValue
    }

    override fun clear() {
        root =  TrieNode.EMPTY as TrieNode<Any>
        updateSize(0)
    }

    override fun remove(key: K): V? {
        previousValue = null
        // A null result from the trie means the map became empty, so the shared EMPTY node is used
        // instead.
        root = root.remove(key?.hashCode() ?: 0, key, 0, this) ?: (TrieNode.EMPTY as TrieNode<Any>)
        return previousValue
    }

    /**
     * Success is judged only by a change in size, so this relies on the trie calling updateSize on
     * this builder when it removes the entry.
     */
    override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.removeWithValue(key?.hashCode() ?: 0, key, value, 0, this) ?: (TrieNode.EMPTY as TrieNode<Any>)
        return oldSize != size
    }

    /**
     * Every size change also bumps modCount.
     */
    fun updateSize(newSize: Int) {
        size = newSize
        modCount++
    }

    fun build(): ImmutableMapImpl<K, V> {
        val persistentMap = persistentMap
        // An unchanged root yields the same map object, so building twice without edits returns
        // the same instance.
        val newMap = if (root !== persistentMap.root) {
            ownership = FragmentNavigationKt()
            ImmutableMapImpl<K, V>(root, size)
        } else {
            persistentMap
        }

        this.persistentMap = newMap
        return newMap
    }

    @Suppress("UNCHECKED_CAST")
    override fun putAll(from: Map<out K, V>) {
        // Trie-backed sources are merged node by node; a builder source is built first so its root
        // can be merged.
        val fromMap = if (from is ImmutableMapImpl<*, *>) {
            from as ImmutableMapImpl<K, V>
        } else if (from is PersistentHashMapBuilder<*, *>) {
            (from as PersistentHashMapBuilder<K, V>).build()
        } else {
            null
        }
        if (fromMap != null) {
            val counter = ChangeCounter()
            val oldSize = size
            root = root.putAll(fromMap.root as TrieNode<Any>, 0, counter, this)
            // The counter holds the number of keys already present, e.g. 5 existing keys, 3
            // incoming and 1 shared gives 5 + 3 - 1 = 7.
            val newSize = oldSize + fromMap.size - counter.count
            if (oldSize != newSize) updateSize(newSize)
        } else {
            // Other maps fall back to one put per entry.
            super.putAll(from)
        }
    }
}
