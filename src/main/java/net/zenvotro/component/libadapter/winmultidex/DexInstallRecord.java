package net.zenvotro.component.libadapter.winmultidex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsClose;

/**
 * The secondary dex installed for each app version: a small file in the app's files folder, so
 * that both the main and the ":mini" process see it.
 */
public class DexInstallRecord {
    private static final String FILE_NAME = "dex_install_record";

    private File file() {
        return new File(WinBase.getApplication().getFilesDir(), FILE_NAME);
    }

    private Properties load() {
        Properties properties = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file());
            properties.load(in);
        } catch (IOException e) {
            // nothing recorded yet
        } finally {
            UtilsClose.close(in);
        }
        return properties;
    }

    /** The dex digest recorded for the version, or null. */
    public String get(String version) {
        return load().getProperty(version);
    }

    public void add(Map<String, String> records) {
        Properties properties = load();
        for (Map.Entry<String, String> record : records.entrySet()) {
            if (record.getValue() != null) {
                properties.setProperty(record.getKey(), record.getValue());
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file());
            properties.store(out, null);
        } catch (IOException e) {
            // the next start installs again
        } finally {
            UtilsClose.close(out);
        }
    }
}
