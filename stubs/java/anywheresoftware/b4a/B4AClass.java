/*
 * Stand-in for the B4J runtime's class base, written from this program's calls: a generated class
 * instance keeps its BA in the field ba.
 */
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
