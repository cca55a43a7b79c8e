/*
 * Stores five session fields and converts them to and from an integer-keyed map, where keys 0 to 4
 * hold label, timestampMillis, source, host and path. A missing field keeps the placeholder "E",
 * or -1 for the timestamp.
 */
package app.ads;

import java.util.HashMap;

public final class SessionInfo extends KeyedRecord<Integer, Object> {
    public String label;
    public long timestampMillis;
    public String source;
    public String host;
    public String path;

    public SessionInfo() {
        this.label = "E";
        this.timestampMillis = -1;
        this.source = "E";
        this.host = "E";
        this.path = "E";
    }

    /**
     * Parses through KeyedRecord.parseMap; a null map keeps every default and a null entry keeps
     * that field's default, so a map from toMap read back restores the same values.
     */
    public SessionInfo(String string) {
        this.label = "E";
        this.timestampMillis = -1;
        this.source = "E";
        this.host = "E";
        this.path = "E";
        HashMap<Integer, Object> map = KeyedRecord.parseMap(string);
        if (map != null) {
            this.label = map.get(0) != null ? (String) map.get(0) : "E";
            this.timestampMillis = map.get(1) != null ? (Long) map.get(1) : -1;
            this.source = map.get(2) != null ? (String) map.get(2) : "E";
            this.host = map.get(3) != null ? (String) map.get(3) : "E";
            this.path = map.get(4) != null ? (String) map.get(4) : "E";
        }
    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        HashMap<Integer, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(0, this.label);
        stringObjectHashMap.put(4, this.path);
        stringObjectHashMap.put(3, this.host);
        stringObjectHashMap.put(2, this.source);
        stringObjectHashMap.put(1, this.timestampMillis);
        return stringObjectHashMap;
    }
}
