/*
 * Holds three int constants, 0 to 2, naming countdown states.
 */
package com.brilavex.jbw.clevermediation.utils;

/**
 * 倒计时
 */

public class CountDownTimerUtil {
    public static final int PREPARE = 0;//准备执行倒计时
    public static final int START = 1;//开始倒计时
    public static final int PASUSE = 2;//暂停倒计时
}
