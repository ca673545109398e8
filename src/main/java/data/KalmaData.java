package data;

/**
 * The six kalimas, and the azan notification shown before Android 8.
 */
public class KalmaData {
    // KALIMAS (issue 9)

    // AZAN NOTIFICATION (issue 4)
}
