/*
 * Full-screen bottom popup offering WeChat, WeChat Moments and cancel. The constructor inflates
 * and animates the content, wires the three click targets and shows itself immediately over the
 * given parent. It does so in that order, because the click wiring needs the inflated view. The
 * two platform buttons report 0 or 1 to the listener without dismissing. Only cancel, an outside
 * touch or dismissPop closes it.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.share;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.IClickLisener;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {

	private Activity mContext;
	private View mView;
	private IClickLisener mListner;
	private TextView mWechatTV;
	private TextView mWechatMomentsTV;
	private TextView mCancelTV;
	
	/**
	 * The popup is on screen once the constructor returns. A null listener is allowed, and then
	 * the platform buttons do nothing.
	 */
	public SharePopWindow(Activity context, View parent, IClickLisener listner) {
		mListner = listner;
		mContext = context;
		setProperty();
		findViewById();
		show(parent);
	}
	
	private void setProperty(){
		mView = View.inflate(mContext, R.layout.rb_wgt_share_content, null);
		mView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.component_popup_fade_ins));
		LinearLayout popWindow = (LinearLayout) mView.findViewById(R.id.contentLL);
		popWindow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.component_push_bottom_in_photo));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set so that outside touches and back presses can dismiss a
		// focusable popup on older Android versions.
		setBackgroundDrawable(new BitmapDrawable());
	}
	
	private void findViewById(){
		mWechatTV = (TextView) mView.findViewById(R.id.wechatTV);
		mWechatTV.setOnClickListener(this);
		mWechatMomentsTV = (TextView) mView.findViewById(R.id.wechatMomentsTV);
		mWechatMomentsTV.setOnClickListener(this);
		mCancelTV = (TextView) mView.findViewById(R.id.tv_cancel);
		mCancelTV.setOnClickListener(this);
	}
	
	private void show(View parent){
		// Showing a window for a finishing activity can fail with a bad window token. The check is
		// repeated just before showAtLocation.
		if(mContext.isFinishing()){
			return;
		}
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(mView);
		if(mContext.isFinishing()){
			return;
		}
		// Match-parent width and height at offset 0,0 make the dimmed content cover the whole
		// parent window.
		showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
		update();
	}

	public void dismissPop() {
		dismiss();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.wechatTV:
			if(mListner != null){
				mListner.click(0);
			}
			break;
		case R.id.wechatMomentsTV:
			if(mListner != null){
				mListner.click(1);
			}
			break;
		case R.id.tv_cancel:
			dismissPop();
			break;
		default:
			break;
		}
	}
}
