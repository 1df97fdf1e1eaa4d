package app.news;

/**
 * The row at the end of the news list while more pages may follow; showing it loads the next one.
 */
public final class LoadingItem {
}
