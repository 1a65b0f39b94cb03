package net.zenvotro.winbase.libadapter.winscannersdk;

import java.util.ArrayList;

/**
 * What a scanner screen is asked to do (WinScannerHelper turns it into the scanner's extras).
 */
public class ScannerParam {
    public String tipMsg;
    public boolean scan1Dim;
    public boolean scanQR;
    public boolean showLightButton;
    public boolean finishWhenSuccess;
    public String titleBar;
    public ArrayList<String> formats;
    public int height;
    public int width;
    public String backCls;
    public int scanner_layout_id;
}
