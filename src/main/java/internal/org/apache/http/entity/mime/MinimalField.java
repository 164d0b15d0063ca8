/*
 * Holds one header field as a name and a value, joined as "name: value" by toString.
 */
package internal.org.apache.http.entity.mime;

/**
 * 键值对类型的头字段
 */
public class MinimalField {
    private final String name;
    private final String value;

    MinimalField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.name + ": " + this.value;
    }

    /**
     * Gives the value alone, without the name and ": " that toString adds.
     */
    public String getBody() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }
}
