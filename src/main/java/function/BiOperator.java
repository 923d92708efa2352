package function;

/**
 * An operation on two values.
 */
public interface BiOperator<T1, T2> {
}
