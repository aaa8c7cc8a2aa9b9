// Callbacks that are handed a listener and call it.
package callback;

public interface CallbackHub {
    interface ActionCallback {
        void invoke(Object arg);
    }
}
