/*
 * An OnContextAvailableListener bound to one Hilt_MainActivity; on a context callback it flips the
 * activity's injected flag and passes the activity to injectMainActivity, which needs the activity
 * to be a MainActivity and its component a MainActivity_GeneratedInjector, or the casts throw.
 */
package injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.simplecityapps.shuttle.ui.Hilt_MainActivity;
import com.simplecityapps.shuttle.ui.MainActivity;
import com.simplecityapps.shuttle.ui.MainActivity_GeneratedInjector;

/**
 * Injects MainActivity once, through its activity component, when its context becomes available.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    private final Hilt_MainActivity activity;

    public ContextAvailableListener(Hilt_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback on the same activity skips
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivity_GeneratedInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
        }
    }
}
