/*
 * Pairs a produced value with the object that produced it; both are set in the constructor and
 * have no setters.
 */
package gpf.notification;

public class Product<T> {
    protected T product;
    protected Object source;

    public T getProduct() {
        return product;
    }

    public Object getSource() {
        return source;
    }

    public Product(T product, Object source) {
        this.product = product;
        this.source = source;
    }



    @Override
    public String toString() {
        // For product 5 and source "src", this yields product{, then a newline and tab followed by
        // 5, then a newline and tab followed by src, then a newline and a closing brace; a null
        // field prints as null.
        return "product{"+"\n\t"+this.product+"\n\t"+this.source+"\n}";
    }

}
