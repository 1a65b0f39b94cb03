// Stand-in for Luban 1.1.8 (top.zibin.luban.OnRenameListener), image compression; no registry serves it.
package top.zibin.luban;

public interface OnRenameListener {

    /**
     * Name of the compressed file in the target folder, given the source path.
     */
    String rename(String filePath);
}
