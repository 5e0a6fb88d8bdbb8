/*
 * Stand-in for the outside library's reflection helper.
 */
package reflection;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.stream.Collectors;

import preconditions.Accessor;

public final class ReflectionHelper {
    public static final Accessor ACCESSOR = new Accessor();

    private ReflectionHelper() {
    }

    public static String describe(Constructor<?> constructor) {
        return constructor.getDeclaringClass().getName() + "#" + constructor.getDeclaringClass().getSimpleName() + "("
                + Arrays.stream(constructor.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(", ")) + ")";
    }
}
