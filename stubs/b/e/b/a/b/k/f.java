// Stand-in for the ad library's setting for non-personalized ads: b(boolean) keeps the flag.
package b.e.b.a.b.k;

public class f {
    public static boolean a;

    public static void b(boolean nonPersonalized) {
        a = nonPersonalized;
    }
}
