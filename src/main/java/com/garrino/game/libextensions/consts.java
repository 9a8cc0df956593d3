/*
 * Static shop and gift tables whose arrays run parallel by index, plus the counts a new player
 * starts with.
 */
package com.garrino.game.libextensions;

public class consts {
    /** The products of the shop's four pay buttons, in button order. */
    public static String[] cnchess_ids = { "cnchess_coins_1", "cnchess_coins_2", "cnchess_coins_3", "cnchess_coins_4" };
    /** The price of each product of cnchess_ids in whole yuan (MyPay reads integers only), and its name. */
    public static String[] cnchess_prices = { "1", "2", "5", "10" };
    /**
     * cnchess_names[i] names product i. For example, index 2 is cnchess_coins_3, priced 5 and
     * adding 30 of each in cnchess_times.
     */
    public static String[] cnchess_names = { "5次提示与悔棋", "12次提示与悔棋", "30次提示与悔棋", "70次提示与悔棋" };
    /** Hints and takebacks each product of cnchess_ids adds, index for index. */
    public static int[][] cnchess_times = { { 5, 5 }, { 12, 12 }, { 30, 30 }, { 70, 70 } };
    /** Hints and takebacks a new player starts with. */
    public static int first_hint_times = 3;
    public static int first_takeback_times = 3;
    /** Gift codes and the hints and takebacks each adds, index for index. */
    public static String[] gift_codes = { "XIANGQI" };
    /**
     * Each entry is {hints, takebacks}, so the one code here adds 3 of each.
     */
    public static int[][] gift_times = { { 3, 3 } };
}
