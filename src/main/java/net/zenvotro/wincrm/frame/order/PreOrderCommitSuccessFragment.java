package net.zenvotro.wincrm.frame.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.wincrm.R;

/**
 * Tells that the order was placed (goPlacingOrderOver): shows the seller ("salerId") and phone
 * ("extra_phone") it is handed, each only when handed. The title bar's back closes it.
 */
public class PreOrderCommitSuccessFragment extends WinResBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_pre_order_commit_success);
        showLine(R.id.tv_pre_order_saler, R.string.pre_order_commit_success_saler, "salerId");
        showLine(R.id.tv_pre_order_phone, R.string.pre_order_commit_success_phone, "extra_phone");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** A value the page was not handed shows no line. */
    private void showLine(int viewId, int formatId, String key) {
        String value = getIntent().getStringExtra(key);
        TextView line = (TextView) findViewById(viewId);
        line.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        line.setText(TextUtils.isEmpty(value) ? "" : getString(formatId, value));
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.pre_order_commit_success_title));
    }
}
