package unnamed;

/**
 * A function of one variable built from its text form: value gives f(x), derivative f'(x).
 * expression keeps the text it was built from.
 */
public abstract class Expression {
    public String expression;

    public abstract double value(double x);

    public abstract double derivative(double x);
}
