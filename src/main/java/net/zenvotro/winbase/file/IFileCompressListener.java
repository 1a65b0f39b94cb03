package net.zenvotro.winbase.file;

import java.io.File;

/**
 * 文件压缩回调
 */
public interface IFileCompressListener {

    /**
     * 开始进行压缩
     */
    void onStart();

    /**
     * 压缩成功
     * @param file 生成的文件地址
     */
    void onSuccess(File file);

    /**
     * 压缩失败
     */
    void onError(Throwable e);
}
