package com.huawei.hwmcommonui.ui.view.verifycode;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import com.huawei.hwmsdk.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P3: the SMS code entry of PhoneVerifyInputActivity (the page itself needs the started SDK, whose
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
}
