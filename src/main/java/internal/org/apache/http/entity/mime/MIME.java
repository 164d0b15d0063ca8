package internal.org.apache.http.entity.mime;

import java.nio.charset.Charset;

/**
 * MIME常量类
 */
public final class MIME {
    /**
     * US-ASCII 字符集
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName("US-ASCII");
}
