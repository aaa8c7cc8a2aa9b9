// Stand-in for the crash SDK's (not served by any registry) event wrapper: the event header's JSON.
package v2;

import org.json.JSONObject;

public class c_2 {
    public JSONObject b;
}
