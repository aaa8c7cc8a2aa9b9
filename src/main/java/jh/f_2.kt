// The "translate" matcher of GeneralUtils.createMatcher.
package jh

class f_2 : j1.b
