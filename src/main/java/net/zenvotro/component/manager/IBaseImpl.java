package net.zenvotro.component.manager;

/**
 * @类名：IBaseImpl
 * @描述：基础接口类
 */
public interface IBaseImpl {

    /**
     * @return void
     * @方法名：requestComplete
     * @描述：请求前的弹框刷新的操作方法
     */
    public void requestComplete();

    /**
     * Receives an error message for display.
     */
    public void showError(String errorMsg);
}
