/*
 * Holds a chain of context elements as nested pairs: each node keeps one element and a left part
 * that is either another node or, at the end of the chain, a bare element. Lookups walk from the
 * outermost element leftward, while fold and toString visit the innermost element first. Equality
 * ignores order: it compares sizes, then checks each element by key.
 */
package app.context

import java.io.Serializable

class CombinedContext(
    @JvmField
    val element: ContextNode.Element,
    @JvmField
    val left: ContextNode
) :
    ContextNode, Serializable {
    /**
     * True when the element stored under this element's key equals it, so a different element that
     * shares the key does not count.
     */
    private fun contains(element: ContextNode.Element): Boolean {
        return get(element.key) == element
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var otherCombined = context
        while (true) {
            if (!contains(otherCombined.element)) {
                return false
            }
            // The chain ends in a bare element, which is checked last.
            if (otherCombined.left !is CombinedContext) {
                return contains(otherCombined.left as ContextNode.Element)
            }
            otherCombined = otherCombined.left as CombinedContext
        }
    }

    override fun <E : ContextNode.Element> get(key: ContextNode.Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            val r = cur.element[key]
            if (r != null) return r
            val next = cur.left
            // At the end of the chain, the key is asked of the last element itself.
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    override fun <R> fold(initial: R, operation: (R, ContextNode.Element) -> R): R {
        // Left is folded first, so for C(c, C(b, a)) the operation sees a, then b, then c.
        return operation(left.fold(initial, operation), element)
    }

    override fun minusKey(key: ContextNode.Key<*>): ContextNode {
        // A key is expected to appear once, so a match on the outer element drops just that
        // element and keeps left as it is.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        // Returning this when nothing was removed avoids building a copy; if the rest shrank to
        // EmptyContext, the lone element replaces the pair.
        return if (newLeft === left) this
        else if (newLeft === EmptyContext) element
        else CombinedContext(element, newLeft)
    }

    override fun hashCode(): Int {
        // The hash is a sum of element hashes, so equal chains in different orders hash alike,
        // which matches equals.
        return left.hashCode() + element.hashCode()
    }

    // Equal when both chains have the same length and every element of this one is found in the other
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CombinedContext) {
            val node = other as CombinedContext
            if (node.size() != this.size()) {
                return false
            }
            return node.containsAll(this)
        }
        return false
    }

    private fun size(): Int {
        // Starts at 2 because a node holds its own element plus at least one in left; C(c, C(b,
        // a)) starts at 2, steps once to 3 and returns 3.
        var size = 2
        var cur: CombinedContext = this
        while (true) {
            val next = cur.left
            if (next !is CombinedContext) {
                return size
            }
            cur = next
            size++
        }
    }

    override fun toString(
    ): String {
        return "[" + fold(
            "",
        ) { acc: String, element: ContextNode.Element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }
}
