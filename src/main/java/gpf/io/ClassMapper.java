/*
 * Maps each object to its runtime class; the no-argument map is empty.
 */
package gpf.io;

import gpi.io.Mapper;

public class ClassMapper implements Mapper<Class<?>,Object> {
    public Class<?> map( Object o ) {
        return o.getClass();
    }
    
    public void map() {
        
    }
}
