/*
 * Callback that reports whether an ad action succeeded or failed.
 */
package app.listener;

public interface AdResultListener {
    void onSuccess();
    void onFailure();
}
