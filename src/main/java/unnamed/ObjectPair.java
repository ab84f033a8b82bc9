/*
 * Holds two arbitrary objects and gives the pair value semantics: equals compares both slots one
 * by one, and hashCode combines their hashes so that equal pairs hash alike, which lets a pair act
 * as a composite key in hash-based collections. hashFirstSecond, hashOfPair and hashKeys repeat
 * the hashCode formula, matchesPair repeats equals, and the three describe methods repeat
 * toString, so each group must be changed together to stay consistent.
 */
package unnamed;

public class ObjectPair
{
    /**
     * Both slots are public and mutable; changing either after the pair is stored as a hash key
     * changes hashCode, and the key can then no longer be found in its bucket.
     */
    public Object first;
    public Object second;
    
    /**
     * A null slot adds 0 and the second slot is weighted by 31, so swapping the objects usually
     * changes the result: hashes 1 and 2 give 1 + 31 * 2 = 63, while 2 and 1 give 2 + 31 = 33. Int
     * overflow wraps silently.
     */
    public int hashFirstSecond() {
        int hashCode = 0;
        if (this.first != null) {
            hashCode += this.first.hashCode();
        }
        if (this.second != null) {
            hashCode += 31 * this.second.hashCode();
        }
        return hashCode;
    }
    
    public int hashOfPair() {
        int hashCode = 0;
        if (this.first != null) {
            hashCode += this.first.hashCode();
        }
        if (this.second != null) {
            hashCode += 31 * this.second.hashCode();
        }
        return hashCode;
    }
    
    @Override
	public boolean equals(final Object o) {
        // A null slot matches only a null slot; otherwise the slot's own equals decides, so the
        // objects' equals must agree with their hashCode for the pair contract to hold.
        if (o != null && o instanceof ObjectPair) {
            final ObjectPair objectPair = (ObjectPair)o;
            if (this.first == null) {
                if (objectPair.first != null) {
                    return false;
                }
            }
            else if (!this.first.equals(objectPair.first)) {
                return false;
            }
            if (this.second == null) {
                if (objectPair.second != null) {
                    return false;
                }
            }
            else if (!this.second.equals(objectPair.second)) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    @Override
	public int hashCode() {
        int hashCode = 0;
        if (this.first != null) {
            hashCode += this.first.hashCode();
        }
        if (this.second != null) {
            hashCode += 31 * this.second.hashCode();
        }
        return hashCode;
    }
    
    @Override
	public String toString() {
        // Null slots print as "null", so a pair of null and 5 reads "null, 5".
        return this.first + ", " + this.second;
    }
    
    public String describeFirst() {
        return this.first + ", " + this.second;
    }
    
    public String describeSecond() {
        return this.first + ", " + this.second;
    }
    
    public String describePair() {
        return this.first + ", " + this.second;
    }
    
    public ObjectPair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }
    
    public int hashKeys() {
        int hashCode = 0;
        if (this.first != null) {
            hashCode += this.first.hashCode();
        }
        if (this.second != null) {
            hashCode += 31 * this.second.hashCode();
        }
        return hashCode;
    }
    
    public boolean matchesPair(final Object o) {
        if (o != null && o instanceof ObjectPair) {
            final ObjectPair objectPair = (ObjectPair)o;
            if (this.first == null) {
                if (objectPair.first != null) {
                    return false;
                }
            }
            else if (!this.first.equals(objectPair.first)) {
                return false;
            }
            if (this.second == null) {
                if (objectPair.second != null) {
                    return false;
                }
            }
            else if (!this.second.equals(objectPair.second)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
