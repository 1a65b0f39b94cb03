package net.zenvotro.wingui.winlistview;

/**
 * Called by a pull-to-refresh list: onRefresh when the user pulls the top down and lets go past
 * the header, onLoadMore when the user reaches (or pulls up past) the end of the list.
 */
public interface IPullRefreshListViewListener {
    void onRefresh();

    void onLoadMore();
}
