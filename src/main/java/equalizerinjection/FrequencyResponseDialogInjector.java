/*
 * Interface whose single method takes a FrequencyResponseDialogFragment to inject.
 */
package equalizerinjection;

import com.simplecityapps.shuttle.ui.screens.equalizer.FrequencyResponseDialogFragment;

public interface FrequencyResponseDialogInjector {
    void injectFrequencyResponseDialogFragment(FrequencyResponseDialogFragment frequencyResponseDialogFragment);
}
