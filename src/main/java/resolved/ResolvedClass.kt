// A class symbol once a ClassResolver has mapped it.
package resolved

interface ResolvedClass
