// A result with its code, read by a release action.
package result;

public class ResultHolder {
    public int code;
}
