package unnamed;

/**
 * A finished slider-captcha move: where the slider was released, how long the move took, and the
 * id of the captcha it answers.
 */
public class CheckSliderParam {
    public int pointX;

    public long slideTime;

    public String verificationId;

    public int getPointX() {
        return pointX;
    }

    public CheckSliderParam setPointX(int pointX) {
        this.pointX = pointX;
        return this;
    }

    public long getSlideTime() {
        return slideTime;
    }

    public CheckSliderParam setSlideTime(long slideTime) {
        this.slideTime = slideTime;
        return this;
    }

    public String getVerificationId() {
        return verificationId;
    }

    public CheckSliderParam setVerificationId(String verificationId) {
        this.verificationId = verificationId;
        return this;
    }
}
