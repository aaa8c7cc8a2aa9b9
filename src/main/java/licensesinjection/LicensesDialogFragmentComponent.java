/*
 * One inject method with no arguments and no return value.
 */
package licensesinjection;

public interface LicensesDialogFragmentComponent {
    void inject();
}
