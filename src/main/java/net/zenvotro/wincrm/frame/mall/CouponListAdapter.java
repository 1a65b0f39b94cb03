/*
 * Backs a list of coupon rows from M202ResultItem entries, inflating crm_wgt_home_copuse rows and
 * reusing them through a CouponListHolder stored as each view's tag. getView chooses the display
 * from couponType. For "1", it shows a value with a yuan or discount suffix, depending on
 * bonusTypeStr. For "3" and "4", it shows scoreStr with a yuan suffix. For "2", "5" and "6", it
 * shows a send label with the gift description and hides the suffix.
 */
package net.zenvotro.wincrm.frame.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.resmgr.CommAdapter;
import net.zenvotro.winbase.p.M202ResultItem;
import net.zenvotro.winbase.utils.UtilsNumber;
import net.zenvotro.wincrm.R;

public class CouponListAdapter extends CommAdapter<M202ResultItem> {

	private Context mContext;
    private LayoutInflater mInflate;
    /**
     * getCount and getItem read this field, so a null list yields zero rows and getView is then
     * never asked for one.
     */
    public List<M202ResultItem> mCoupons = null;

    public CouponListAdapter(Context _content, LayoutInflater _infalte, List<M202ResultItem> _coupons) {
    	super(_coupons);
        this.mCoupons = _coupons;
        mInflate = _infalte;
        mContext = _content;
    }

    public int getCount() {
        return mCoupons == null ? 0 : mCoupons.size();
    }

    public M202ResultItem getItem(int position) {
        return mCoupons == null ? null : mCoupons.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	CouponListHolder holder;
        if(convertView == null) {
        	// Inflated with no parent, so the row root's layout parameters are not resolved
        	// against the list.
        	convertView = mInflate.inflate(R.layout.crm_wgt_home_copuse, null);
        	holder = new CouponListHolder();
        	holder.mTvCouponDesc = (TextView)convertView.findViewById(R.id.coupon_memo);
        	holder.mCouponValue = (TextView)convertView.findViewById(R.id.coupon_value);
        	holder.mCouponValueRight = (TextView)convertView.findViewById(R.id.coupon_value_right);
        	
            convertView.setTag(holder);
        } else {
        	// A recycled row already carries its holder, so the findViewById lookups run once per
        	// inflated view.
        	holder = (CouponListHolder)convertView.getTag();
        }
        
        M202ResultItem couponItem = getItem(position);
        String couponType = couponItem.couponType;
        // Only a bonusTypeStr of exactly "1" takes the yuan path, showing scoreStr; any other
        // value, null included, shows discount with the discount suffix.
        if("1".equals(couponType)){
        	if("1".equals(couponItem.bonusTypeStr)){
        		holder.mCouponValueRight.setText(mContext.getString(R.string.scan_yuan));
        		if(!TextUtils.isEmpty(couponItem.scoreStr)){
        			// A null or empty string shows "0", while text Double cannot parse throws
        			// NumberFormatException. For example, scoreStr "12.5" is passed as 12.5 to
        			// formatNumTwo.
        			holder.mCouponValue.setText(UtilsNumber.formatNumTwo(Double.parseDouble(couponItem.scoreStr)));
        		} else {
        			holder.mCouponValue.setText("0");
        		}
        	}else{
        		holder.mCouponValueRight.setText(mContext.getString(R.string.scan_discount));
        		if(!TextUtils.isEmpty(couponItem.discount)){
        			holder.mCouponValue.setText(UtilsNumber.formatNumTwo(Double.parseDouble(couponItem.discount)));
        		} else {
        			holder.mCouponValue.setText("0");
        		}
        	}
        	// Size and visibility are set on every bind because the "2"/"5"/"6" branch shrinks
        	// nothing but sets size 28 and hides the suffix on a view that may be reused here.
        	holder.mCouponValue.setTextSize(25);
        	holder.mCouponValueRight.setVisibility(View.VISIBLE);
        	holder.mTvCouponDesc.setText(couponItem.memo);
        }else if("3".equals(couponType) || "4".equals(couponType)){
        	holder.mCouponValueRight.setText(mContext.getString(R.string.scan_yuan));
            if(!TextUtils.isEmpty(couponItem.scoreStr)){
                holder.mCouponValue.setText(UtilsNumber.formatNumTwo(Double.parseDouble(couponItem.scoreStr)));
            } else {
                holder.mCouponValue.setText("0");
            }
        	holder.mCouponValue.setTextSize(25);
        	holder.mCouponValueRight.setVisibility(View.VISIBLE);
        	holder.mTvCouponDesc.setText(couponItem.memo);
        }else if("2".equals(couponType) || "5".equals(couponType) || "6".equals(couponType))  {
        	// These types have no numeric value, so the value view holds the send label and the
        	// description comes from giftDesc instead of memo.
        	holder.mCouponValue.setText(mContext.getString(R.string.scan_send));
        	holder.mCouponValue.setTextSize(28);
        	holder.mCouponValueRight.setVisibility(View.GONE);
        	holder.mTvCouponDesc.setText(couponItem.giftDesc);
        }	
	return convertView;
    }

    public  class CouponListHolder { 
    	TextView mTvCouponDesc;
    	TextView mCouponValue;
    	TextView mCouponValueRight;
    }
}
