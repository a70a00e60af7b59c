/*
 * Horizontal placement of a run; LEADING and TRAILING give the same HTML values as LEFT and RIGHT.
 */
package gpf.print.ticket;

public enum Align {

	LEADING{ public String htmlValue(){	return "left"; } },
	TRAILING{public String htmlValue(){	return "right"; }},
	CENTER{	public String htmlValue(){return "center"; }},
	LEFT{ public String htmlValue(){	return "left"; } },
	RIGHT{public String htmlValue(){	return "right"; }};

	abstract public String htmlValue();
}
