// Stand-in for the crash SDK's (not served by any registry) crash id; toString() gives the id.
package t2;

public class b {
    public String a;

    @Override
    public String toString() {
        return a;
    }
}
