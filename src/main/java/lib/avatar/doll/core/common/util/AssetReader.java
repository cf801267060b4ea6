/*
 * Reads a whole asset as UTF-8 text.
 */
package lib.avatar.doll.core.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AssetReader {
    public static String readText(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            // The "\A" delimiter makes the whole stream one token; an empty asset has no token, so
            // next throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
