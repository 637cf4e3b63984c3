package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.util.AsrSrcLanguageManager;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;

/**
 * Click handler for the speaking-language popup. onItemClicked hands the click to ClickLogAspect,
 * which runs onItemClickedBody through a closure.
 */
public class MyselfLanguageClickListener implements PopItemClickListener
{
    // Join point static part for the woven onItemClicked execution
    public static JoinPoint.StaticPart staticPart;

    public final LanguageChannelPresenter presenter;

    static
    {
        initStaticPart();
    }

    /**
     * The clicked name is mapped to a language, which is reported and saved before the label changes,
     * and applied last. After release the view is null and the label update is skipped.
     */
    public static final void onItemClickedBody(MyselfLanguageClickListener listener, PopWindowItem clickedItem,
            int position, JoinPoint joinPoint)
    {
        String selectedName = clickedItem.getItemName();
        ConfSupportLanguageType selectedLanguage =
                AsrSrcLanguageManager.getInstance().getLanguageTypeByName(selectedName);
        AsrSrcLanguageManager.getInstance().reportSpeakingLanguage(selectedLanguage);
        AsrSrcLanguageManager.getInstance().saveAsrSrcLanguageType(selectedLanguage);
        if (listener.presenter.view != null)
        {
            listener.presenter.view.updateSpeakingText(selectedName);
        }
        AsrSrcLanguageManager.getInstance().setAsrSrcLanguage(selectedLanguage);
    }

    @Override
    public void onItemClicked(PopWindowItem clickedItem, int position)
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, clickedItem, Conversions.intObject(position));
            UiHook aspect = UiHook.getInstance();
            // This order is what the closure unpacks: listener, item, boxed position, join point.
            Object[] state = {this, clickedItem, Conversions.intObject(position), joinPoint};
            // The aspect runs the click body through the closure
            aspect.invokeWithLog(new MyselfLanguageClickClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable thrown)
        {
            // Checked throwables pass through unwrapped.
            throw sneakyRethrow(thrown);
        }
    }

    public MyselfLanguageClickListener(LanguageChannelPresenter presenter)
    {
        this.presenter = presenter;
    }

    public static void initStaticPart()
    {
        Factory factory;
        staticPart = (factory = new Factory("LanguageChannelPresenter.java", MyselfLanguageClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.LanguageChannelPresenter$2",
                "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "item:position", "", "void"), 161);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
