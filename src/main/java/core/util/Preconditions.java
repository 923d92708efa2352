package core.util;

public final class Preconditions {

    /**
     * Returns value itself, so a caller can check and assign in one expression.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null){
            throw new NullPointerException(message);
        }
        return value;
    }
}
