/*
 * Builds object pools that fall back to a factory. createPool wraps a BoundedPool of maxPoolSize
 * with a resetter that does nothing. acquire takes a pooled instance, or creates one when the pool
 * returns null, and release resets the instance before handing it back to the pool. Objects that
 * implement Poolable have their inPool flag cleared on acquire and set on release.
 */
package app.pool;

import app.objectpool.BoundedPool;
import app.objectpool.ObjectPool;

import android.util.Log;

public final class PoolFactory {
    public interface Resetter<T> {
        void reset(T obj);
    }
    public interface Factory<T> {
        T create();
    }

    public static final class ResettingPool<T> implements ObjectPool<T> {
        public final ObjectPool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(BoundedPool<T> pool, Factory<T> factory,
                             Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            // A null result means the pool had nothing to give, so a fresh object is made.
            // Otherwise the factory is not called.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The class is logged only when verbose logging is enabled for the "FactoryPools"
                // tag, so the string is not built in normal runs.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, (new StringBuilder()).append(("Created new ")).append((result.getClass())).toString());
                }
            }

            if (result instanceof Poolable) {
                ((Poolable) (result)).getPoolState().inPool = false;
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) (instance)).getPoolState().inPool = true;
            }

            // The reset runs and inPool is set before the pool is asked to keep the instance, so
            // both happen even if pool.release returns false.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
    public interface Poolable {
        StateTracker.PoolState getPoolState();
    }

    private static final String TAG = "FactoryPools";
    public static final Resetter<Object> NOOP_RESETTER = (new Resetter<Object>() {
        @Override
        public void reset(Object obj) { }
    });
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> ResettingPool<T> createPool(int maxPoolSize, Factory<T> factory) {
        // The raw constructor bridges the generic NOOP_RESETTER, typed for Object, to the pool's
        // element type T.
        return new ResettingPool(
                new BoundedPool<T>(maxPoolSize),
                factory,
                NOOP_RESETTER
        );
    }
}
