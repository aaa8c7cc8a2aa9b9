// The "isDigit" matcher of GeneralUtils.createMatcher.
package app.util

class DigitMatcher(@JvmField val a: Int) : j1.Matcher
