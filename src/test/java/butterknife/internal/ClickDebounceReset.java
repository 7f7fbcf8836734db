package butterknife.internal;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part at each test's start, as a fresh app process has it: ButterKnife's one-click-at-a-time
 * flag is on. A click sets it off and posts its reset to the main looper; the host drops what a test left
 * queued, so a test ending right after a click would leave every later click of the run ignored.
 */
public final class ClickDebounceReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() != null) { // before the first test no click has been made
            DebouncingOnClickListener.enabled = true;
        }
    }
}
