/*
 * Detects the runtime once and supplies the defaults that depend on it: call adapter and converter
 * factories, a callback executor and a way to call interface default methods. findPlatform picks
 * Android when the VM is Dalvik and a plain JVM with Java 8 types otherwise. hasJava8Types decides
 * both the factory lists and the counts, which must equal those lists' sizes. On Android,
 * callbacks are posted to the main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform {
  /**
   * Created when the class loads; get returns this single instance.
   */
  public static final Platform PLATFORM = findPlatform();

  public final boolean hasJava8Types;
  public final @Nullable Constructor<MethodHandles.Lookup> lookupConstructor;

  public Platform(boolean hasJava8Types) {
    this.hasJava8Types = hasJava8Types;

    Constructor<MethodHandles.Lookup> lookupConstructor = null;
    // Only tried when Java 8 types exist; if the constructor cannot be found, the field stays null
    // and invokeDefaultMethod falls back to the public lookup.
    if (hasJava8Types) {
      try {
        // Lookup(Class, int) is private, so it is opened reflectively.
        lookupConstructor = MethodHandles.Lookup.class
            .getDeclaredConstructor(Class.class, int.class);
        lookupConstructor.setAccessible(true);
      } catch (NoClassDefFoundError ignored) {
      } catch (NoSuchMethodException ignored) {
      }
    }
    this.lookupConstructor = lookupConstructor;
  }
  public static Platform findPlatform() {
    return "Dalvik".equals(System.getProperty("java.vm.name"))
        ? new Android()
        : new Platform(true);
  }
  public List<? extends CallAdapter.Factory> createCallAdapterFactories(
      @Nullable Executor callbackExecutor) {
    CallAdapter.Factory executorFactory = new ExecutorCallAdapterFactory(callbackExecutor);
    // The CompletableFuture factory comes before the executor factory; getDefaultCallAdapterCount
    // must return this list's size, 2 or 1.
    return hasJava8Types
        ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, executorFactory)
        : Collections.singletonList(executorFactory);
  }

  public int getDefaultCallAdapterCount() {
    return hasJava8Types ? 2 : 1;
  }

  public @Nullable Executor defaultCallbackExecutor() {
    return null;
  }

  public List<? extends Converter.Factory> defaultConverterFactories() {
    return hasJava8Types
        ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
        : Collections.<Converter.Factory>emptyList();
  }

  /**
   * Matches the size of defaultConverterFactories: 1 or 0.
   */
  public int getDefaultConverterCount() {
    return hasJava8Types ? 1 : 0;
  }
  @IgnoreJRERequirement
  public boolean isDefaultMethod(Method method) {
    return hasJava8Types && method.isDefault();
  }
  @IgnoreJRERequirement
  public @Nullable Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
      Object... args) throws Throwable {
    Constructor<MethodHandles.Lookup> constructor = lookupConstructor;
    if (constructor == null) {
        return MethodHandles.lookup().unreflectSpecial(method, declaringClass).bindTo(object)
            .invokeWithArguments(args);
    }
    // -1 as allowed modes lifts the lookup's access restrictions.
    return constructor.newInstance(declaringClass, -1)
        .unreflectSpecial(method, declaringClass).bindTo(object).invokeWithArguments(args);
  }
  public static Platform get() {
    return PLATFORM;
  }

  public static final class Android extends Platform {
    public Android() {
      // API 24 and later count as having Java 8 types.
      super(Build.VERSION.SDK_INT >= 24);
    }

    @Override
    public @Nullable Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
        Object... args) throws Throwable {
      // Default methods are only invoked from API 26 on; APIs 24 and 25 report Java 8 types but
      // throw here.
      if (Build.VERSION.SDK_INT < 26) {
        throw new UnsupportedOperationException(
            "Calling default methods on API 24 and 25 is not supported");
      }
      return super.invokeDefaultMethod(method, declaringClass, object, args);
    }

    @Override
    public Executor defaultCallbackExecutor() {
      return new MainThreadExecutor();
    }

    public static final class MainThreadExecutor implements Executor {
      public final Handler handler = new Handler(Looper.getMainLooper());

      @Override public void execute(Runnable r) {
        // Runs r later on the main looper, not on the calling thread.
        handler.post(r);
      }
    }
  }
}
