package gpf.pattern;

/**
 * Two values held together, read back with getA and getB.
 */
public class Pair<A, B> {
	protected A a;
	protected B b;

	public Pair(A a, B b) {
		this.a = a;
		this.b = b;
	}

	public A getA() {
		return a;
	}

	public B getB() {
		return b;
	}
}
