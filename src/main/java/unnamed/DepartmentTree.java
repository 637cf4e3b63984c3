package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The enterprise directory's departments by code, with the root's code and the code of the
 * deepest department the user belongs to.
 */
public class DepartmentTree {
    private String rootCode = "";
    private String myDeptCode = "";
    private Map<String, DepartmentInfoModel> departmentMap = new HashMap<>();

    public void setRootCode(String rootCode) {
        this.rootCode = rootCode;
    }

    public String getMyDeptCode() {
        return myDeptCode;
    }

    public void setMyDeptCode(String myDeptCode) {
        this.myDeptCode = myDeptCode;
    }

    public Map<String, DepartmentInfoModel> getDepartmentMap() {
        return departmentMap;
    }

    public void setDepartmentMap(Map<String, DepartmentInfoModel> departmentMap) {
        this.departmentMap = departmentMap;
    }
}
