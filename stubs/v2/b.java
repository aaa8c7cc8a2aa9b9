// Stand-in for the crash SDK's (not served by any registry) crash event: the event's JSON.
package v2;

import org.json.JSONObject;

public class b {
    public JSONObject a;
}
