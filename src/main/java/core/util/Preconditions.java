package core.util;

public final class Preconditions {

    /**
     * Returns obj itself, so a caller can check and assign in one expression.
     */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null){
            throw new NullPointerException(message);
        }
        return obj;
    }
}
