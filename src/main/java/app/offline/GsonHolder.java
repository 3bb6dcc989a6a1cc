/*
 * Holds one shared Gson and a hand-built ParameterizedType for List of a chosen class. Passing new
 * ListTypeToken(Foo.class) to fromJson lets Gson read the element type from
 * getActualTypeArguments, so array items decode as Foo.
 */
package app.offline;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/** One Gson for the offline files, and the List&lt;clazz&gt; type they are read back as. */
public final class GsonHolder {
    public static final Gson gson = new Gson();

    private GsonHolder() {
    }

    public static final class ListTypeToken implements ParameterizedType {
        private final Class<?> clazz;

        public ListTypeToken(Class<?> clazz) {
            this.clazz = clazz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        /**
         * List is a top-level type, so it has no owner.
         */
        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
