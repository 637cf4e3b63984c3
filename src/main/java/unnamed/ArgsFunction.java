/*
 * Wraps an argument array as an AspectJ around-closure whose run simply delegates to the
 * subclass's invoke. The array's last element is treated as a ListenableTask that this object can
 * be attached to or detached from as a listener, and both of those calls also overwrite
 * bufferSize.
 */
package unnamed;

public abstract class ArgsFunction extends org.aspectj.runtime.internal.AroundClosure {
    public Object[] args;
    public int bufferSize = 1048576;

    public ArgsFunction() {
    }

    public ArgsFunction(Object[] args) {
        super(args);
        this.args = args;
    }

    public ListenableTask subscribe(int bufferSize) {
        // Assumes args is non-empty and its last element is a ListenableTask; otherwise the index
        // or the cast throws.
        ListenableTask task = (ListenableTask) args[args.length - 1];
        task.addListener(this);
        this.bufferSize = bufferSize;
        return task;
    }

    public ListenableTask enqueue(int bufferSize) {
        ListenableTask task = (ListenableTask) args[args.length - 1];
        task.removeListener(this);
        this.bufferSize = bufferSize;
        return task;
    }

    public void cancel() {
        ListenableTask task = (ListenableTask) args[args.length - 1];
        task.removeListener(null);
    }

    public Object[] getArgs() {
        return this.args;
    }

    public abstract Object invoke(Object[] args) throws Throwable;

    @Override
    public Object run(Object[] args) throws Throwable {
        return invoke(args);
    }
}
