/*
 * Immutable value pairing a user id with a RecordType, with equality and hash based on both fields
 * so instances work as map keys and set members.
 */
package unnamed;

import com.huawei.hwmsdk.enums.RecordType;

import java.util.Objects;

public class RecordRequestModel {

    public final RecordType recordType;

    public final int userId;

    public RecordRequestModel(int userId, RecordType recordType) {
        this.userId = userId;
        this.recordType = recordType;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals one of these; recordType
     * is compared with ==.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RecordRequestModel other = (RecordRequestModel) object;
        if (this.userId != other.userId || this.recordType != other.recordType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.userId), this.recordType);
    }

    public RecordType getRecordType() {
        return this.recordType;
    }

    public int getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "RecordRequestModel{userId=" + this.userId + ", recordType=" + this.recordType + '}';
    }
}
