package net.zenvotro.winbase.winif;

/**
 * wrapper interface of one permission.<br>
 * <br>
 */
public interface IPermissionFacade {
    /**
     * get permission value.<br>
     * 获取对应的权限状态，true/false<br>
     * 
     * @return
     */
    public boolean getPermission();

    /**
     * get permission types, such as media, gps and etc.(broader)<br>
     * 获取权限类型，比如媒体类，gps类等<br>
     * 
     * @return
     */
    public String getType();

    /**
     * get permission code of one permission, such as 3.2.1 for media, 4.5.6 for
     * gps and etc.(narrower)<br>
     * 获取权限code，一级权限为x.0.0,二级...<br>
     * 
     * @return
     */
    public String getCode();
}
