/*
 * On a click, sends the text of one TextView to a ConfSetting's listener as the new value of a
 * menu item, identified by the item's id. onClick(View) wraps the click in an AspectJ join point
 * and closure for UiHook, and the static onClick reads the text and makes the call. The static
 * block sets signature before any click can arrive.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;
import android.widget.TextView;
import org.aspectj.lang.JoinPoint;
import unnamed.ChoiceMenuItem;

public class TextSubmitClickListener implements View.OnClickListener {
    /**
     * Descriptor shared by all instances, assigned once at class load.
     */
    public static JoinPoint.StaticPart signature;
    public final ConfSetting outer;
    /**
     * Provides the id reported with the value through getId.
     */
    public final ChoiceMenuItem item;
    /**
     * Its text is read at click time, so the value sent is whatever the view shows at that moment.
     */
    public final TextView textView;

    public TextSubmitClickListener(ConfSetting confSetting, ChoiceMenuItem settingItem, TextView textView) {
        this.outer = confSetting;
        this.item = settingItem;
        this.textView = textView;
    }

    // Hands the call to the aspect, which runs the static onClick through the closure.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, view);
            // The Object[] holds this, view and joinPoint in the parameter order of the static
            // onClick.
            UiHook.getInstance().invokeWithLog(new TextSubmitClickListenerClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable reaches the click dispatcher unwrapped.
            throw rethrow(thrown);
        }
    }

    public static final void onClick(TextSubmitClickListener _this, View view, JoinPoint joinPoint) {
        // A missing listener makes the click do nothing; getListener is called once for the check
        // and once for the call.
        if (ConfSetting.getListener(_this.outer) != null) {
            ConfSetting.getListener(_this.outer).onItemValueChange(_this.item.getId(), (String) _this.textView.getText());
        }
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", TextSubmitClickListener.class);
        // Describes a public void onClick(View) execution, attributed to ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfSetting$18", "android.view.View", "view", "", "void"), 1113);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
