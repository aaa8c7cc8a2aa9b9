/*
 * An empty class with no members and no constructor parameters.
 */
package plexmodule

class PlexModule
