/*
 * Declares twelve String getters that give a read-only view of one video entry; both video models
 * shown here implement it, so either can be used where this type is expected.
 */
package net.zenvotro.component.protocol.huitv.interfaces;

public interface ITvListAdapterIml {

    public String getVideoId();

    public String getVideoImg();

    public String getAuthorHeadImg();

    public String getVideoName();

    public String getUserNickName();

    public String getVideoLikeNum();

    public String getVideoCollectionNum();

    public String getListRecommend();

    public String getAuthorCode();

    public String getSecondKillActivityId();

    public String getPlayCount();

    public String getVideoStatus();
}
