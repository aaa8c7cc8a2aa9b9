/*
 * Interface whose single method takes a DspFragment to inject.
 */
package equalizerinjection;

import com.simplecityapps.shuttle.ui.screens.equalizer.DspFragment;

public interface DspFragmentInjector {
    void injectDspFragment(DspFragment dspFragment);
}
