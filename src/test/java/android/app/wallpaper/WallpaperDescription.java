// Host shim: Robolectric's wallpaper shadow names this SDK 36 class, which SDK 35 lacks.
package android.app.wallpaper;

/**
 * Has no members; its presence alone lets the classes that name it load.
 */
public final class WallpaperDescription {
}
