/*
 * Builds a Properties from intercon.properties on the class path, then overlays every JVM system
 * property that starts with "intercon.", with the prefix removed. For example, a system property
 * "intercon.x" replaces the file's "x". A missing file just leaves only the overlay.
 */
package abc.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取互联互通SDK的配置文件intercon.properties（各环境的服务地址、商户号、公钥）。
 * 文件缺失时返回空配置。系统属性"intercon.键名"给出的值优先于文件中的同名项。
 */
public class ConfigLoader {

    public static final String CONFIG_FILE = "intercon.properties";

    public static final String PROPERTY_PREFIX = "intercon.";

    public static Properties loadProperties(Context context) {
        Properties properties = new Properties();
        // Found through the class loader, so the file must sit at the root of the class path
        // resources, not in the Android assets.
        InputStream in = ConfigLoader.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
        if (in != null) {
            try {
                properties.load(in);
            } catch (IOException e) {
                // A read error is only printed; the method goes on to apply the system property
                // overlay.
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PROPERTY_PREFIX)) {
                // Substring after the prefix: "intercon.x" becomes the key "x". The value is set
                // last, so it wins over the file.
                properties.setProperty(name.substring(PROPERTY_PREFIX.length()), System.getProperty(name));
            }
        }
        return properties;
    }
}
