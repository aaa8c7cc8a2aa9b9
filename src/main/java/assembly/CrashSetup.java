// Crash report setup: the assembly that completes a payload with the app's context before it is written.
package assembly;

import crash.CrashType;
import report.CrashPayload;

public final class CrashSetup {
    public static ContextAssembly contextAssembly;

    public interface ContextAssembly {
        CrashPayload assemble(CrashType type, CrashPayload payload);
    }
}
