/*
 * Static settings kept in process memory for the app, reset whenever the process starts.
 */
package app.util;

public class AppConfig {
    public static boolean nonPersonalizedAds = true;
    public static long clickCount;
    public static long totalClickCount;
}
