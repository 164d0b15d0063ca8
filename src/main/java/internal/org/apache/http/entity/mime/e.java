package internal.org.apache.http.entity.mime;

/**
 * 键值对类型的头字段
 */
public class e {
    private final String 驶;
    private final String 始;

    /**
     * Name and value are fixed at construction. Only this package can build instances.
     */
    e(String name, String value) {
        this.驶 = name;
        this.始 = value;
    }

    @Override
    public String toString() {
        return this.驶 + ": " + this.始;
    }

    public String 始() {
        return this.始;
    }

    public String 驶() {
        return this.驶;
    }
}
