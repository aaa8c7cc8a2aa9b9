/*
 * An interface with no declared methods.
 */
package jellyfinapi

interface AuthUserService
