/*
 * Handles a pick in the original-voice pop-up. onItemClicked wraps the click in an AspectJ join
 * point and passes a closure holding this listener, the item, the boxed position and the join
 * point to UiHook.invokeWithLog. onItemClickedBody does the work: it decides whether the user is a
 * confirmed interpreter, asks the presenter to change the original-voice setting and reports the
 * choice.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.InterpreterInfo;

public class OriginalVoiceClickListener implements PopItemClickListener
{
    // Join point static part for the woven onItemClicked execution
    public static JoinPoint.StaticPart staticPart;

    /**
     * The presenter that owns the pop-up; its view may already be null when a click arrives, which
     * setOriginalVoice checks.
     */
    public final LanguageChannelPresenter presenter;

    static
    {
        initStaticPart();
    }

    /**
     * The report is sent right after the request, whether or not the SDK later succeeds.
     */
    public static final void onItemClickedBody(OriginalVoiceClickListener listener, PopWindowItem clickedItem,
            int position, JoinPoint joinPoint)
    {
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        boolean isInterpreter = false;

        if (interpreterInfo != null && interpreterInfo.getIsInterpreter() && interpreterInfo.getHasConfirm())
        {
            isInterpreter = true;
        }
        HCLog.info(LanguageChannelPresenter.TAG, "is interpreter set language ? " + isInterpreter + " item name: " + clickedItem.getItemName());
        listener.presenter.setOriginalVoice(clickedItem, isInterpreter);

        LanguageChannelPresenter.reportSwitchOriginalVoice(clickedItem);
    }

    @Override
    public void onItemClicked(PopWindowItem clickedItem, int position)
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, clickedItem, Conversions.intObject(position));
            UiHook aspect = UiHook.getInstance();
            Object[] state = {this, clickedItem, Conversions.intObject(position), joinPoint};
            // The aspect runs the click body through the closure
            aspect.invokeWithLog(new OriginalVoiceClickClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable thrown)
        {
            // sneakyRethrow always throws; its return type only lets this be written as a throw
            // statement, so checked throwables pass through unchanged.
            throw sneakyRethrow(thrown);
        }
    }

    public OriginalVoiceClickListener(LanguageChannelPresenter presenter)
    {
        this.presenter = presenter;
    }

    public static void initStaticPart()
    {
        Factory factory;
        // Built once by the static initializer; it describes the onItemClicked signature for each
        // join point that onItemClicked creates.
        staticPart = (factory = new Factory("LanguageChannelPresenter.java", OriginalVoiceClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.LanguageChannelPresenter$3",
                "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "clickedItem:position", "", "void"),
                188);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
