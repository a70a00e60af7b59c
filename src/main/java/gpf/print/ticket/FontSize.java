/*
 * Five named sizes mapped to HTML font size values; values 4 and 5 have no constant.
 */
package gpf.print.ticket;

/** Between 1 and 7 */
public enum FontSize {
	SMALLEST{public int htmlValue(){ return 1; }},
	SMALL{ public int htmlValue(){	return 2; }},
	DEFAULT{ public int htmlValue(){	return 3; }},
	BIG{ public int htmlValue(){	return 6; }},
	BIGGEST{ public int htmlValue(){ return 7; }};

	abstract public int htmlValue();
}
