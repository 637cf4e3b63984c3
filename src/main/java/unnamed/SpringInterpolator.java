/*
 * Animates a value by simulating a damped spring that pulls position toward target. Each
 * getInterpolation call steps the physics forward by the time elapsed since the previous call.
 * configure must run first: it sets every parameter and resets the clock to zero. The returned
 * value is the simulated position. isReversed reports when the spring's remaining energy has
 * fallen to within threshold.
 */
package unnamed;

public class SpringInterpolator implements AnimationInterpolator {
    public double damping = 0.5;
    public double stiffness;
    public double target;
    public double origin;

    public boolean finished = false;

    public float mass;
    public float velocity;
    public float position;
    public float threshold;
    public int flags = 0;

    public float lastTime;

    public final void simulate(double dt) {
        // Skipping a zero step also keeps the substep formula below from dividing by zero.
        if (dt == 0) {
            return;
        }
        // Example: stiffness 100, mass 1 and dt 0.1 give 9/(10*0.1*4)+1 = 3.25. That truncates to
        // 3, so the step runs as three substeps of about 0.033 each.
        int supersampling = (int) (9 / (Math.sqrt(stiffness / mass) * dt * 4) + 1);
        dt /= supersampling;

        for (int i = 0; i < supersampling; i++) {
            // Midpoint step: velocity and acceleration are evaluated at half of dt
            float startVelocity = velocity;
            double springForce = -stiffness * (position - target);
            double dampingForce = -damping * velocity;
            double force = springForce + dampingForce;
            double a = force / mass;

            double avgVelocity = velocity + a * dt / 2;
            double endForce = -(position + dt * avgVelocity / 2 - target) * stiffness - (damping * avgVelocity);
            double endAccel = endForce / mass;
            double deltaVelocity = endAccel * dt;
            velocity = (float) (startVelocity + deltaVelocity);
            position = (float) (position + (startVelocity + deltaVelocity / 2) * dt);

            // Bit 1 reflects off the lower bound 0, bit 2 off the upper bound 1
            if (flags > 0) {
                if ((position < 0.0) && ((flags & 1) == 1)) {
                    // Mirroring keeps the overshoot distance, so a position of -0.1 becomes 0.1
                    // and moves the other way.
                    position = -position;
                    velocity = -velocity;
                }

                if ((position > 1.0f) && ((flags
                            & 2) == 2)) {
                    // Reflection about 1 turns a position of 1.2 into 0.8.
                    position = 2.0f - position;
                    velocity = -velocity;
                }
            }
        }
    }

    @Override
    public boolean isReversed() {
        float billLocation = position;
        double billVelocity = velocity;
        double kineticEnergy = billVelocity * billVelocity * mass;
        double deltaPos = billLocation - target;
        double potentialEnergy = stiffness * deltaPos * deltaPos;
        // Both energies omit the usual one-half, so their sum is scaled consistently. The root is
        // the farthest distance from target the spring could reach, and it is compared with
        // threshold.
        if (Math.sqrt((kineticEnergy + potentialEnergy) / stiffness) <= threshold) {
            return true;
        }
        return false;
    }

    

    public void configure(float position, float target, float velocity, float mass, float stiffness, float damping, float threshold,
                          int initialFlags) {
        this.target = target;
        this.damping = damping;
        this.finished = false;
        this.position = position;
        this.origin = velocity;
        this.velocity = velocity;
        this.stiffness = stiffness;
        this.mass = mass;
        this.threshold = threshold;
        this.flags = initialFlags;
        lastTime = 0;
    }

    @Override
    public float getInterpolation(float time) {
        simulate(time- lastTime);
        // configure resets lastTime to 0, so time is measured from when the spring was configured.
        lastTime = time;
        return position;
    }

    @Override
    public float getDuration() {
        return 0;
    }
}
