package ru.garlabex.formula.ergast.exceptions;

/**
 * Unchecked. Handlers that catch IllegalArgumentException also catch this.
 */
public class QueryLimitException extends IllegalArgumentException {
    /**
     * вызывается при задании недопустимого лимита на количество данных
     * @param s - сообщение об ошибке
     */
    public QueryLimitException(String s) {
        super(s);
    }
}
