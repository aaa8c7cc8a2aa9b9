// Marks a fragment that hosts others; findHostFragment looks for it up the parent chain.
package host

interface FragmentHost
