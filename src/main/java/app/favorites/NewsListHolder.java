/*
 * Wraps the news list fragment that NewsCallback updates when a news request completes.
 */
package app.favorites;

import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;

public final class NewsListHolder {

    public final NewsListFragment fragment;

    public NewsListHolder(NewsListFragment fragment) {
        this.fragment = fragment;
    }
}
