/*
 * Pairs a reference value with a relation value as a Situation. Both fields are public and can be
 * changed through the setters. Equality and hashing compare the pair field by field, and a null
 * field matches only null.
 */
package gpf.topic;

import gpi.topic.Situation;

import java.util.Objects;

public class RelativeLocation<R,V> implements Situation{
    
    public V reference;
    public R relation;

    public RelativeLocation(V reference, R relation) {
        this.reference = reference; 
        this.relation = relation;
    }

    public void setReference(V v) {
        this.reference = v;
    }
    public void setRelation(R v){
        this.relation = v;
    }
    public V getReference(){
        return reference;
    }
    public R getRelation(){
        return relation;
    }
    @Override
    public boolean equals(Object o) {
        if(o == null)
            return false;
        try{
            // A RelativeLocation with any type arguments passes this cast; any other class makes
            // it throw, and equals returns false.
            RelativeLocation k = (RelativeLocation)o;
            try{
                // When reference is null this call throws, and the catch falls back to identity,
                // so two null references still match.
                if(!reference.equals(k.reference))
                    return false;
            } catch(NullPointerException e) {
                if(reference != k.reference)
                    return false;
            }
            try {
                if(relation.equals(k.relation))
                    return true;
                else
                    return false;
            } catch(NullPointerException e) {
                if(relation != k.relation)
                    return false;
                else
                    return true;
            }
        } catch(ClassCastException e){
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so the hash stays consistent with equals when either
        // field is null.
        return Objects.hash(reference, relation);
    }
    
}
