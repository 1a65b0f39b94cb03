package net.zenvotro.wincrm.frame.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.wincrm.R;

/**
 * Tells that the order was placed (goPlacingOrderOver): shows the seller ("salerId") and phone
 * ("extra_phone") it is handed. The title bar's back closes it.
 */
public class PreOrderCommitSuccessFragment extends WinResBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_pre_order_commit_success);
        ((TextView) findViewById(R.id.tv_pre_order_saler)).setText(
                getString(R.string.pre_order_commit_success_saler, getIntent().getStringExtra("salerId")));
        ((TextView) findViewById(R.id.tv_pre_order_phone)).setText(
                getString(R.string.pre_order_commit_success_phone, getIntent().getStringExtra("extra_phone")));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.pre_order_commit_success_title));
    }
}
