/*
 * Shows a store's figures for today: turnover, browsing visitors, ordering visitors and completed
 * orders, each paired with a comparison against yesterday. The fragment builds its presenter when
 * its view is created and binds eight text views in initFragment. It then asks the presenter for
 * data, and the presenter calls refreshUI back on success. Comparison strings are coloured by
 * their leading sign. onDestroy tears down the presenter and drops the fragment's reference to it.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.protocol.selratec.WinStoreTurnoverInfoProtocol;
import net.zenvotro.winbase.utils.UtilsNumber;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;

/**
 * 经营情况查看页面
 */
public class BusinessInquiryFragment extends WinResBaseFragment implements BusinessInquiryContract.View {

    private WinTextView mBusinessData;//营业额

    private WinTextView mBusinessDataCompare;//营业额与昨日比较

    private WinTextView mBusinessBrowsePeople;//浏览人数

    private WinTextView mBusinessBrowsePeopleCompare;//浏览人数与昨日比较

    private WinTextView mTakeOrderPeople;//下单人数

    private WinTextView mTakeOrderPeopleCompare;//下单人数与昨日比较

    private WinTextView mOrders;//订单

    private WinTextView mOrdersCompare;//订单与昨日比较

    /**
     * Created in onCreateView and cleared in onDestroy, so it is non-null only between those two
     * calls.
     */
    private BusinessInquiryContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_businessinquiry);
        mActivity.setTheme(R.style.AppCompatNoActionBarTheme);
        // initFragment dereferences mPresenter, so it must be assigned before that method runs.
        mPresenter = new BusinessInquiryPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        mBusinessData = (WinTextView) findViewById(R.id.id_bi_business_data_today);
        mBusinessDataCompare = (WinTextView) findViewById(R.id.id_bi_business_compare_with_yesterday);

        mBusinessBrowsePeople = (WinTextView) findViewById(R.id.id_bi_business_browse_people);
        mBusinessBrowsePeopleCompare = (WinTextView) findViewById(R.id.id_bi_business_browse_peoplecomparewithyesterday);

        mTakeOrderPeople = (WinTextView) findViewById(R.id.id_bi_business_takeorder_people);
        mTakeOrderPeopleCompare = (WinTextView) findViewById(R.id.id_bi_business_takeorder_peoplecomparewithyesterday);

        mOrders = (WinTextView) findViewById(R.id.id_bi_business_orders);
        mOrdersCompare = (WinTextView) findViewById(R.id.id_bi_business_orders_peoplecomparewithyesterday);

        // The request starts only after all eight views are bound, because refreshUI writes into
        // every one of them.
        mPresenter.getStoreTurnoverInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy clears its own view reference; nulling the field here lets the
        // presenter itself be released too.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    /**
     * Counts are formatted through UtilsNumber.getEnglishString before display, while each
     * comparison string is passed unchanged to setText so that its sign picks the colour.
     */
    @Override
    public void refreshUI(WinStoreTurnoverInfoProtocol.GetStoreTurnoverInfoMessageDataPojo data) {
        //今日营业额
        String businessdata = UtilsNumber.getEnglishString(data.getTurnover());
        mBusinessData.setText(businessdata);
        //营业额与昨日比较
        String businessdatacompare = data.getTurnoverCompare();
        setText(mBusinessDataCompare, businessdatacompare);
        //今日浏览人数
        String browses = UtilsNumber.getEnglishString(data.getBrowseNum());
        mBusinessBrowsePeople.setText(browses);
        //浏览人数与昨日比较
        String browsescompare = data.getBrowseNumCompare();
        setText(mBusinessBrowsePeopleCompare, browsescompare);
        //下单人数
        String takeorders = UtilsNumber.getEnglishString(data.getCreateNum());
        mTakeOrderPeople.setText(takeorders);
        //下单人数与昨日比较
        String takeorderscompare = data.getCreateNumCompare();
        setText(mTakeOrderPeopleCompare, takeorderscompare);
        //订单
        String orders = UtilsNumber.getEnglishString(data.getCompleteNum());
        mOrders.setText(orders);
        //订单与昨日比较
        String orderscompare = data.getCompleteNumCompare();
        setText(mOrdersCompare, orderscompare);
    }


    /**
     * Picks the colour from the first character only. For example "+12%" is shown in C3, "-3%" in
     * C5, and "0%" or an empty string in C11. The text is always set as given, and it must not be
     * null, since startsWith is called on it.
     */
    public void setText(WinTextView view, String text) {
        if (text.startsWith("+")) {
            view.setTextColor(getResources().getColor(R.color.C3));
            view.setText(text);
        } else if (text.startsWith("-")) {
            view.setTextColor(getResources().getColor(R.color.C5));
            view.setText(text);
        } else {
            view.setTextColor(getResources().getColor(R.color.C11));
            view.setText(text);
        }
    }
}
