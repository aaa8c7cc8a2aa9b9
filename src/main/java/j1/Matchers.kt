// The matchers GeneralUtils.createMatcher hands out by name.
package j1

interface b

// Mode 0 is "find", 1 is "exist".
class a_2(@JvmField val a: Int) : b
