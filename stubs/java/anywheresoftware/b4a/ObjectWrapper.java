/*
 * Stand-in for the B4J runtime, written from this program's calls: a wrapper around one object.
 */
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();

	void setObject(T object);
}
