/*
 * Provides a static bind entry point that takes a history view and performs no work on it.
 */
package app.history2;

public final class HistoryViewHelper {
    public static void bind(HistoryContract.View2 view) {
    }
}
