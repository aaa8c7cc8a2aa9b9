/*
 * An empty class with no members.
 */
package coroutines

class AppScopeModule
