/*
 * A static field shared by the whole process. It starts null and is saved nowhere, so a new
 * process begins with no cursor.
 */
package dil.heart.hd.gif.Utils;

/**
 * Keeps the paging cursor: the bookmark of the last page, ready to drop into the next query.
 */
public class PreferenceManager {
    private static String nextcursor;

    public static String Getnextcursor() {
        return nextcursor;
    }

    public static void Setnextcursor(String cursor) {
        nextcursor = cursor;
    }
}
