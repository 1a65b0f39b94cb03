/*
 * Opens retail review screens whose classes are found by name under the caller's package, then
 * navigates through NaviEngine.doJumpForwardFinish. A missing class only prints a stack trace, and
 * no navigation happens.
 */
package net.zenvotro.component.libadapter.winretailcod;

import android.app.Activity;
import android.content.Intent;

import net.zenvotro.component.naviengine.NaviEngine;

public class WinRetailCodHelper {

	/**
	 * 跳转到审核中页面
	 */
	public void dumpCodInReviewFragment(Activity context){
		try {
			// For package "com.example.app" the name is
			// "com.example.app.frame.activity.RetailCodInReViewFragment".
			Class<?> clazz = Class.forName(context.getPackageName() + ".frame.activity.RetailCodInReViewFragment");
			Intent intent = new Intent(context, clazz);
			NaviEngine.doJumpForwardFinish(context, intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void dumpCodAuditFailFragment(Activity context, String reason){
		try {
			Class<?> clazz = Class.forName(context.getPackageName() + ".frame.activity.RetailCodAuditFailureFragment");
			Intent intent = new Intent(context, clazz);
			// The target screen must read the failure reason from the "audit_fail" extra.
			intent.putExtra("audit_fail",reason);
			NaviEngine.doJumpForwardFinish(context, intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
