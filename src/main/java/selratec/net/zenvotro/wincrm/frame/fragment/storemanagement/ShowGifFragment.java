package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvotro.component.common.WinResBaseFragment;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailEnterMainFragtUtils;

/**
 * Guide shown once after the first store setup; its button enters the main tabs.
 */
public class ShowGifFragment extends WinResBaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_show_gif);
        findViewById(R.id.btn_enter_store).setOnClickListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        RetailEnterMainFragtUtils.toMainActivity(mActivity);
    }
}
