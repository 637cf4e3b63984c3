/*
 * Holds two values of any type in final fields. Equality and hash both follow first and second,
 * and either may be null.
 */
package unnamed;

public class StringPair<F, S> {
    public final F first;
    public final S second;

    public StringPair(F paramF, S paramS) {
        this.first = paramF;
        this.second = paramS;
    }

    public boolean equals(Object object) {
        if ((object instanceof StringPair)) {
            StringPair pair = (StringPair)object;
            // Any StringPair compares by its elements, regardless of type arguments, with each
            // element checked by ObjectUtil.valuesEqual.
            return (ObjectUtil.valuesEqual(pair.first, this.first) && ObjectUtil.valuesEqual(pair.second, this.second));
        }
        return false;
    }

    public static <A, B> StringPair<A, B> of(A paramA, B paramB) {
        return new StringPair<>(paramA, paramB);
    }

    public int hashCode() {
        Object obj1 = this.first;
        int i = 0;
        if (obj1 == null){
            obj1 = 0;
        }else{
            obj1 = obj1.hashCode();
        }

        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }

        // A null element hashes as 0 and the two hashes are XOR-ed. Hashes 3 and 5 give 6, and
        // swapping first and second gives the same hash.
        return (int) obj1 ^ i;
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
