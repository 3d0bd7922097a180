package com.brilavex.jbw.clevermediation.model;

import android.graphics.Bitmap;

/**
 * One uploaded scan of a case step: the server's address for it and the picture shown in the grid.
 */
public class StepModel {
    /**
     * There are no setters, so both values stay as set by the constructor. The Bitmap is held as
     * passed.
     */
    private String description;
    private Bitmap currentState;

    public StepModel(String description, Bitmap currentState) {
        this.description = description;
        this.currentState = currentState;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getCurrentState() {
        return currentState;
    }
}
