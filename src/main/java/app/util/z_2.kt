// The "isDigit" matcher of GeneralUtils.createMatcher.
package app.util

class z_2(@JvmField val a: Int) : j1.b
