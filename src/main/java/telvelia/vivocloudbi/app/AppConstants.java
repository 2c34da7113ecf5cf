/*
 * Shared app-wide values: milliseconds per day, the date display pattern, and the caps on cards,
 * groups and preloaded cards.
 */
package telvelia.vivocloudbi.app;

public class AppConstants {

    public static long MILLIS_PER_DAY = 86400000;
    public static String DATE_PATTERN = "yyyy/MM/dd";

    public static int MAX_CARDS = 15;
    public static int MAX_GROUPS = 3;
    public static int PRELOADED_CARDS = 4;
}
