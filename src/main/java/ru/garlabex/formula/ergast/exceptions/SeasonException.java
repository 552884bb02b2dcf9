package ru.garlabex.formula.ergast.exceptions;

/**
 * Unchecked, but not an IllegalArgumentException, so argument handlers miss it.
 */
public class SeasonException extends RuntimeException {
    /**
     * данные соревнования за данный год не доступны
     * @param s - сообщение об ошибке
     */
    public SeasonException(String s) {
        super(s);
    }
}
