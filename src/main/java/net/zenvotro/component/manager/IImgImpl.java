package net.zenvotro.component.manager;

import java.util.List;

import net.zenvotro.component.protocol.datamodle.M898Response;

/**
 * @类名：IImgImpl
 * @描述：与后台进行通信时的接口
 */
public interface IImgImpl extends IBaseImpl {

    /**
     * String constants naming the two image operations, image upload and image get.
     */
    String IIMG_UPLOAD = "imgupload";

    String IIMG_GET = "imgget";

    /**
    * @方法名： showImgsSuccess
    * @描述：
    * @param extra : 在进行回调时备用的字段
    * @param url ： 上传图片成功时返回的path
    * @param data ：通信成功时返回的List<M898Response>集合
    * @return void
    */
    public void showImgsSuccess(String extra, String url,
            List<M898Response> data);
}
