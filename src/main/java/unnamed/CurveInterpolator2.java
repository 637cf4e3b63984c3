package unnamed;

/**
 * Delegates every call to one active segment, which starts as the rational segment. Each setter
 * switches the active segment before configuring it.
 */
public class CurveInterpolator2 extends BaseInterpolator {


    public RationalInterpolator rationalSegment = new RationalInterpolator();


    public SpringInterpolator springSegment;


    public AnimationInterpolator activeSegment = rationalSegment;


    public void setRationalSegment(float param1Float, float param1Float2, float param1Float3, float param1Float4, float param1Float5, float param1Float6) {
        this.activeSegment = rationalSegment;
        rationalSegment.configure(param1Float, param1Float2, param1Float3, param1Float4, param1Float5, param1Float6);
    }


    public void setSpringSegment(float param1Float1, float param1Float2, float param1Float3, float param1Float4, float param1Float5, float param1Float6, float param1Float7, int param1Int) {
        // The spring segment is created on first use and reused after that.
        if (this.springSegment == null)
            this.springSegment = new SpringInterpolator();
        this.activeSegment = this.springSegment;
        this.springSegment.configure(param1Float1, param1Float2, param1Float3, param1Float4, param1Float5, param1Float6, param1Float7, param1Int);
    }

    @Override
    public float getProgress() {
        return activeSegment.getDuration();
    }

    public boolean isFinished() {
        return activeSegment.isReversed();
    }

    @Override
    public float getInterpolation(float param1Float) {
        return activeSegment.getInterpolation(param1Float);
    }
}
