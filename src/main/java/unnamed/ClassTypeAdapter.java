package unnamed;

public final class ClassTypeAdapter extends ServiceFactory {
        public ClassTypeAdapter() {
        }

        public ClassTypeAdapter(Object defaultValue) {
            super(defaultValue);
        }

        @Override
        public <T> T read(Class<T> expectedType, Object object) throws Throwable {
            // Only Class is accepted; any other requested type is rejected.
            if (!Class.class.equals(expectedType)) {
                throw createTypeError(expectedType, object);
            }

            // The thread's context loader is tried first. A null loader or a miss falls back to
            // this class's loader, whose ClassNotFoundException propagates.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            if (contextClassLoader != null) {
                try {
                    return expectedType.cast(contextClassLoader.loadClass(object.toString()));
                } catch (ClassNotFoundException ignore) {
                    // fall back to this class's loader
                }
            }

            return expectedType.cast(ClassTypeAdapter.class.getClassLoader().loadClass(object.toString()));
        }

        @Override
        public String write(Object object) {
            if (object instanceof Class) {
                // getName gives the binary name that loadClass in read accepts back.
                return ((Class) object).getName();
            }
            return object.toString();
        }

        @Override
        public Class<?> getValueType() {
            return Class.class;
        }
    }
