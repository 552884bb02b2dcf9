package ru.garlabex.formula.ergast.exceptions;

/**
 * Unchecked. Catching IllegalArgumentException also catches this offset error.
 */
public class QueryOffsetException extends IllegalArgumentException {
    /**
     * вызывается при указании недопустимого смещения
     * @param s - сообщение об ошибке
     */
    public QueryOffsetException(String s) {
        super(s);
    }
}
