/*
 * Holds the endpoint paths that the request classes in this package return from getUrl. Each value
 * is a relative path beginning with api-htv/, with no host and no leading slash; the host is set
 * separately, as WinProtocolHtvBase does with mServer. They are compile-time String constants, so
 * javac inlines them into the classes that read them, and a change takes effect there only after
 * those classes are recompiled.
 */
package net.zenvotro.component.protocol.huitv;

/**
 * Two path shapes appear, api-htv/api/... and api-htv/htv/.... In this package the api/ paths used
 * here (effects, topic search, music list, related videos, GET_VIDEO_DETAIL, operate-by-type) are
 * read by classes extending WinServiceAddressProtocolBase. The htv/ paths used here (tab tags,
 * discover, follow feed, cart bonus) are read by classes extending WinProtocolHtvBase. Some names
 * look alike but point at different paths: VIDEO_DETAIL and GET_VIDEO_DETAIL share a description,
 * and MODIFY_HEAD and UPLOAD_IMG both end in updateUserHead.
 */
public class Constants {

    /**
     * 串脸特效
     */
    public static final String GET_SPA_EFFECT_LIST = "api-htv/api/videoEffects/6034/v1/getList";
    /**
     * 话题查询
     */
    public static final String GET_TOPIC_LIST = "api-htv/api/topic/6038/v1/getTopicByName";
    /**
     * 音乐列表
     */
    public static final String GET_MUSIC_LIST = "api-htv/api/music/6036/v1/musicList";
    /**
     * 发现tab下标签
     */
    public static final String GET_TAB_TAG_LIST = "api-htv/htv/homePage/api/6028/tags";

    /**
     * 话题相关视频
     */
    public static final String TOPIC_COMMON_VIDEO = "api-htv/api/topic/6037/v1/getSameTopicVideo";
    /**
     * 音乐相关视频
     */
    public static final String MUSIC_COMMON_VIDEO = "api-htv/api/music/6035/v1/similarityMusicVedios";
    /**
     * 登录获取积分&帅豆
     */
    public static final String GET_BOUNS = "api-htv/htv/user/api/6014/v1/getBonus";
    /**
     * 修改头像
     */
    public static final String MODIFY_HEAD = "api-htv/htv/user/api/6014/v1/updateUserHead";
    /**
     * 发现页视频列表
     */
    public static final String HOME_FIND = "api-htv/htv/homePage/api/6029/videoList";

    /**
     * The only path here without a doc comment. HomeFollowProtocol returns it from getUrl and
     * pairs it with showType, userCode, pageNo and pageSize from its Request. It sits beside
     * HOME_FIND, and the two requests send the same keys except for FindProtocol's optional tagId.
     */
    public static final String HOME_FOLLOW = "api-htv/htv/homePage/api/6031/followList";
    /**
     * 视频搜索
     */
    public static final String SEARCH_VIDEO = "api-htv/htv/search/api/6004/searchVideo";
    /**
     * 用户搜索
     */
    public static final String SEARCH_USER = "api-htv/htv/search/api/6003/searchUser";
    /**
     * 视频播放详情
     */
    public static final String VIDEO_DETAIL = "api-htv/htv/video/api/6007/playDetail";
    /**
     * 视频播放详情
     */
    public static final String GET_VIDEO_DETAIL = "api-htv/api/video/6030/videoPlayDetail";
    /**
     * 视频分享成功回调
     */
    public static final String VIDEO_SHARE = "api-htv/htv/video/api/6009/v1/saveVideoShare";

    /**
     * 上传图片
     */
    public static final String UPLOAD_IMG = "api-htv/htv/user/api/6017/v1/updateUserHead";

    /**
     * 用户签名上传
     */
    public static final String UPDATE_USER_INFO = "api-htv/htv/user/api/6016/v1/updateUserInFo";
    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "api-htv/htv/user/api/6015/v1/getUserInFo";

    /**
     * 获取用户发布作品列表
     */
    public static final String WORK_LIST = "api-htv/htv/video/api/6020/v1/listForUser";

    /**
     * 获取用户收藏列表
     */
    public static final String COLLECTION_LIST = "api-htv/htv/collection/api/6019/v1/list";

    /**
     * 获取用户关注列表
     */
    public static final String FOLLOW_LIST = "api-htv/htv/follow/api/6018/v1/list";

    /**
     * 删除作品
     */
    public static final String DEL_VIDEO = "api-htv/htv/video/api/6024/removeVideo";
    /**
     * 评论列表
     */
    public static final String COMMENT_LIST = "api-htv/htv/comment/api/6008/v1/queryCommentList";

    /**
     * 评论回复
     */
    public static final String REPLY_COMMENTS = "api-htv/htv/comment/api/6025/v1/replyComment";
    /**
     * 提交评论
     */
    public static final String COMMIT_COMMENT = "api-htv/htv/comment/api/6013/v1/insertComment";
    /**
     * 关注操作
     */
    public static final String FOLLOW_OPERATE = "api-htv/htv/follow/api/6010/v1/clickFollow";
    /**
     * 收藏操作
     */
    public static final String COLLECTION_OPERATE = "api-htv/htv/collection/api/6011/v1/clickCollection";
    /**
     * 点赞
     */
    public static final String PRAISE_OPERATE = "api-htv/htv/clickLike/api/6012/v1/clickLike";

    /**
     * 获取礼品相关sign
     */
    public static final String GET_SIGNATURE = "api-htv/htv/video/api/6033/getSignature";
    /**
     * 打赏列表
     */
    public static final String REWARD_DETAIL = "api-htv/htv/vedio/api/6023/rewardDetail";

    /**
     * 上传视频
     */
    public static final String UPLOAD_VIDEO = "api-htv/htv/video/api/6006/upload";
    /**
     * 领取优惠券
     */
    public static final String GET_COUPONS = "api-htv/htv/video/api/6027/robbingCoupon";

    /**
     * 查看可领取该优惠券的品牌商列表
     */
    public static final String GET_DEALER_LIST = "api-htv/htv/video/api/6026/getStoreBrandProductDealer";

    /**
     * 加入购物车奖励积分
     */
    public static final String GET_ADD_SHOP_CAR_REWARD = "api-htv/htv/video/api/6032/v1/saveShoppingBonus";

    /**
     * 用户协议结果
     */
    public static final String PROTOCOLOPERATEBYTYPE = "api-htv/api/user/6041/v1/protocolOperateByType";
}
