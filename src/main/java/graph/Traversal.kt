// Walks a graph of classes by their neighbours.
package graph

import resolved.ResolvedClass

interface Traversal {
    interface Neighbors<N> {
        fun getSupertypeClasses(klass: N): Iterable<ResolvedClass>
    }
}
