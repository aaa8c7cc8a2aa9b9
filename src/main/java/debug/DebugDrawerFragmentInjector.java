/*
 * Interface whose one method, injectDebugDrawerFragment, takes no argument.
 */
package debug;

public interface DebugDrawerFragmentInjector {
    void injectDebugDrawerFragment();
}
