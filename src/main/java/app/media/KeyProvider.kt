// Gives the key an entry is grouped and looked up by.
package app.media

interface KeyProvider {
    fun getKey(): String
}
