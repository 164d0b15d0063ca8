/*
 * An ordered collection of header fields with case-insensitive lookup by name. Each added field
 * goes both into a list that keeps insertion order, used for iteration and toString, and into a
 * map from lowercased name to the fields with that name. Duplicate names are kept, and lookup
 * returns the earliest one.
 */
package internal.org.apache.http.entity.mime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 头字段的集合 [头名,值]
 */
public class Header implements Iterable<MinimalField> {
    private final List<MinimalField> fields = new LinkedList<>();
    // 按小写头名索引的头字段
    private final Map<String, List<MinimalField>> fieldMap = new HashMap<>();

    public Header() {
    }

    @Override
    public Iterator<MinimalField> iterator() {
        // Callers get a read-only view, so removing through the iterator throws
        // UnsupportedOperationException and the list and the map cannot drift apart.
        return Collections.unmodifiableList(this.fields).iterator();
    }

    @Override
    public String toString() {
        return this.fields.toString();
    }

    // 按头名（不区分大小写）返回第一个匹配的头字段
    public MinimalField getField(String name) {
        if (name == null) {
            return null;
        } else {
            // Locale.US keeps lowercasing independent of the device locale, so the key matches the
            // one built in addField.
            String lowerCaseName = name.toLowerCase(Locale.US);
            List<MinimalField> list = this.fieldMap.get(lowerCaseName);
            // For example, after adding "Content-Type" and then "content-type",
            // getField("CONTENT-TYPE") returns the first of the two.
            return list != null && !list.isEmpty() ? list.get(0) : null;
        }
    }

    public void addField(MinimalField header) {
        // A null field is silently skipped; a field with a null name would throw
        // NullPointerException at toLowerCase.
        if (header != null) {
            String lowerCaseName = header.getName().toLowerCase(Locale.US);
            List<MinimalField> list = this.fieldMap.get(lowerCaseName);
            if (list == null) {
                list = new LinkedList<>();
                this.fieldMap.put(lowerCaseName, list);
            }

            list.add(header);
            this.fields.add(header);
        }
    }
}
