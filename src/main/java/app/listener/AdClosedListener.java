/*
 * Callback that is called once an ad has been closed.
 */
package app.listener;

public interface AdClosedListener {
    void onAdClosed();
}
