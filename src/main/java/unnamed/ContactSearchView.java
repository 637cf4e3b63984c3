package unnamed;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactPageType;

import java.util.List;

/**
 * 联系人搜索视图接口
 */
public interface ContactSearchView {

    /**
     * 更新title
     *
     * @param type title类型
     * @param title 标题
     */
    void showPageTitle(ContactPageType type, String title);

    /**
     * 展示联系人
     *
     * @param contacts 联系人列表
     */
    void showContacts(List<ContactModel> contacts);

    /**
     * 展示联系人选择弹窗
     *
     * @param contactModel 待处理数据
     */
    void showContactMenu(ContactModel contactModel);

    /**
     * 展示追加联系人
     *
     * @param model 联系人
     */
    void appendContacts(List<ContactModel> model);

    /**
     *  展示空列表弹窗
     */
    void showEmpty();

    /**
     * 隐藏空列表弹窗
     */
    void hideEmptyView();

    /**
     *  展示加载弹窗
     */
    void showLoading();

    /**
     *  隐藏加载弹窗
     */
    void hideLoading();

    /**
     * 展示网络异常
     */
    void showNetworkError();

    /**
     * 展示异常弹窗
     */
    void showError();

    /**
     * 展示联系人详情
     *
     * @param bean 联系人详情
     */
    void showContactDetail(ContactModel bean);

    /**
     * 展示搜索结果
     *
     * @param contacts 联系人列表
     */
    void showSearchResults(List<ContactModel> contacts);

    /**
     * 关闭弹窗
     */
    void dismissDialog();

    /**
     * 回调删除联系人
     *
     * @param contactModel 待处理数据
     */
    void onContactRemoved(ContactModel contactModel);
}
