package gpf.util;

/**
 * Values Buffer - Simple Sliding Window<br>
 *
 * Keeps a fixed number of values; each new value pushes the oldest one out.<br>
 * The first value added fills the whole buffer.
 */
public class ValuesBuffer
{
	protected Number values[];
	protected boolean initialised = false;
	
	/**
	 * Extremes span every value ever added, not just the window. Both start at 0, so max stays >=
	 * 0 and min stays <= 0.
	 */
	protected double maxValue = 0;

	public double getMaxValue()
	{
		return maxValue;
	}
	
	protected double minValue = 0;

	public double getMinValue()
	{
		return minValue;
	}

	/**
	 * Create and initialize the buffer.
	 * @param size the size of the buffer.
	 */
	public ValuesBuffer(int size)
	{
		values = new Number[size];
	}

	/**
	 * Create and initialize the buffer to a constant value.
	 * @param size the size of the buffer.
	 * @param value the initial value.
	 */
	public ValuesBuffer(int size , float value)
	{
		values = new Number[size];
		// initialised stays false, so the first add still overwrites these slots.
		for(int i=0; i<size; i++) values[i] = Float.valueOf(value);
	}

	/**
	 * Return the average value.
	 * @return value.
	 */
	public double getAverage()
	{
		double sum = 0;
		// Needs every slot filled; before the first add, the size-only constructor leaves nulls.
		// Size 0 gives 0/0 = NaN.
		for(int i=0; i<values.length; i++) sum += values[i].doubleValue();
		return sum / (double)values.length;
	}

	/**
	 * Return a value at a specific index.
	 * @param index the index of the value.
	 * @return value.
	 */
	public Number get(int index) { return values[index]; }

	/**
	 * Return the size of the buffer.
	 * @return value.
	 */
	public int getSize() {	return values.length;	}

	/**
	 * Add a new value.
	 * @param value the new value.
	 */
	public void add(Number value)
	{
		final double dvalue = value.doubleValue();
		
		if( dvalue > maxValue ) maxValue = dvalue;
		
		if( dvalue < minValue ) minValue = dvalue; 
		
		if(!initialised)
		{
			// The first value fills the whole window, so the average equals it at once.
			for(int i=0; i<values.length; i++) values[i] = value;
			initialised = true;
		}
		else
		{
			// Shift left; the newest value is always last. Size 3 [a,b,c] plus d gives [b,c,d].
			for(int i=0; i<values.length-1; i++) values[i] = values[i+1];
			values[values.length-1] = dvalue;
		}
	}

	/**
	 * Add a new value for a boolean.
	 * @param value the new value.
	 */
	public void addBoolean(boolean value)
	{
		if( value ) add(Float.valueOf(1.f)); else add(Float.valueOf(0.f));
	}
}
