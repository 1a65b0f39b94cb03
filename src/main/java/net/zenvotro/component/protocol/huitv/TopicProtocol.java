/*
 * Searches topics by name from the WinServiceAddressProtocolBase server and parses the reply as
 * ResponseData wrapping a list of TopicPojo. Both filters arrive as strings through the
 * constructor, and getPostBody adds each one only when it is non-empty.
 */
package net.zenvotro.component.protocol.huitv;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.zenvotro.component.protocol.huitv.model.TopicPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class TopicProtocol extends WinServiceAddressProtocolBase<List<TopicPojo>> {
    private String mTopicName;
    private String mOnlyHot;

    public TopicProtocol(String topicName, String onlyHot) {
        mTopicName = topicName;
        mOnlyHot = onlyHot;
    }

    @Override
    protected String getUrl() {
        return Constants.GET_TOPIC_LIST;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<List<TopicPojo>>>(){}.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        // Unlike the RequestPara builders elsewhere, blank values are left out instead of written
        // as nulls. With topicName null and onlyHot "1", the body holds only onlyHot; with both
        // empty, it is {}.
        if (!TextUtils.isEmpty(mTopicName)) {
            jsonObject.addProperty("topicName", mTopicName);
        }
        if (!TextUtils.isEmpty(mOnlyHot)) {
            jsonObject.addProperty("onlyHot", mOnlyHot);
        }
        return jsonObject;
    }
}
