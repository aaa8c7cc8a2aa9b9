/*
 * An empty class with no members.
 */
package core

class AppModule
