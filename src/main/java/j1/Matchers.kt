// The matchers GeneralUtils.createMatcher hands out by name.
package j1

interface Matcher

// Mode 0 is "find", 1 is "exist".
class FindMatcher(@JvmField val mode: Int) : Matcher
