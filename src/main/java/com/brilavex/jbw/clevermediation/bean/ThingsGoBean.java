/*
 * Pairs an event name with an int stade; both are public and writable.
 */
package com.brilavex.jbw.clevermediation.bean;

public class ThingsGoBean {
    public String things;//事件名
    public int stade;

    public ThingsGoBean(String things, int stade) {
        this.things = things;
        this.stade = stade;
    }
}
