package com.huawei.hwmcommonui.ui.view.verifycode;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import com.huawei.hwmsdk.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SMS code entry of PhoneVerifyInputActivity (the page itself needs the started SDK, whose
 * native engine has no stand-in yet). Each typed digit lands in its own box; the sixth completes.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeViewTest {

    private static String boxes(VerifyCodeView view) {
        int[] ids = {R.id.verify_code_1, R.id.verify_code_2, R.id.verify_code_3,
            R.id.verify_code_4, R.id.verify_code_5, R.id.verify_code_6};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            CharSequence text = ((TextView) view.findViewById(id)).getText();
            shown.append(text.length() == 0 ? "_" : text);
        }
        return shown.toString();
    }

    @Test
    public void theSixthDigitCompletesTheCodeAndClearingStartsOver() {
        VerifyCodeView view = new VerifyCodeView(RuntimeEnvironment.getApplication());
        AtomicInteger completed = new AtomicInteger();
        view.setInputCompleteListener(completed::incrementAndGet);
        EditText input = view.findViewById(R.id.verify_code_input);

        input.setText("12345");
        assertEquals("12345_", boxes(view));
        assertEquals(0, completed.get());
        input.append("6");
        assertEquals("123456", boxes(view));
        assertEquals("123456", view.getEditContent());
        assertEquals(1, completed.get());

        view.clearCode();
        assertEquals("______", boxes(view));
        input.setText("9");
        assertEquals("9_____", boxes(view));
        assertEquals(1, completed.get());
    }

    @Test
    public void twoQuickDeletesClearTwoBoxesAndTheNextDigitIsShown() {
        // The first key events load the key handling classes; the presses below are then quick.
        pressDelete(typed("1"), 1);
        VerifyCodeView view = typed("123456");
        EditText input = view.findViewById(R.id.verify_code_input);

        // Two presses of the delete key, each a down and an up event, well within 100 ms.
        pressDelete(view, 2);
        assertEquals("1234", input.getText().toString());
        assertEquals("1234__", boxes(view));
        input.append("9");
        assertEquals("12349_", boxes(view));
    }

    private static VerifyCodeView typed(String code) {
        VerifyCodeView view = new VerifyCodeView(RuntimeEnvironment.getApplication());
        EditText input = view.findViewById(R.id.verify_code_input);
        input.setText(code);
        input.setSelection(code.length());
        return view;
    }

    private static void pressDelete(VerifyCodeView view, int times) {
        EditText input = view.findViewById(R.id.verify_code_input);
        for (int i = 0; i < times; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }
}
