// Stand-in for the B4J runtime: JSON reading and writing, handed on to org.json.
package anywheresoftware.b4j.objects.collections;

import anywheresoftware.b4a.objects.collections.Map;
import org.json.JSONObject;

public class JSONParser {
    private JSONObject object;

    /** Throws when the text is not a JSON object. */
    public void Initialize(String text) {
        object = new JSONObject(text);
    }

    public boolean IsInitialized() {
        return object != null;
    }

    public Map NextObject() {
        Map map = new Map();
        map.Initialize();
        for (String key : object.keySet()) map.Put(key, object.get(key));
        return map;
    }

    public static class JSONGenerator {
        private JSONObject object;

        public void Initialize(Map map) {
            object = new JSONObject(map.getObject());
        }

        public String ToPrettyString(int indent) {
            return object.toString(indent);
        }
    }
}
