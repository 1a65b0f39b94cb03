/*
 * Binds message items into a RecyclerView row that has an icon, a title, an info text and a status
 * field, on top of BaseRecyclerAdapter, whose mDataList supplies the rows. setDataSource swaps
 * that list and redraws every row. createViewHolder inflates each row, ViewHolder looks up its
 * four views once, and the three-argument onBindViewHolder fills them from the item at that
 * position.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.protocol.datamodle.Item370PushMsg;
import net.zenvotro.component.protocol.huitv.interfaces.ITvListAdapterIml;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.Item7011PushMsg;

public class NewMessageListAdapter extends BaseRecyclerAdapter {

    public static final String IS_NO_EXAMINE = "0";
    public static final String IS_RECOMMEND = "1";
    public static final String IS_NO_SHELF = "2";
    public static final String IS_EXAMINE = "3";
    public static final String IS_DEL_VIDEO = "4";

    private ViewGroup.LayoutParams mLayoutItemParams;
    private RelativeLayout.LayoutParams mLayoutParams;
    private List<Item7011PushMsg> mDatas;
    private Activity mActivity;
    private IClickDvListener mListener = null;

    /**
     * The list goes to the base class and is also kept in mDatas; setDataSource later replaces
     * only the base class's mDataList, so mDatas keeps the constructor list.
     */
    public NewMessageListAdapter(List<Item7011PushMsg> data) {
        super(data);
        mDatas = data;
    }

    public void setDataSource(List<Item370PushMsg> tvLists) {
        mDataList = tvLists;
        // notifyDataSetChanged rebinds every row, because no per-item change is known when the
        // whole list is swapped.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int positon, Object item) {
        // The row is read from mDataList by position; the item argument is not used.
        IMessageListAdapterDao sTvListItemModel = mDataList.get(positon);
        ViewHolder vhoder = (ViewHolder) holder;
        // The message type code is shown as the title and also picks the icon below; the read flag
        // is shown as-is in the status view.
        vhoder.mMessageTitleTV.setText(sTvListItemModel.getMessageType());
        vhoder.mMessageInfoTV.setText(sTvListItemModel.getMessageInfo());
        vhoder.mMsgStatusTV.setText(sTvListItemModel.getIsRead());
        String messageType = sTvListItemModel.getMessageType();
        // Type "3" gives the refund-application icon, "0" the cancelled-order icon and "2" the
        // finished-order icon; any other value, null included, falls through to the refunded-order
        // icon.
        if ("3".equals(messageType)) {
            vhoder.mTvListImage.setImageResource(R.drawable.rb_icon_msg_application_for_refund);
        } else if ("0".equals(messageType)) {
            vhoder.mTvListImage.setImageResource(R.drawable.rb_icon_msg_cancle_order);
        } else if ("2".equals(messageType)) {
            vhoder.mTvListImage.setImageResource(R.drawable.rb_icon_msg_finished_order);
        } else {
            vhoder.mTvListImage.setImageResource(R.drawable.rb_icon_msg_refunded_order);
        }
    }

    /**
     * Has no body; all row filling in this class happens in the three-argument overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
    }


    @Override
    public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflates with the application context instead of the supplied inflater; attachToRoot is
        // false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(WinBase.getApplication()).inflate(R.layout.rb_item_message_status_mgr, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public boolean isHeader(int position) {
        // Only position 0 counts as the header.
        return position == 0;
    }

    public class ViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private ImageView mTvListImage;
        private TextView mMessageTitleTV;
        private TextView mMessageInfoTV;
        private TextView mMsgStatusTV;
        private LinearLayout mLayoutView;

        public ViewHolder(View view) {
            super(view);
            // The views are looked up once per holder, so binding a recycled row does not search
            // the layout again.
            mTvListImage = (ImageView) findView(R.id.iv_message_type);
            mMessageTitleTV = (TextView) findView(R.id.messageTitleTV);
            mMessageInfoTV = (TextView) findView(R.id.messageInfoTV);
            mMsgStatusTV = (TextView) findView(R.id.msgStatusTV);
        }

        @Override
        protected View findView(int resId) {
            // Only delegates to the base lookup.
            return super.findView(resId);
        }
    }

    public interface IClickDvListener {

        /**
         * Callback for a delete-video action, registered through setDvListener.
         */
        void onClickDelVideoBtn(ITvListAdapterIml iTvListItemModel);
    }

    public void setDvListener(IClickDvListener listener) {
        this.mListener = listener;
    }
}
