package net.zenvotro.component.xmlparser;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The FC/FV map, read from the asset fcfv.xml: an FC code names the activity (or fragment) that
 * opens it, and an FC code with an FV code names the fragment the host shows; an fv without a code
 * is the FC's default. An FC marked property="true" opens no screen.
 * <pre>
 * &lt;fcfv&gt;
 *   &lt;fc code="FC_X" class="...Activity"&gt;&lt;fv code="FV_Y" class="...Fragment"/&gt;&lt;/fc&gt;
 *   &lt;fc code="FC_P" property="true"/&gt;
 * &lt;/fcfv&gt;
 * </pre>
 */
public class FcFvXMLManager {
    private static final String ASSET = "fcfv.xml";
    private static final String DEFAULT_FV = "";
    private static FcFvXMLManager sInstance;
    private final Map<String, String> mFc = new HashMap<String, String>();
    private final Map<String, Map<String, String>> mFv = new HashMap<String, Map<String, String>>();
    private final Set<String> mProperties = new HashSet<String>();

    private FcFvXMLManager() {
        InputStream in = null;
        try {
            in = WinBase.getApplicationContext().getAssets().open(ASSET);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String fc = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("fc".equals(parser.getName())) {
                    fc = parser.getAttributeValue(null, "code");
                    String cls = parser.getAttributeValue(null, "class");
                    if (!TextUtils.isEmpty(cls)) {
                        mFc.put(fc, cls);
                    }
                    if ("true".equals(parser.getAttributeValue(null, "property"))) {
                        mProperties.add(fc);
                    }
                } else if ("fv".equals(parser.getName()) && fc != null) {
                    String fv = parser.getAttributeValue(null, "code");
                    Map<String, String> fvs = mFv.get(fc);
                    if (fvs == null) {
                        fvs = new HashMap<String, String>();
                        mFv.put(fc, fvs);
                    }
                    fvs.put(fv == null ? DEFAULT_FV : fv, parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            WinLog.e(e);
        } finally {
            UtilsClose.close(in);
        }
    }

    public static synchronized FcFvXMLManager getInstance() {
        if (sInstance == null) {
            sInstance = new FcFvXMLManager();
        }
        return sInstance;
    }

    /** The class that opens the FC, or null when the map has none. */
    public String getFC(String fc) {
        return fc == null ? null : mFc.get(fc);
    }

    /** The fragment for the FC and FV, else the FC's default fragment, else null. */
    public String getFragment(String fc, String fv) {
        Map<String, String> fvs = fc == null ? null : mFv.get(fc);
        if (fvs == null) {
            return null;
        }
        String cls = fv == null ? null : fvs.get(fv);
        return cls != null ? cls : fvs.get(DEFAULT_FV);
    }

    public boolean isProperty(String fc) {
        return mProperties.contains(fc);
    }
}
