// Stand-in for the B4J runtime: the JavaFX helper object that each module holds.
package anywheresoftware.b4j.objects;

public class JFX {
}
