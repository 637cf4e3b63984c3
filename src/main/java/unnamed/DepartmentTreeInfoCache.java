/*
 * Builds a department tree for the current user and answers department lookups from it.
 * createSource sets the page size on DepartmentInfoApiImpl, downloads the top-level departments
 * with a null code, indexes them by code and walks down the nodes flagged as self to find the
 * user's own department. getDepartment and getDepartmentCodes subscribe to getObservable,
 * inherited from CachedDataSource and fed by createSource. Departments that are missing or not
 * leaves are downloaded on demand and merged into the tree's shared map, so later lookups see
 * them.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentTreeInfoCache extends CachedDataSource<DepartmentTree> {


    public static final String TAG = "DepartmentTreeInfoCache";

    public Application application;

    /**
     * Passed to setPageSize each time createSource is subscribed, so a change only affects trees
     * built afterwards.
     */
    public int pageSize = 500;
    public DepartmentTreeInfoCache(Application application) {
        super("MyInfoCache");
        this.application = application;
    }

    public synchronized static DepartmentTreeInfoCache getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(DepartmentTreeInfoCache.class, application);
    }

    /**
     * 返回部门数据
     * @param code 部门code
     * @return 部门model
     */
    public Observable<DepartmentInfoModel> getDepartment(String code) {
        // Nothing loads until someone subscribes. Errors from the cached tree are only logged;
        // download failures are signalled through onError.
        return Observable.create((ObservableOnSubscribe<DepartmentInfoModel>) emitter ->
                loadDepartment(code,emitter));
    }

    /**
     * 返回本人所在部门code
     */
    public Observable<String> getDepartmentCodes() {
        return Observable.create((ObservableOnSubscribe<String>) this::loadRootCodes);
    }

    @Override
    public Observable<DepartmentTree> createSource() {
        // Emits a single DepartmentTree through initDepartmentTree; the shown code never calls
        // onComplete on this emitter.
        return Observable.<DepartmentTree>create(this::fetchDepartmentTree);
    }



    private void fetchDepartmentTree(ObservableEmitter<DepartmentTree> emitter) throws Throwable {
        // setPageSize must finish first; the Boolean it emits only triggers the root download in
        // downloadRootDepartments.
        DepartmentInfoApiImpl.getInstance(application).setPageSize(pageSize)
                .flatMap(this::downloadRootDepartments)
                .subscribe(department -> initDepartmentTree(emitter, department)
                        ,throwable -> {
                            HCLog.error(TAG, "Failed to init Department Tree: " + throwable.toString());
                            emitter.onError(throwable);
                        });
    }

    private ObservableSource<List<DepartmentInfoModel>> downloadRootDepartments(Boolean isSetCapacity) throws Throwable {
        return DepartmentInfoApiImpl
                .getInstance(application)
                .downloadDepartmentInfo(null);
    }


    /**
     * A department whose parent code is empty is taken as the root; if several match, the last one
     * wins, and if none match, rootDeptCode stays empty and findRootDepartmentCode logs an error
     * and returns the empty code.
     */
    private void initDepartmentTree(ObservableEmitter<DepartmentTree> emitter,List<DepartmentInfoModel> departmentInfoModels) throws Throwable {
        HCLog.info(TAG,"start to init department tree info.");
        DepartmentTree departmentTree = new DepartmentTree();
        String rootDeptCode = "";
        String myDeptCode;
        final Map<String, DepartmentInfoModel> departmentMap = new HashMap<>();

        for (final DepartmentInfoModel departmentInfoModel : departmentInfoModels) {
            if (departmentInfoModel.getParentCode().equals("")) {
                rootDeptCode = departmentInfoModel.getDeptCode();
                departmentTree.setRootCode(rootDeptCode);
            }
            departmentMap.put(departmentInfoModel.getDeptCode(),departmentInfoModel);
        }
        departmentTree.setDepartmentMap(departmentMap);
        // The root code is passed both as the start and as the fallback, so if no self-flagged
        // child is found the user's department is the root itself.
        myDeptCode = findRootDepartmentCode(rootDeptCode, departmentMap, rootDeptCode);
        departmentTree.setMyDeptCode(myDeptCode);
        HCLog.info(TAG, "Succeed to init Department Tree.");
        emitter.onNext(departmentTree);
    }

    /**
     * 从根部门开始逐级查找自己所在的子部门，返回找到的最深一级部门code
     */
    public final String findRootDepartmentCode(String rootDeptCode, Map<String, DepartmentInfoModel> departmentMap, String myDeptCode) {
        // Descends one level at a time through the first child flagged as self, stopping at a leaf
        // or at a level with no self child. Example: root R (self) has children [A, B], B is self
        // and not a leaf with children [C], and C is self and a leaf; the result moves R to B to C
        // and returns C. If the root is not flagged as self, the passed myDeptCode is returned
        // unchanged.
        if (rootDeptCode.equals("")) {
            HCLog.error(TAG, "Failed to get Root Department Code.");
            return myDeptCode;
        }
        if (departmentMap.get(rootDeptCode).getSelfNode()) {
            List<String> childDepts = departmentMap.get(rootDeptCode).getChildDepts();
            while (childDepts.size() > 0) {
                // Starts equal to the current answer, so an unchanged value after the scan means
                // no child on this level is the user's.
                String tempDeptCode = myDeptCode;
                for (String childDeptCode : childDepts) {
                    DepartmentInfoModel department = departmentMap.get(childDeptCode);
                    if (department.getSelfNode()) {
                        tempDeptCode = department.getDeptCode();
                        if (department.getLeafNode()) {
                            // A leaf ends the while loop after this level because the child list
                            // becomes empty.
                            childDepts = new ArrayList<>();
                        } else {
                            childDepts = department.getChildDepts();
                        }
                        break;
                    }
                }
                if (tempDeptCode.equals(myDeptCode)) {
                    return myDeptCode;
                }
                myDeptCode = tempDeptCode;
            }
        } else {
            HCLog.error(TAG, "Failed to get My Department Code.");
        }
        return myDeptCode;
    }

    private void loadDepartment(String departmentCode, ObservableEmitter<DepartmentInfoModel> emitter) throws Throwable {
        // Each subscription to getDepartment subscribes to the tree again; tree errors are only
        // logged, so the caller's emitter is left without any signal in that case.
        this.getObservable().subscribe((departmentTreeCache->fetchDepartmentInfo(departmentCode,emitter,departmentTreeCache))
                , throwable -> HCLog.error(TAG, throwable.toString()));
    }

    private void fetchDepartmentInfo(String departmentCode, ObservableEmitter<DepartmentInfoModel> emitter, DepartmentTree departmentTree) throws Throwable {
        DepartmentInfoModel departmentInfo = departmentTree.getDepartmentMap().get(departmentCode);

        // Only a leaf already in the map is answered from memory; an unknown code or a department
        // with children is always downloaded by code.
        if (departmentInfo != null && departmentInfo.getLeafNode()){
            emitter.onNext(departmentInfo);
        }else {
            DepartmentInfoApiImpl.getInstance(application)
                    .downloadDepartmentInfo(departmentCode)
                    .subscribe(models -> {
                        Map<String, DepartmentInfoModel> departmentInfoModelMap = departmentTree.getDepartmentMap();
                        for (DepartmentInfoModel changingDepartmentInfoModel : models) {
                            // When a downloaded model replaces an existing entry, it keeps the
                            // parent code, alias and parent that the tree already held.
                            if (departmentInfoModelMap.containsKey(changingDepartmentInfoModel.getDeptCode())) {
                                changingDepartmentInfoModel.setParentCode(departmentInfoModelMap
                                        .get(changingDepartmentInfoModel.getDeptCode()).getParentCode());
                                changingDepartmentInfoModel.setDeptAlias(departmentInfoModelMap
                                        .get(changingDepartmentInfoModel.getDeptCode()).getDeptAlias());
                                changingDepartmentInfoModel.setParent(departmentInfoModelMap
                                        .get(changingDepartmentInfoModel.getDeptCode()).getParent());
                            }
                            // Writes into the tree's own map, so every later lookup and every
                            // other subscriber sees the merged entries.
                            departmentInfoModelMap.put(changingDepartmentInfoModel.getDeptCode(), changingDepartmentInfoModel);
                        }

                        // Read after the merge, so the emitted model is the downloaded version
                        // when the download included this code.
                        DepartmentInfoModel departmentInfoModel = departmentInfoModelMap.get(departmentCode);
                        emitter.onNext(departmentInfoModel);
                    }, throwable -> {
                        HCLog.error(TAG, throwable.toString());
                        emitter.onError(throwable);
                    });
        }
    }

    private void loadRootCodes(ObservableEmitter<String> emitter) throws Throwable {
        this.getObservable().subscribe(departmentTreeCache->{
            // This is the user's deepest department found by findRootDepartmentCode, not the
            // tree's root code.
            String rootCode = departmentTreeCache.getMyDeptCode();
            emitter.onNext(rootCode);

        }, throwable -> {
            HCLog.error(TAG, throwable.toString());
            emitter.onError(throwable);
        });
    }

    /**
     * Intentionally empty: nothing extra happens when the cached tree is replaced.
     */
    @Override
    public void onDataChanging(DepartmentTree val) {

    }


}
