/*
 * Full-screen popup with a wheel for choosing one bank entry from a list the caller supplies; it
 * builds its view and shows itself from the constructor. The wheel reports each settled choice
 * through endSelect, which replaces the held selection. Confirm, when a selection is held, hands
 * it to the IOnGetData callback and dismisses, while Cancel reports a cancel and dismisses. The
 * callback is set through setOnData after construction and must be in place before either button
 * is tapped.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.widget.wheelview.WheelView;
import net.zenvotro.widget.WeelIml;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

import selratec.net.zenvotro.wincrm.R;

public class RetailRbBankPopWindow extends PopupWindow implements View.OnClickListener, WheelView.IOnSelectListener {

	private WeelIml mSlectChannel;
	private int mSelectPosition = 0;
	private Activity mActivity;
	private View mContextView;
	private IOnGetData mOnGetData;
	private TextView mTvConfirm;
	private TextView mTvCancle;
	private WheelView mViewWheel;
	private List<WeelIml> mBankInfos = new ArrayList<>();

	@SuppressLint("WrongConstant")
	@SuppressWarnings("deprecation")
    public RetailRbBankPopWindow(int selectPostion, View view,WinStatBaseActivity activity,List<WeelIml> info) {
		// setProperty must run before the findViewById calls below, because it inflates
		// mContextView.
		super(activity);

		this.mActivity = activity;
		mSelectPosition = selectPostion;
		setProperty();
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mViewWheel = (WheelView) mContextView.findViewById(R.id.select_content);
		mTvConfirm=(TextView)mContextView.findViewById(R.id.btn_confirm);
		mTvCancle=(TextView)mContextView.findViewById(R.id.btn_cancle);
		mTvConfirm.setOnClickListener(this);
		mTvCancle.setOnClickListener(this);
		// info must not be null. The initial selection is taken only when selectPostion lies
		// inside the list, so with an out-of-range position Confirm does nothing until the wheel
		// reports a choice.
		mBankInfos = info;
		if(mBankInfos.size() > mSelectPosition) {
            mSlectChannel = mBankInfos.get(mSelectPosition);
        }
		setUpData(mSelectPosition, mBankInfos);
		show(view);
	}

	/**
	 * Shows nothing when the activity is already finishing. Otherwise the content view is attached
	 * here and the popup is placed at offset 0,0 with no gravity, relative to the anchor's window.
	 */
	private void show(View view) {
        if (!mActivity.isFinishing()) {
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(mContextView);
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            update();
        }
	}

	@SuppressWarnings("deprecation")
	private void setProperty() {
		mContextView = View.inflate(mActivity, R.layout.rb_acvt_bank_wheel, null);
        mContextView.startAnimation(AnimationUtils.loadAnimation(mActivity,
                R.anim.component_popup_fade_ins));
		LinearLayout popWindow = (LinearLayout) mContextView.findViewById(R.id.mpos_dlg_selector);
		popWindow.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.component_push_bottom_in_photo));
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());

		this.setFocusable(true);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
	}

	private void setUpData(int selectItem, List<WeelIml> channelNames) {

		mViewWheel.setData(channelNames);
		mViewWheel.setDefault(selectItem);
		mViewWheel.lsetOnSelectListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_confirm:
		    // Without a held selection the tap is ignored and the popup stays open.
		    if(mSlectChannel != null) {
		    	mOnGetData.onDataCallBack(mSlectChannel);
					dismiss();
				}
			break;
		case R.id.btn_cancle:
			 mOnGetData.onCannel();
			
				dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void endSelect(int id, WeelIml text) {
		mSlectChannel=text;
	}


	/**
	 * Resetting mSelectPosition here does not move the wheel or clear the held selection.
	 */
	public void setOnData(IOnGetData getData) {
		mSelectPosition = 0;
		this.mOnGetData = getData;
	}

	public interface IOnGetData {
		public void onDataCallBack(WeelIml channelCount);
		public void onCannel();
	}
}
