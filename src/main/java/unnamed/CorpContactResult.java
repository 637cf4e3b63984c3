/*
 * Counts and lists are filled by separate setters. The counts never touch contacts, but each list
 * setter also points contacts at its list. So getContacts returns whichever list was set last, or
 * the initial empty list if none was set.
 */
package unnamed;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a department's contacts from the server. A query fills one of the lists, by scope
 * (ordinary users, hard terminals or all) and by whether sub-departments were included, with the
 * server's total for it; getContacts gives the list the query filled.
 */
public class CorpContactResult {
    public String deptCode;
    public int normalUserCount;
    public int hardTerminalCount;
    public int allCount;
    public int subNormalUserCount;
    public int subHardTerminalCount;
    public int subAllCount;
    /**
     * The six lists start as null and stay null unless their setter is called.
     */
    public List<CorporateContactInfoModel> normalUserList;
    public List<CorporateContactInfoModel> hardTerminalList;
    public List<CorporateContactInfoModel> allList;
    public List<CorporateContactInfoModel> subNormalUserList;
    public List<CorporateContactInfoModel> subHardTerminalList;
    public List<CorporateContactInfoModel> subAllList;
    /**
     * Starts as an empty list, so a result whose lists were never set still gives callers an
     * empty, non-null list.
     */
    public List<CorporateContactInfoModel> contacts = new ArrayList<>();

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public List<CorporateContactInfoModel> getContacts() {
        return contacts;
    }

    public void setNormalUserCount(int count) {
        normalUserCount = count;
    }

    public void setHardTerminalCount(int count) {
        hardTerminalCount = count;
    }

    public void setAllCount(int count) {
        allCount = count;
    }

    public void setSubNormalUserCount(int count) {
        subNormalUserCount = count;
    }

    public void setSubHardTerminalCount(int count) {
        subHardTerminalCount = count;
    }

    public void setSubAllCount(int count) {
        subAllCount = count;
    }

    public void setNormalUserList(List<CorporateContactInfoModel> list) {
        normalUserList = list;
        // Reassigns contacts to the same list object rather than copying it. Passing null makes
        // getContacts return null, and a later list setter overrides this one.
        contacts = list;
    }

    public void setHardTerminalList(List<CorporateContactInfoModel> list) {
        hardTerminalList = list;
        contacts = list;
    }

    public void setAllList(List<CorporateContactInfoModel> list) {
        allList = list;
        contacts = list;
    }

    public void setSubNormalUserList(List<CorporateContactInfoModel> list) {
        subNormalUserList = list;
        // The sub-department lists replace contacts in the same way, so a query that sets both a
        // plain list and a sub list ends with the list set second.
        contacts = list;
    }

    public void setSubHardTerminalList(List<CorporateContactInfoModel> list) {
        subHardTerminalList = list;
        contacts = list;
    }

    public void setSubAllList(List<CorporateContactInfoModel> list) {
        subAllList = list;
        contacts = list;
    }
}
