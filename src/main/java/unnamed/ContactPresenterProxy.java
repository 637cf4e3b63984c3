/*
 * Decorates a ContactSearchView by forwarding each view call unchanged to the wrapped instance,
 * except showEmpty, which goes through UiHook with a prebuilt AspectJ join point before
 * delegateItemClicked reaches the wrapped view. A static initializer builds that join point's
 * static part once, when the class loads, so it is ready before any instance exists.
 */
package unnamed;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactPageType;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContactPresenterProxy implements ContactSearchView {

    /**
     * Wrapped view that receives every forwarded call; it is set once by the constructor and never
     * null-checked, so a null view fails on the first call.
     */
    private ContactSearchView view;

    public ContactPresenterProxy(ContactSearchView view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showEmpty() {
        // runs through the aspect chain, which then calls delegateItemClicked
        try {
            // Builds a runtime join point from the shared static part, with this proxy as both
            // this and target, then passes the proxy and join point as the closure arguments
            // handed to UiHook.
            JoinPoint joinPoint = Factory.makeJP(onItemClickedJoinPoint, this, this);
            UiHook.getInstance().invokeWithLog(new MenuCommand(new Object[] {this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it; it takes the proxy explicitly because it is not an
     * instance method.
     */
    public static final void delegateItemClicked(ContactPresenterProxy presenter, JoinPoint joinPoint) {
        presenter.view.showEmpty();
    }

    @Override
    public void showError() {
        view.showError();
    }

    @Override
    public void showNetworkError() {
        view.showNetworkError();
    }

    @Override
    public void dismissDialog() {
        view.dismissDialog();
    }

    @Override
    public void showContacts(List<ContactModel> contacts) {
        view.showContacts(contacts);
    }

    @Override
    public void appendContacts(List<ContactModel> contacts) {
        view.appendContacts(contacts);
    }

    @Override
    public void showSearchResults(List<ContactModel> searchResults) {
        view.showSearchResults(searchResults);
    }

    @Override
    public void hideEmptyView() {
        view.hideEmptyView();
    }

    @Override
    public void showPageTitle(ContactPageType pageDisplayType, String deptName) {
        view.showPageTitle(pageDisplayType, deptName);
    }

    @Override
    public void showContactMenu(ContactModel contact) {
        view.showContactMenu(contact);
    }

    @Override
    public void showContactDetail(ContactModel contact) {
        view.showContactDetail(contact);
    }

    @Override
    public void onContactRemoved(ContactModel contact) {
        view.onContactRemoved(contact);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ContactPresenter.java", ContactPresenterProxy.class);
        onItemClickedJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClicked", "com.huawei.contact.presenter.ContactPresenter", "", "", "",
                "void"), 48);
    }

    /**
     * Has no initializer, so declaring it after the static block does not reset the value that
     * initJoinPoints assigned.
     */
    private static JoinPoint.StaticPart onItemClickedJoinPoint;

    // rethrows any throwable from the aspect chain without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so checked throwables leave showEmpty without a throws clause; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
