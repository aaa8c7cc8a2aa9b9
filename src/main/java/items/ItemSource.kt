// A list of items and the selection state that fits them.
package items

import selection.SelectionState

interface ItemSource {
    fun getItems(): MutableList<*>
    fun isSingleItem(): Boolean
    fun createSelectionState(): SelectionState
}
