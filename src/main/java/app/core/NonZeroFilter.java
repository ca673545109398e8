/*
 * An IntFilter that accepts a value only when CodeMapper maps it to nonzero.
 */
package app.core;

public final class NonZeroFilter implements IntFilter {
    public static final IntFilter DEFAULT_FILTER = new NonZeroFilter();

    @Override
    public final boolean accepts(int value) {
        return CodeMapper.map(value) != 0;
    }
}
