package com.brilavex.jbw.clevermediation.utils;

/**
 * Activity界面的跳转
 *
 */
public class JumpUtils {
}
