// Stand-in for the host application server's base64 utilities, handing on to java.util.Base64.
package weblogic.xml.security.utils;

import java.util.Base64;

public class Utils {
    public static String toBase64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** Text that is not base64 gives no bytes, which then fail to decrypt. */
    public static byte[] base64(String text) {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
