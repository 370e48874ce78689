package data.buffer;

/**
 * Integer helpers for the pools.
 */
public final class Util {
    private Util() {
    }

    /** numerator / denominator rounded up, e.g. 65537 / 65536 gives 2. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
