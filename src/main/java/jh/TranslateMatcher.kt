// The "translate" matcher of GeneralUtils.createMatcher.
package jh

class TranslateMatcher : j1.Matcher
