package selratec.net.zenvotro.wincrm.frame.fragment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.protocol.selratec.p6xx.model.RecordResponse;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;

/**
 * Rows of the withdrawal records (6015): the account withdrawn to, the time, the amount with its
 * fee and what reaches the account, and the audit state (with the failure reason when there is
 * one).
 */
public class RetailRbRecordAdapter extends BaseRecyclerAdapter<RetailRbRecordAdapter.RecordHolder, RecordResponse.RecordInfo> {

    private WinStatBaseActivity mActivity;

    public RetailRbRecordAdapter(WinStatBaseActivity activity, List<RecordResponse.RecordInfo> dataList) {
        super(dataList);
        mActivity = activity;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int itemPosition, RecordResponse.RecordInfo data) {
        RecordHolder h = (RecordHolder) holder;
        h.mName.setText(data.getFlowDirectionName());
        h.mTime.setText(data.getCreated());
        h.mMoney.setText(mActivity.getString(R.string.rb_record_money, data.getTotalFee()));
        h.mFee.setText(mActivity.getString(R.string.rb_record_fee, data.getCmmsAmt(), data.getRealFee()));
        if (!TextUtils.isEmpty(data.getCallbackReason())) {
            h.mStatus.setText(data.getAuditDesc() + " " + data.getCallbackReason());
        } else {
            h.mStatus.setText(data.getAuditDesc());
        }
    }

    @Override
    public RecordHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new RecordHolder(inflater.inflate(R.layout.rb_item_withdraw_record, parent, false));
    }

    class RecordHolder extends BaseRecyclerViewHolder {
        TextView mName;
        TextView mTime;
        TextView mMoney;
        TextView mFee;
        TextView mStatus;

        RecordHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_record_name);
            mTime = (TextView) itemView.findViewById(R.id.tv_record_time);
            mMoney = (TextView) itemView.findViewById(R.id.tv_record_money);
            mFee = (TextView) itemView.findViewById(R.id.tv_record_fee);
            mStatus = (TextView) itemView.findViewById(R.id.tv_record_status);
        }
    }
}
