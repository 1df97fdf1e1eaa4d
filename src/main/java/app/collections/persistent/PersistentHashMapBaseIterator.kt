package app.collections.persistent

/**
 * An iterator over a sequence of the items from the collection.
 */
internal abstract class PersistentHashMapBaseIterator<out E: Any>(node: TrieNode<E>, val path: Array<PathEntry>) : Iterator<Any> {
    var hasMore = true
    var currentIndex: Int = 0

    init {
        val rootNode = path[0]
        val buffer = node.buffer
        // Each entry takes two buffer slots, so size is twice the set bits. For example, 3 bits
        // gives size 6. Slots past size hold child nodes.
        val size = Integer.bitCount(node.bitmap) * 2
        rootNode.buffer = buffer
        rootNode.size = size
        rootNode.index = 0

        // currentIndex holds the path level of the current entry, not a buffer index.
        currentIndex = 0
        moveToNext()
    }

    fun moveToNext() {
        var level: Int = currentIndex
        // the current level still has an entry
        if (path[level].index < path[level].size) return

        while (level > -1) {
            // try to find next position on current level
            var index = findNextIndex(level)
            // A -1 while index is still inside the buffer means that child's subtree is exhausted.
            // Step past that child and search the next one.
            if (index == -1 && path[level].index < path[level].buffer.size) {
                path[level].index += 1
                index = findNextIndex(level)
            }

            // found the next entry
            if (index != -1) {
                currentIndex = index
                return
            }

            // need to move up
            if (level > 0) path[level - 1].index += 1

            @Suppress("UNCHECKED_CAST")
            path[level].apply {
                // The exhausted level is reset to empty, so its old buffer is never read again.
                buffer = TrieNode.EMPTY.buffer as Array<Any?>
                size = 0
                index = 0
            }

            level--
        }

        // no more items
        hasMore = false
    }

    fun findNextIndex(currentLevel: Int): Int {
        return with(path[currentLevel]) {
            // the current level has an entry
            if (index < size) return currentLevel

            // need to move up
            if (index >= buffer.size) return -1

            val child: TrieNode<E> = buffer[index] as TrieNode<E>
            val nextLevel = currentLevel + 1
            val nextItem = path[nextLevel]

            // At the deepest level every slot of the child buffer counts as an entry, so size is
            // the whole buffer length rather than twice the bitmap bits.
            if (currentLevel == 6) {
                val nextBuffer = child.buffer.size
                nextItem.apply {
                    buffer = child.buffer as Array<Any?>
                    size = nextBuffer
                }
            } else {
                // new level incoming
                val nextBuffer = child.buffer as Array<Any?>
                val nextSize = Integer.bitCount(child.bitmap) * 2

                nextItem.apply {
                    buffer = nextBuffer as Array<Any?>
                    size = nextSize
                }
            }

            // start the child level at its first entry
            nextItem.index = 0

            // continue searching on the child level
            findNextIndex(nextLevel)
        }
    }

    final override fun hasNext(): Boolean {
        return hasMore
    }

    override fun next(): Any {
        if (!hasMore) throw NoSuchElementException()
        val result = path[currentIndex].next()
        // The iterator advances after reading, so hasMore already tells whether another entry
        // follows.
        moveToNext()
        return result
    }
}
