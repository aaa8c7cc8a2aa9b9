/*
 * An empty class with no members or constructor parameters.
 */
package embymodule

class RetrofitModule
