/*
 * An empty class with no members or constructor parameters.
 */
package hilt

class HiltModule
