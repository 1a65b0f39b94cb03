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
 * Rows of the income page (6014): what the money was for, the order or withdrawal number, the
 * time and the signed amount.
 */
public class RetailRbIncomeAdapter extends BaseRecyclerAdapter<RetailRbIncomeAdapter.IncomeHolder, RecordResponse.RecordInfo> {

    private WinStatBaseActivity mActivity;

    public RetailRbIncomeAdapter(WinStatBaseActivity activity, List<RecordResponse.RecordInfo> dataList) {
        super(dataList);
        mActivity = activity;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int itemPosition, RecordResponse.RecordInfo data) {
        IncomeHolder h = (IncomeHolder) holder;
        h.mName.setText(data.getFlowDirectionName());
        // An order income shows its order number; a withdrawal shows its withdrawal number.
        if (!TextUtils.isEmpty(data.getOrderNo())) {
            h.mNo.setText(mActivity.getString(R.string.rb_income_order_no, data.getOrderNo()));
        } else if (!TextUtils.isEmpty(data.getWithdrawalsNo())) {
            h.mNo.setText(mActivity.getString(R.string.rb_income_withdraw_no, data.getWithdrawalsNo()));
        } else {
            h.mNo.setText("");
        }
        h.mTime.setText(TextUtils.isEmpty(data.getTransactionDate()) ? data.getCreated() : data.getTransactionDate());
        h.mMoney.setText(data.getMoney());
    }

    @Override
    public IncomeHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new IncomeHolder(inflater.inflate(R.layout.rb_item_income, parent, false));
    }

    class IncomeHolder extends BaseRecyclerViewHolder {
        TextView mName;
        TextView mNo;
        TextView mTime;
        TextView mMoney;

        IncomeHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_income_name);
            mNo = (TextView) itemView.findViewById(R.id.tv_income_no);
            mTime = (TextView) itemView.findViewById(R.id.tv_income_time);
            mMoney = (TextView) itemView.findViewById(R.id.tv_income_money);
        }
    }
}
