/*
 * Two shared singletons are built once when the class loads: a serializable fallback instance and
 * a RandomProvider chosen by SDK level. Serializing a SerializedRandomSource writes the holder
 * singleton instead. Reading that holder back resolves to the shared fallback, so deserialization
 * returns the one existing fallback object rather than a new one.
 */
package app.random;

import java.io.Serializable;

import platform.Platform;

import sdkinfo.VersionInfo;

import modernrandom.ModernRandomProvider;

public abstract class RandomSource {
    public static final SerializedRandomSource fallback;
    public static final RandomProvider implementation;

    static {
        fallback = new SerializedRandomSource(0);
        // Reading Platform.INSTANCE initializes that class before the SDK level is read, and
        // getClass throws if the instance is null; the returned class is discarded.
        Platform.INSTANCE.getClass();
        Integer sdkInt = VersionInfo.Sdk.SDK_INT;
        // An unknown SDK level or level 34 and up takes the modern provider
        boolean isModern = sdkInt == null || sdkInt.intValue() >= 34;
        // For example, level 33 gets LegacyRandomProvider, while 34, 35 or a null level gets
        // ModernRandomProvider.
        implementation = isModern ? new ModernRandomProvider() : new LegacyRandomProvider();
    }

    public static final class SerializedRandomSource extends RandomSource implements
            Serializable {

        /**
         * The int argument is ignored; the class keeps no state.
         */
        public SerializedRandomSource(int n) {
        }


        public static final class RandomSourceHolder implements Serializable {

            private static final long serialVersionUID = 0;

            public static final RandomSourceHolder instance =
                    new RandomSourceHolder();

            private Object readResolve() {
                return RandomSource.fallback;
            }
        }

        private final Object writeReplace() {
            return RandomSourceHolder.instance;
        }

    }
}
