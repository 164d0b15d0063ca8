package internal.org.apache.http.entity.mime;

import java.nio.charset.Charset;

/**
 * MIME常量类
 */
public final class d {
    /**
     * US-ASCII 字符集
     */
    public static final Charset 驶 = Charset.forName("US-ASCII");
}
