/*
 * Declares the call that injects a MediaScannerFragment's dependencies into it.
 */
package scannerinjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.scanner.MediaScannerFragment;

public interface MediaScannerFragmentComponent {
    void injectMediaScannerFragment(MediaScannerFragment mediaScannerFragment);
}
