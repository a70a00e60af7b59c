package xltk.xxs.tree;

public class Parameter implements xltk.xxs.Parameter {
	protected String type;
	protected String name;

	/**
	 * Copies the type and name of p, so later changes to either parameter leave the other
	 * unchanged.
	 */
	public Parameter(xltk.xxs.Parameter p) {
		this.type = p.type();
		this.name = p.name();
	}

	@Override
	public String name() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String type() {
		return this.type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}
}
