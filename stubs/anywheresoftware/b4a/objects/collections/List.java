// Stand-in for the B4J runtime: a list, either its own or over the live items of a view.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
    private java.util.List<Object> items;

    public List() {
    }

    public List(java.util.List<Object> items) {
        this.items = items;
    }

    public void Initialize() {
        items = new ArrayList<>();
    }

    public void Add(Object item) {
        items.add(item);
    }

    public void AddAll(List other) {
        items.addAll(other.items);
    }

    public Object Get(int index) {
        return items.get(index);
    }

    public int getSize() {
        return items.size();
    }
}
