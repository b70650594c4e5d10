// Stand-in for the B4J runtime: a module's context. It maps the module's _name methods to events,
// raises them, and resumes the subs that wait for an event.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.HashMap;

public class BA {
    public Class<?> module;
    private final HashMap<String, Method> subs = new HashMap<>();
    private final HashMap<String, ArrayDeque<ResumableSub>> waiting = new HashMap<>();
    private Exception lastException;

    public void loadHtSubs(Class<?> module) {
        this.module = module;
        for (Method m : module.getDeclaredMethods())
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                subs.put(m.getName().substring(1).toLowerCase(), m);
    }

    /** Resumes the first sub that waits for the event, else calls the module's sub of that name. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        event = event.toLowerCase();
        ArrayDeque<ResumableSub> queue = waiting.get(event);
        if (queue != null && !queue.isEmpty()) {
            resume(queue.poll(), params);
            return null;
        }
        Method sub = subs.get(event);
        if (sub == null) return null;
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            printException(e.getCause(), true);
        } catch (ReflectiveOperationException e) {
            printException(e, true);
        }
        return null;
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        return raiseEvent(sender, event, params);
    }

    public void waitFor(String event, ResumableSub sub) {
        waiting.computeIfAbsent(event.toLowerCase(), k -> new ArrayDeque<>()).add(sub);
    }

    public void resume(ResumableSub sub, Object[] result) {
        try {
            sub.resume(this, result);
        } catch (Exception e) {
            printException(e, true);
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static void printException(Throwable t, boolean fullTrace) {
        t.printStackTrace();
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(int number) {
        return Integer.toString(number);
    }

    /** A sub that can stop at WaitFor or Sleep and go on from its state when resumed. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
