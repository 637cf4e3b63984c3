/*
 * Sends taps on search-result rows back to ContactSearchActivity. Show-all rows go to
 * onShowAllClicked and number taps to onMobileClicked directly. A content tap is wrapped in an
 * AspectJ join point, run through UiHook with a ContactSearchTask, and ends in
 * onItemClickedBridge, which opens the contact detail. The activity builds one instance and gives
 * it to both of its result adapters.
 */
package com.huawei.contact;

import com.huawei.contact.presenter.ContactSearchResultItemType;

import unnamed.UiHook;
import unnamed.ContactSearchAdapter;
import unnamed.ContactSearchItem;
import unnamed.ContactSearchTask;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 列表结果点击事件监听
 */
public class ItemClickListener implements ContactSearchAdapter.ContactSearchListener {

    /**
     * The static block builds this once when the class loads, and every content tap reuses it.
     */
    public static JoinPoint.StaticPart onItemClickedStaticPart;

    public final ContactSearchActivity activity;

    static {
        initJoinPoints();
    }

    public ItemClickListener(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAllClick(ContactSearchResultItemType contactSearchResultItemType) {
        // Show-all and number clicks go straight to the activity. Only content clicks pass through
        // UiHook.
        activity.onShowAllClicked(contactSearchResultItemType);
    }

    @Override
    public void onContentClick(ContactSearchItem contactSearchResultModel) {
        try {
            // Content clicks are wrapped in a join point and run through UiHook. The actual
            // step is onItemClickedBridge.
            JoinPoint joinPoint = Factory.makeJP(onItemClickedStaticPart, this, this, contactSearchResultModel);
            UiHook aspectManager = UiHook.getInstance();
            // The order of listener, item and join point matches the parameters of
            // onItemClickedBridge.
            Object[] args = {this, contactSearchResultModel, joinPoint};
            aspectManager.invokeWithLog(new ContactSearchTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onContactClick(ContactSearchItem contactSearchResultModel) {
        activity.onMobileClicked(contactSearchResultModel);
    }

    /**
     * The join point is not used; openContactDetail itself logs and returns on a null item or a
     * missing detail.
     */
    public static final void onItemClickedBridge(ItemClickListener itemClickListener, ContactSearchItem contactSearchResultModel, JoinPoint joinPoint) {
        itemClickListener.activity.openContactDetail(contactSearchResultModel);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ContactSearchActivity.java", ItemClickListener.class);
        onItemClickedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked",
                "com.huawei.contact.ContactSearchActivity$3", "com.huawei.contact.model.ContactSearchResultModel", "item", "",
                "void"), 201);
    }

    // 原样抛出切面调用中的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the original throwable leave unchanged; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
