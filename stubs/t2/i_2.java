// Stand-in for the crash SDK's (not served by any registry) global state: its common params
// (which hold "aid") and the current session.
package t2;

import java.util.Map;

public class i_2 {
    public static Params c;
    private static final Session session = new Session();

    public static Session a() {
        return session;
    }

    public interface Params {
        Map<String, Object> a();
    }

    public static class Session {
        public String a;

        public String a() {
            return a;
        }
    }
}
