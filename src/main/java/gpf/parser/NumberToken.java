package gpf.parser;

/*******
 * The number token represents an integer or a decimal number.
 ******/
public class NumberToken extends AbstractLeafToken
{
    protected double value;
    public double getValue(){ return value; }
    public NumberToken(double value){ this.value=value; }
    public String getType(){ return "#"; }
    /**
     * Always printed as a double, so the number 3 shows as 3.0.
     */
    public String toString(){ return Double.toString(value); }
}
