/*
 * Shows a loading dialog without a transparent window background, using R.layout.load, whose
 * LinearLayout background is drawn partly transparent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.huawei.works.wemeeting.R;

public class LoadingDialog extends Dialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        // A transparent window background means only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before findViewById below, otherwise the LinearLayout lookup finds no view.
        setContentView(R.layout.load);
        LogFileManager.logInfo("LHD", "LoadingDialog onCreate");
        ((LinearLayout) findViewById(R.id.LinearLayout)).getBackground().setAlpha(210);
    }

    public LoadingDialog(Context context) {
        super(context);
    }
}
