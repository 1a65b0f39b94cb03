package net.zenvotro.winbase.impl;

/**
 * 关于ViewPage  加载的页面的基类
 *
 */
public interface IViewPageFragmet {
	
	/**
	 * 页面加载完成后标题
	 */
	String getFragmentTitle();
	
    /**
     * 关闭刷新
     */
    void closeRefresh();

    /**
     * 打开刷新
     */
    void openRefresh();

    
    /**
     * 打开加载更多
     */
    void openLoadMore();
    
    /**
     * 关闭加载更多
     */
    void closeLoadMore();
}
