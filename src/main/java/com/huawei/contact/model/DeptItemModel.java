/*
 * Models a department entry in the contact list by reusing ContactModel and adding a department
 * code, a contact count and an own-department flag.
 */
package com.huawei.contact.model;

public class DeptItemModel extends ContactModel {

    public String deptCode;

    public int deptContactCount;

    public boolean isSelfDept;

    /**
     * Hides the inherited deptName. The overridden getter and setter use this field, so inherited
     * code that calls getDeptName, such as getJSON, sees it. Unlike the parent's setter, this one
     * accepts null.
     */
    public String deptName;

    @Override
    public int hashCode() {
        if (deptCode != null) {
            return deptCode.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Requires the parent's four fields to match and deptCode to match, with null equal to
        // null. hashCode uses deptCode alone, which equal objects share.
        if (!super.equals(o) || !(o instanceof DeptItemModel)) {
            return false;
        }
        String otherCode = ((DeptItemModel) o).deptCode;
        return deptCode == null ? otherCode == null : deptCode.equals(otherCode);
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getDeptContactCount() {
        return deptContactCount;
    }

    public void setDeptContactCount(int deptContactCount) {
        this.deptContactCount = deptContactCount;
    }

    public boolean isSelfDept() {
        return isSelfDept;
    }

    public void setSelfDept(boolean selfDept) {
        isSelfDept = selfDept;
    }

    @Override
    public String getDeptName() {
        return deptName;
    }

    @Override
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
