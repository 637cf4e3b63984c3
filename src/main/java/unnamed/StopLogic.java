/*
 * Interpolator that delegates to one of two stop engines: a rational-segment engine created up
 * front and a spring engine created on first spring configuration. Each configure call makes its
 * engine the active one, and getInterpolation, getProgress and isFinished all read whichever
 * engine was configured last. getProgress returns the active engine's velocity.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.SpringStopEngine;
import androidx.constraintlayout.core.motion.utils.StopEngine;
import androidx.constraintlayout.core.motion.utils.StopLogicEngine;

public class StopLogic extends BaseInterpolator {


    public StopLogicEngine rationalSegment = new StopLogicEngine();


    public SpringStopEngine springSegment;


    /**
     * Starts as the rational engine, so calls before any configuration go to it.
     */
    public StopEngine activeSegment = rationalSegment;


    public void setRationalSegment(float param1Float, float param1Float2, float param1Float3, float param1Float4, float param1Float5, float param1Float6) {
        // Switching back here leaves an existing spring engine in place for later reuse.
        this.activeSegment = rationalSegment;
        rationalSegment.config(param1Float, param1Float2, param1Float3, param1Float4, param1Float5, param1Float6);
    }


    public void setSpringSegment(float param1Float1, float param1Float2, float param1Float3, float param1Float4, float param1Float5, float param1Float6, float param1Float7, int param1Int) {
        // Created once and reused by later spring configurations.
        if (this.springSegment == null)
            this.springSegment = new SpringStopEngine();
        this.activeSegment = this.springSegment;
        this.springSegment.springConfig(param1Float1, param1Float2, param1Float3, param1Float4, param1Float5, param1Float6, param1Float7, param1Int);
    }

    @Override
    public float getProgress() {
        return activeSegment.getVelocity();
    }

    public boolean isFinished() {
        return activeSegment.isStopped();
    }

    @Override
    public float getInterpolation(float param1Float) {
        return activeSegment.getInterpolation(param1Float);
    }
}
