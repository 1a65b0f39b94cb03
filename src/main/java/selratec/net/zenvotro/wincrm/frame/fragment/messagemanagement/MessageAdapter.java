/*
 * Binds a list of push messages to rows for an Android list view, with a reused ViewHolder per
 * row. Each row shows a read or unread label, an icon and two text colours chosen by the message
 * subtype, and two text fields filled from the item. The list reference can be swapped through
 * update, which redraws the list view.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.resmgr.object.ResourceObjBase;
import net.zenvotro.winbase.WinBase;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.Item7011PushMsg;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.MessageType;

public class MessageAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows, but getItem and getView index it directly.
     */
    List<Item7011PushMsg> mDatas;

    Context mContext;

    public MessageAdapter(List<Item7011PushMsg> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when update swaps in a new list.
        return i;
    }

    public void update(List<Item7011PushMsg> datas) {
        this.mDatas = datas;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // on the next redraw.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
           final ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            // Inflated from the application context with no parent, so the item layout's own
            // layout parameters from its root are not applied.
            convertView = LayoutInflater.from(WinBase.getApplication()).inflate(R.layout.rb_messsage_item_pm, null);
            holder = new ViewHolder();
            holder.mMsgTv = (TextView) convertView.findViewById(R.id.item_fc_1130_msg_content);
            holder.mTimeTv = (TextView) convertView.findViewById(R.id.item_fc_1130_msg_time);
            holder.mMoreIv = (ImageView) convertView.findViewById(R.id.moreIV);
            holder.msgStatusIV = (ImageView) convertView.findViewById(R.id.msgStatusIV);
            holder.mSubTypeTv = (TextView) convertView.findViewById(R.id.item_fc_1130_msg_subtype);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Item7011PushMsg msg = mDatas.get(i);

        int flag = msg.isReaded();
        // Only 0 counts as unread; any other value shows the read text but hides the label with
        // INVISIBLE, so the row keeps its layout space.
        if (flag == 0) {
            holder.mSubTypeTv.setText(R.string.rb_message_message_unread);
            holder.mSubTypeTv.setVisibility(View.VISIBLE);
        } else {
            holder.mSubTypeTv.setText(R.string.rb_message_message_read);
            holder.mSubTypeTv.setVisibility(View.INVISIBLE);
        }

        final int msgType = msg.getMsgSubType();
        // Each known subtype sets the icon and both text colours; a subtype matching none sets
        // nothing, so the row keeps whatever icon and colours the recycled view last had.
        if(msgType == MessageType.NEWORDER.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_new_order);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C44));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C20));
        }else if(msgType == MessageType.FINISHORDER.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_finished_order);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C10));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C11));
        }else if(msgType == MessageType.REFUNDED.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_refunded_order);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C10));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C11));
        }else if(msgType == MessageType.CANCLED.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_cancle_order);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C10));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C11));
        }else if(msgType == MessageType.APPLICATIONREFUND.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_application_for_refund);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C3));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C43));
        }else if(msgType == MessageType.REQUESTMONEY.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_request_money);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C3));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C43));
        }else if(msgType == MessageType.SELFFOUND.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_self_order);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C3));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C11));
        } else if(msgType == MessageType.MONEYSUCCESS.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_request_money_success);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C10));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C11));
        }else if(msgType == MessageType.MONEYFAILED.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_request_money_failed);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C10));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C11));
        }else if (msgType == MessageType.HUIMESSAGE.getValue()){
            holder.msgStatusIV.setImageResource(R.drawable.rb_icon_msg_hxd);
            holder.mMsgTv.setTextColor(mContext.getResources().getColor(R.color.C44));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.C20));
        }

        // The page-type description goes in the view held as mMsgTv and the message text in the
        // view held as mTimeTv.
        holder.mMsgTv.setText(msg.getPageTypeDesc());
        holder.mTimeTv.setText(msg.getMessage());

        if (!TextUtils.isEmpty(msg.getTreedCode())  && !msg.getTreedCode().equals(ResourceObjBase.getRootTreeCode())) {
            holder.mMoreIv.setVisibility(View.GONE);
        } else {
            holder.mMoreIv.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {
        public TextView mTimeTv;
        public TextView mMsgTv;
        public TextView mSubTypeTv;
        public ImageView mMoreIv;
        public ImageView msgStatusIV;
    }
}
