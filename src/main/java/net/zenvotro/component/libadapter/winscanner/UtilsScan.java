/*
 * Builds embeddable scanner views. Each method fills a ScannerParam for one kind of code and gets
 * a launch intent from WinScannerHelper. It then starts that intent inside the caller's
 * LocalActivityManager and returns the activity window's decor view for the caller to place in its
 * own layout. Both methods return null when WinScannerHelper yields no intent.
 */
package net.zenvotro.component.libadapter.winscanner;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import net.zenvotro.winbase.libadapter.winscannersdk.ScannerParam;
import net.zenvotro.winbase.utils.UtilsResource;
import net.zenvotro.winbase.utils.UtilsScreen;

public class UtilsScan {
	//扫码
    public static View getScanView(Activity activity,LocalActivityManager acvMg,String tip,String titleBar,String layoutname){
    	
    	ScannerParam sp = new ScannerParam();
    	sp.tipMsg = tip;
    	sp.scan1Dim = true;
    	sp.scanQR = false;
    	sp.showLightButton = true;
    	sp.finishWhenSuccess = false;
    	sp.titleBar = titleBar;
    	sp.height = UtilsScreen.getScreenHeight(activity);
    	// The layout is looked up by resource name; 0 means no match, and the ScannerParam layout
    	// id is then left unchanged.
    	int layoutid = UtilsResource.getResIdByName(layoutname, "layout");
    	if (layoutid != 0) {
    		sp.scanner_layout_id = layoutid;
    	}
   	
    	
    	// With scan1Dim true and scanQR false, the list ends up holding just EAN_13 and EAN_8.
    	sp.formats = new ArrayList<String>();
    	if (sp.scan1Dim) {
    		sp.formats.add("EAN_13");
    		sp.formats.add("EAN_8");
    	}
     	if (sp.scanQR)
     	{
     		sp.formats.addAll(WinScannerHelper.QR_CODE_TYPES);
     	}		
     	
		// 5: WinScannerForSearch
		Intent intent = WinScannerHelper.getIntent(activity, sp, 5);
		if(intent != null){
			// The id keys the embedded activity inside the manager; the QR variant uses a
			// different id, "scan_sp_layout".
			Window window = acvMg.startActivity("scan_layout", intent);
			return window.getDecorView();
		}
		else
			return null;
    }
    
  //扫二维码
    public static View getScanViewQr(Activity activity,LocalActivityManager acvMg,String tip,String titleBar,String layoutname){
    	
    	ScannerParam sp = new ScannerParam();
    	sp.tipMsg = tip;
    	sp.scan1Dim = false;
    	sp.scanQR = true;
    	sp.finishWhenSuccess = false;
    	sp.titleBar = titleBar;
    	sp.height = UtilsScreen.getScreenHeight(activity);
    	sp.showLightButton = true;
    	int layoutid = UtilsResource.getResIdByName(layoutname, "layout");
    	if (layoutid != 0) {
    		sp.scanner_layout_id = layoutid;
    	}
   	
    	
    	// Here scan1Dim is false, so only the QR_CODE_TYPES block runs and the list holds just
    	// QR_CODE.
    	sp.formats = new ArrayList<String>();
    	if (sp.scan1Dim) {
    		sp.formats.add("QR_CODE");
    	}
     	if (sp.scanQR)
     	{
     		sp.formats.addAll(WinScannerHelper.QR_CODE_TYPES);
     	}		
     	
		// 6: WinScannerForQrCode
		Intent intent = WinScannerHelper.getIntent(activity, sp, 6);
		if(intent != null){
			Window window = acvMg.startActivity("scan_sp_layout", intent);
			return window.getDecorView();
		}
		else
			return null;
    }

}
