/*
 * Abstract data-binding base that holds final references to the views of one layout: images,
 * linear and relative layouts, custom switch items, plain switches, text views and a back button.
 * Every reference is passed in through the single constructor and assigned once, so the concrete
 * binding subclass must supply them in exactly the parameter order declared here. The class adds
 * no behaviour beyond storing these references and passing the binding component, root view and
 * local field count on to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.view.ConfSettingItemSwitch;

public abstract class ConfSettingsBinding extends ViewDataBinding {
    /**
     * Eight image views, imageOne to imageEight, filled from the constructor's image parameters in
     * the same order; like every field here, they are final and set exactly once.
     */
    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final ImageView imageFive;

    public final ImageView imageSix;

    public final ImageView imageSeven;

    public final ImageView imageEight;

    /**
     * Four LinearLayout references, taken in order layoutOne to layoutFour right after the images.
     */
    public final LinearLayout layoutOne;

    public final LinearLayout layoutTwo;

    public final LinearLayout layoutThree;

    public final LinearLayout layoutFour;

    /**
     * Twelve RelativeLayout references in numeric order; because all twelve share a type, an
     * argument shifted by one position lands in the wrong field without any compile error.
     */
    public final RelativeLayout relativeLayoutOne;

    public final RelativeLayout relativeLayoutTwo;

    public final RelativeLayout relativeLayoutThree;

    public final RelativeLayout relativeLayoutFour;

    public final RelativeLayout relativeLayoutFive;

    public final RelativeLayout relativeLayoutSix;

    public final RelativeLayout relativeLayoutSeven;

    public final RelativeLayout relativeLayoutEight;

    public final RelativeLayout relativeLayoutNine;

    public final RelativeLayout relativeLayoutTen;

    public final RelativeLayout relativeLayoutEleven;

    public final RelativeLayout relativeLayoutTwelve;

    /**
     * Ten ConfSettingItemSwitch references, a custom view type kept separate from the plain Switch
     * fields below.
     */
    public final ConfSettingItemSwitch switchItemOne;

    public final ConfSettingItemSwitch switchItemTwo;

    public final ConfSettingItemSwitch switchItemThree;

    public final ConfSettingItemSwitch switchItemFour;

    public final ConfSettingItemSwitch switchItemFive;

    public final ConfSettingItemSwitch switchItemSix;

    public final ConfSettingItemSwitch switchItemSeven;

    public final ConfSettingItemSwitch switchItemEight;

    public final ConfSettingItemSwitch switchItemNine;

    public final ConfSettingItemSwitch switchItemTen;

    /**
     * Three plain android.widget.Switch references, passed after the ten custom switch items.
     */
    public final Switch switchOne;

    public final Switch switchTwo;

    public final Switch switchThree;

    /**
     * Five TextView references in numeric order; titleText and subtitleText are further TextViews
     * held apart from these.
     */
    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    /**
     * ImageButton passed between textFive and titleText in the parameter list.
     */
    public final ImageButton backButton;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Takes the binding component, root view and local field count for ViewDataBinding, then every
     * view reference in the same order the fields are declared.
     */
    public ConfSettingsBinding(Object bindingComponent, View view, int localFieldCount,
                                  ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                                  ImageView imageFive, ImageView imageSix, ImageView imageSeven, ImageView imageEight,
                                  LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour,
                                  RelativeLayout relativeLayoutOne, RelativeLayout relativeLayoutTwo, RelativeLayout relativeLayoutThree, RelativeLayout relativeLayoutFour,
                                  RelativeLayout relativeLayoutFive, RelativeLayout relativeLayoutSix, RelativeLayout relativeLayoutSeven, RelativeLayout relativeLayoutEight,
                                  RelativeLayout relativeLayoutNine, RelativeLayout relativeLayoutTen, RelativeLayout relativeLayoutEleven, RelativeLayout relativeLayoutTwelve,
                                  ConfSettingItemSwitch switchItemOne, ConfSettingItemSwitch switchItemTwo, ConfSettingItemSwitch switchItemThree, ConfSettingItemSwitch switchItemFour,
                                  ConfSettingItemSwitch switchItemFive, ConfSettingItemSwitch switchItemSix, ConfSettingItemSwitch switchItemSeven, ConfSettingItemSwitch switchItemEight,
                                  ConfSettingItemSwitch switchItemNine, ConfSettingItemSwitch switchItemTen,
                                  Switch switchOne, Switch switchTwo, Switch switchThree,
                                  TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
                                  TextView textFive, ImageButton backButton, TextView titleText, TextView subtitleText) {
        // ViewDataBinding must be initialised first; localFieldCount sizes the observable fields
        // it tracks for this binding.
        super(bindingComponent, view, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.relativeLayoutOne = relativeLayoutOne;
        this.relativeLayoutTwo = relativeLayoutTwo;
        this.relativeLayoutThree = relativeLayoutThree;
        this.relativeLayoutFour = relativeLayoutFour;
        this.relativeLayoutFive = relativeLayoutFive;
        this.relativeLayoutSix = relativeLayoutSix;
        this.relativeLayoutSeven = relativeLayoutSeven;
        this.relativeLayoutEight = relativeLayoutEight;
        this.relativeLayoutNine = relativeLayoutNine;
        this.relativeLayoutTen = relativeLayoutTen;
        this.relativeLayoutEleven = relativeLayoutEleven;
        this.relativeLayoutTwelve = relativeLayoutTwelve;
        this.switchItemOne = switchItemOne;
        this.switchItemTwo = switchItemTwo;
        this.switchItemThree = switchItemThree;
        this.switchItemFour = switchItemFour;
        this.switchItemFive = switchItemFive;
        this.switchItemSix = switchItemSix;
        this.switchItemSeven = switchItemSeven;
        this.switchItemEight = switchItemEight;
        this.switchItemNine = switchItemNine;
        this.switchItemTen = switchItemTen;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
