// An item of a list; a constant item cannot change its selection.
package listing

interface ListItem {
    fun isConstant(): Boolean
}
