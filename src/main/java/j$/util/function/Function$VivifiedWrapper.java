/*
 * Adapts a java.util.function.Function to the j$.util.function.Function interface by holding it
 * and forwarding apply, andThen and compose to it, passing each composed result back through
 * convert.
 */
package j$.util.function;

import java.util.function.UnaryOperator;

public final class Function$VivifiedWrapper implements Function {
    public final java.util.function.Function a;

    private Function$VivifiedWrapper(java.util.function.Function function) {
        this.a = function;
    }

    /**
     * Null gives null; an E yields its own field a, a UnaryOperator goes to X0.a, and only other
     * functions get a new wrapper.
     */
    public static Function convert(java.util.function.Function function) {
        if (function == null) {
            return null;
        }
        return function instanceof E ? ((E) function).a : function instanceof UnaryOperator ? X0.a((UnaryOperator) function) : new Function$VivifiedWrapper(function);
    }

    @Override // j$.util.function.Function
    public final Function andThen(Function function) {
        return convert(this.a.andThen(E.a(function)));
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        return this.a.apply(obj);
    }

    @Override // j$.util.function.Function
    public final Function compose(Function function) {
        return convert(this.a.compose(E.a(function)));
    }

    /**
     * Another wrapper is unwrapped first, so two wrappers holding equal functions compare equal,
     * matching hashCode.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof Function$VivifiedWrapper) {
            obj = ((Function$VivifiedWrapper) obj).a;
        }
        return this.a.equals(obj);
    }

    public final int hashCode() {
        return this.a.hashCode();
    }
}
