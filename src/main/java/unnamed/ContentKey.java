/*
 * Identifies content by name, id and version. equals compares ids only when both are non-negative,
 * so ("a",-1,2) equals ("a",5,2), but ("a",3,2) does not equal ("a",5,2). hashCode therefore
 * hashes only name and version, so that keys equal under either rule share a hash.
 */
package unnamed;

import android.text.TextUtils;

public class ContentKey {
    public int version;
    public int id;
    public String name;

    public ContentKey(String name, int id, int version) {
        this.name = name;
        this.id = id;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentKey)) return false;
        ContentKey that = (ContentKey) o;
        if (this.id >= 0 && that.id >= 0){
            return TextUtils.equals(this.name, that.name) &&
                    this.id == that.id &&
                    this.version == that.version;
        }else{
            // a negative id on either side is not compared
            return TextUtils.equals(this.name, that.name) &&
                    this.version == that.version;
        }
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hashValues(name,version);
    }
}
