/*
 * Holds one intercepted call (a static description, the this-object kept in tag, the target and
 * the argument array) and acts both as the join point and as a task whose result comes from a
 * registered ArgsFunction. addListener keeps a single handler, while removeListener pushes a
 * non-null function onto a lazily created stack and pops the top on null. execute uses the top of
 * that stack once the stack exists, and falls back to the handler only while no stack has been
 * created. Signature, kind, source location and the string forms are forwarded to the StaticPart,
 * and MethodSignature is a StaticPart built from plain fields.
 */
package org.aspectj.runtime.reflect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.SourceLocation;
import java.util.Stack;

import unnamed.ArgsFunction;
import unnamed.ListenableTask;

public class Invocation implements ListenableTask {
    public JoinPoint.StaticPart method;

    public Object tag;

    public Object target;

    /**
     * Read by execute only while handlerStack is still null; a later removeListener call makes it
     * unreachable for execute.
     */
    public ArgsFunction handler = null;

    /**
     * Stays null until the first removeListener call; from then on execute reads only this stack,
     * even when it is empty.
     */
    public Stack<ArgsFunction> handlerStack = null;

    public Object[] args;

    public Invocation(JoinPoint.StaticPart method, Object tag, Object target, Object[] args) {
        this.method = method;
        this.tag = tag;
        this.target = target;
        this.args = args;
    }

    @Override
    public Signature getSignature() {
        return method.getSignature();
    }

    @Override
    public Object getThis() {
        return tag;
    }

    @Override
    public JoinPoint.StaticPart getStaticPart() {
        return method;
    }

    @Override
    public String getKind() {
        return method.getKind();
    }

    @Override
    public SourceLocation getSourceLocation() {
        return method.getSourceLocation();
    }

    @Override
    public Object getTarget() {
        return target;
    }

    @Override
    public void addListener(ArgsFunction function) {
        // Overwrites any earlier handler, so only the last function added is kept.
        handler = function;
    }

    @Override
    public void removeListener(ArgsFunction function) {
        if (handlerStack == null) {
            handlerStack = new Stack<>();
        }

        // A null argument pops the top entry; on an empty stack Stack.pop throws
        // EmptyStackException.
        if (function == null) {
            handlerStack.pop();
        } else {
            handlerStack.push(function);
        }

    }

    @Override
    public Object execute() throws Throwable {
        // Example: with no stack and no handler the result is null; with only a handler it is that
        // handler's invoke result on its own args.
        if (handlerStack == null) {
            if (handler == null) {
                return null;
            } else {
                return handler.invoke(handler.getArgs());
            }
        }
        // Once the stack exists, an empty stack makes peek throw EmptyStackException rather than
        // returning null.
        ArgsFunction peek = handlerStack.peek();
        return peek.invoke(peek.getArgs());

    }

    @Override
    public Object[] getArgs() {
        // A null array is replaced once and stored, so later calls reuse the empty array.
        if (args == null) {
            args = new Object[0];
        }
        // Returns a shallow copy, so a caller that changes the returned array leaves the stored
        // arguments unchanged.
        Object[] copy = new Object[args.length];
        System.arraycopy(args, 0, copy, 0, args.length);
        return copy;
    }

    @Override
    public final String toString() {
        return method.toString();
    }

    @Override
    public final String toShortString() {
        return method.toShortString();
    }

    @Override
    public final String toLongString() {
        return method.toLongString();
    }

    /**
     * Maps each accessor onto one field: getSignature returns owner, getKind returns name, getId
     * returns modifiers, and getSourceLocation returns paramTypes.
     */
    public static class MethodSignature implements JoinPoint.StaticPart {
        public int modifiers;

        public String name;

        public Signature owner;

        public SourceLocation paramTypes;

        public MethodSignature(int modifiers, String name, Signature owner, SourceLocation paramTypes) {
            this.name = name;
            this.owner = owner;
            this.paramTypes = paramTypes;
            this.modifiers = modifiers;
        }

        @Override
        public Signature getSignature() {
            return owner;
        }

        @Override
        public String getKind() {
            return name;
        }

        @Override
        public int getId() {
            return modifiers;
        }

        @Override
        public SourceLocation getSourceLocation() {
            return paramTypes;
        }

        public String format(StringMaker key) {
            // Produces the formatted name followed by the owner in parentheses. getSignature must be a
            // MemberInfo or the cast fails.
            return new StringBuffer().append(key.makeKindName(getKind())).append("(").append(((MemberInfo) getSignature()).cachedToString(key)).append(")").toString();
        }

        /**
         * The three string forms differ only in the StringMaker passed to format: middle for
         * toString, short and long for the others.
         */
        @Override
        public final String toString() {
            return format(StringMaker.middleStringMaker);
        }

        @Override
        public final String toShortString() {
            return format(StringMaker.shortStringMaker);
        }

        @Override
        public final String toLongString() {
            return format(StringMaker.longStringMaker);
        }
    }
}
