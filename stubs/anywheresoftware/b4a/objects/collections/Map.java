// Stand-in for the B4J runtime: a map that keeps the order in which keys were put.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
    private java.util.Map<Object, Object> map;

    public void Initialize() {
        map = new LinkedHashMap<>();
    }

    public void Put(Object key, Object value) {
        map.put(key, value);
    }

    public Object Get(Object key) {
        return map.get(key);
    }

    public void Clear() {
        map.clear();
    }

    public int getSize() {
        return map.size();
    }

    public java.util.Map<Object, Object> getObject() {
        return map;
    }

    @Override
    public String toString() {
        return String.valueOf(map);
    }
}
