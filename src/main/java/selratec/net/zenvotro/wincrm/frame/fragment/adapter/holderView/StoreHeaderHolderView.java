/*
 * Fills the store-home header with the pojo's browse, complete and create counts and its turnover,
 * and lets the eye icon mask or reveal them. upDateView keeps the latest WinStoreManageHome and
 * its context so that the eye listener can redraw from the same data. turnDataToUI does all of the
 * drawing and reads mVisible to choose between formatted numbers and asterisks. The flag lives on
 * the holder, so a chosen state carries over to later binds of the same holder.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import net.zenvotro.component.protocol.selratec.WinStoreManageHome;
import net.zenvotro.component.protocol.selratec.modle.GetStoreMessageDataPojo;
import net.zenvotro.winbase.utils.UtilsNumber;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;

public class StoreHeaderHolderView extends StoreManageBaseHolder {

    private WinTextView mBrowseNumET, mCompleteNumET, mTurnoverET, mCreateNumET, mRankDescTV, mStoreBossTV;
    /**
     * Starts as true, so the figures show until the eye is first tapped.
     */
    private boolean mVisible = true;
    private Context mContext;
    private ImageView mVisibleEye;
    private WinStoreManageHome mManageHome;

    public StoreHeaderHolderView(BaseRecyclerAdapter baseAdapter, View itemView) {
        super(baseAdapter, itemView);
        mBrowseNumET = itemView.findViewById(R.id.id_sm_visitors_today);
        mCompleteNumET = itemView.findViewById(R.id.id_numberoforder_today);
        mCreateNumET = itemView.findViewById(R.id.id_sm_placeorder_numerofpeople_today);
        mTurnoverET = itemView.findViewById(R.id.id_sm_totalprice);
        mStoreBossTV = itemView.findViewById(R.id.id_sm_totalprice_hint);
        mVisibleEye = itemView.findViewById(R.id.id_visibleeye);
        mRankDescTV = itemView.findViewById(R.id.tv_rank_desc);

        mVisibleEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and redraws from the stored home data, which upDateView must
                // already have set.
                mVisible = !mVisible;
                turnDataToUI(mContext, mManageHome.mDataPojo);
            }
        });
    }

    @Override
    public void upDateView(Context context, WinStoreManageHome data) {
        super.upDateView(context, data);
        mManageHome = data;
        mContext = context;
        turnDataToUI(context, data.mDataPojo);
    }

    private void turnDataToUI(Context context, GetStoreMessageDataPojo pojo) {
        // A null pojo leaves every view, the eye icon included, as it was.
        if (pojo != null) {
            if (mVisible) {
                mBrowseNumET.setText(UtilsNumber.getEnglishString(pojo.getBrowseNum()));
                // Turnover is cleared and then given the spannable from changTVsize, so it is the
                // only figure whose decimal part is drawn smaller.
                mTurnoverET.setText("");
                mTurnoverET.append(changTVsize(UtilsNumber.getEnglishString(pojo.getTurnover())));
                mCompleteNumET.setText(UtilsNumber.getEnglishString(pojo.getCompleteNum()));
                mCreateNumET.setText(UtilsNumber.getEnglishString(pojo.getCreateNum()));
                mVisibleEye.setImageDrawable(context.getResources().getDrawable(R.drawable.rb_icon_sm_visibleeye));
                // The rank description is set only in the visible state, so hiding the figures
                // leaves its last text in place.
                mRankDescTV.setText(pojo.getRankDesc());
            } else {
                // In the hidden state the same four-asterisk mask replaces all four figures.
                String data = "****";
                mBrowseNumET.setText(data);
                mTurnoverET.setText(data);
                mCompleteNumET.setText(data);
                mCreateNumET.setText(data);
                mVisibleEye.setImageDrawable(context.getResources().getDrawable(R.drawable.rb_icon_sm_invisibleeye));
            }
            // The store-boss line is filled into the totalprice_today format in both states.
            mStoreBossTV.setText(String.format(context.getResources().getString(R.string.totalprice_today), pojo.getStoreBoss()));
        }
    }

    /**
     * Shrinks everything from the first '.' to the end to 60% size. For example, "1234.56" has its
     * '.' at index 4, so the span covers [4, 7), which is ".56". Text with no '.' is returned
     * unstyled.
     */
    private SpannableString changTVsize(String cryptogram) {
        SpannableString ss = new SpannableString(cryptogram);
        if (cryptogram.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f), cryptogram.indexOf("."), cryptogram.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
