// The selection state of a list of items: constant when its items cannot change, else variable.
package selection

interface SelectionState

class ConstantSelectionState(@JvmField val items: MutableList<*>) : SelectionState

class VariableSelectionState(@JvmField val items: MutableList<*>) : SelectionState
