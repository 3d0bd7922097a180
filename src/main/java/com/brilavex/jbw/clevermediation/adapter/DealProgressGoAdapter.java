package com.brilavex.jbw.clevermediation.adapter;

/**
 * Only declared as a field in MediateDetelActivity; nothing builds or uses it (the step list there
 * is shown by ProblemThingsGoAdapter).
 */
public class DealProgressGoAdapter {
}
