package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One department of the enterprise directory: its code and name, its parent (code, name as the
 * alias, and the parent itself), the codes of its child departments with their names, and
 * whether it is a leaf and whether the user belongs to it.
 */
public class DepartmentInfoModel {
    private String deptCode;
    private String deptName;
    private String parentCode;
    private String deptAlias;
    private DepartmentInfoModel parent;
    private boolean leafNode;
    private boolean selfNode;
    private List<String> childDepts;
    private Map<String, String> attributes;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getDeptAlias() {
        return deptAlias;
    }

    public void setDeptAlias(String deptAlias) {
        this.deptAlias = deptAlias;
    }

    public DepartmentInfoModel getParent() {
        return parent;
    }

    public void setParent(DepartmentInfoModel parent) {
        this.parent = parent;
    }

    public boolean getLeafNode() {
        return leafNode;
    }

    public void setLeafNode(boolean leafNode) {
        this.leafNode = leafNode;
    }

    public boolean getSelfNode() {
        return selfNode;
    }

    public void setSelfNode(boolean selfNode) {
        this.selfNode = selfNode;
    }

    /**
     * Null until the directory lists the children.
     */
    public List<String> getChildDepts() {
        return childDepts;
    }

    public void setChildDepts(List<String> childDepts) {
        this.childDepts = childDepts;
    }

    /**
     * Child department names by code.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
